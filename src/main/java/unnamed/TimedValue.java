/*
 * An immutable pair of a string value and the long timestamp given with it.
 */
package unnamed;

public final class TimedValue {
    public final long timestamp;
    public final String value;

    public TimedValue(long j, String str) {
        this.value = str;
        this.timestamp = j;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final String getValue() {
        return this.value;
    }
}
