/*
 * Value type wrapping an AbstractRangeView taken from a CallListener's payload. Equality and
 * hashing depend only on that view, and DEFAULT is built once when the class loads.
 */
package unnamed;

import java.util.Objects;

public final class ProtocolVersion {
    public final AbstractRangeView version;
    public static final ProtocolVersion DEFAULT;

    public ProtocolVersion(CallListener callListener) {
        // Throws ClassCastException if the listener's payload is not an AbstractRangeView.
        this.version = (AbstractRangeView) callListener.payload;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ProtocolVersion)) {
            return false;
        }
        ProtocolVersion member = (ProtocolVersion) obj;
        return this.version.equals(member.version);
    }

    @Override
    public int hashCode() {
        Boolean boolTrue = Boolean.TRUE;
        AbstractRangeView abstractRangeView = this.version;
        // Every slot except the first is a fixed constant, so the hash changes only with version,
        // which keeps it consistent with equals.
        Object[] auxdata = {abstractRangeView, null, null, boolTrue, boolTrue, boolTrue, boolTrue, boolTrue};
        return Objects.hash(auxdata);
    }

    static {
        CallListener listener = new CallListener((byte) 12, false);
        // The payload must be set before the constructor runs, because the constructor reads it
        // immediately.
        listener.payload = AbstractRangeView.listOf(2, 1, 5);
        DEFAULT = new ProtocolVersion(listener);
    }
}
