/*
 * Holds a pin key and its hash as byte arrays copied at construction, compares them by content,
 * and keeps both out of toString.
 */
package unnamed;

import java.util.Arrays;

public final class StoredPin {
    public final byte[] pinHash;

    public final byte[] pinKey;

    public StoredPin(final byte[] key, final byte[] hash) {
        // Copies mean later changes to the caller's arrays do not reach this object; a null
        // argument throws NullPointerException when its length is read.
        this.pinKey = Arrays.copyOf(key, key.length);
        this.pinHash = Arrays.copyOf(hash, hash.length);
    }

    public final byte[] getPinKey() {
        // Returns the stored array itself, so writes through it change this object's equality and
        // hash.
        return this.pinKey;
    }

    public final byte[] getPinHash() {
        return this.pinHash;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o instanceof StoredPin) {
            final StoredPin other = (StoredPin)o;
            // Both arrays must match element by element for equality.
            if (!Arrays.equals(other.pinKey, this.pinKey)) {
                return false;
            }
            if (Arrays.equals(other.pinHash, this.pinHash)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hash of the hash array plus 31 times the hash of the key array.
        return Arrays.hashCode(this.pinHash) + Arrays.hashCode(this.pinKey) * 31;
    }

    @Override
    public final String toString() {
        // Fixed text that never includes key or hash bytes.
        return "StoredPin([redacted])";
    }
}
