package unnamed;

import java.util.Arrays;

/**
 * Wraps a byte payload as a successful QueryResult, returning the same array from getPayload and
 * listing its bytes in toString.
 */
public final class OkResult implements QueryResult {
    public final byte[] payload;

    public OkResult(byte[] payload) {
        this.payload = payload;
    }

    public final byte[] getPayload() {
        return this.payload;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OkResult)) {
            return false;
        }
        byte[] bytes = this.payload;
        byte[] otherBytes = ((OkResult) obj).payload;
        if (bytes != otherBytes) {
            return bytes.equals(otherBytes);
        }
        return true;
    }

    public final int hashCode() {
        // Hashes the array's contents, and a null payload hashes as 0.
        return Arrays.hashCode(this.payload);
    }

    public final String toString() {
        // Prints each byte, for example Ok(payload=[1, 2]).
        return StringHelpers.concat("Ok(payload=", Arrays.toString(this.payload), ")");
    }
}
