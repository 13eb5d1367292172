/*
 * Wraps one long reading, with equality and hashing based on that reading alone; ordering is
 * delegated to v57.r.
 */
package unnamed;

public final class ValueTimeMark implements Comparable {

    public final long reading;

    public ValueTimeMark(long reading) {
        this.reading = reading;
    }

    @Override
    public final int compareTo(Object obj) {
        // The cast throws ClassCastException when compared with anything other than a
        // ValueTimeMark.
        return v57.r(this, (ValueTimeMark) obj);
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof ValueTimeMark) && this.reading == ((ValueTimeMark) obj).reading;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.reading);
    }

    @Override
    public final String toString() {
        return "ValueTimeMark(reading=" + this.reading + ")";
    }
}
