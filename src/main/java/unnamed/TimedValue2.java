/*
 * A mutable record holding a kind byte and a fixed timestamp, plus an enabled flag that starts
 * true and an optional code and count. The kind keeps only the low 8 bits of the int, so 300
 * becomes 44.
 */
package unnamed;

public final class TimedValue2 {
    public Integer code;
    public int count;
    public final byte kind;
    public boolean enabled;
    public final long timestamp;

    public TimedValue2(int i, long j) {
        this.kind = (byte) i;
        this.timestamp = j;
        this.enabled = true;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }
}
