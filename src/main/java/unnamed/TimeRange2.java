/*
 * Immutable value that holds an index together with start, end and duration times, read through
 * plain getters.
 */
package unnamed;

public final class TimeRange2 {

    /**
     * Stored as given. The constructor does not derive it from endTime minus startTime or check it
     * against them.
     */
    public final long duration;
    
    public final long endTime;
    
    public final int index;
    
    public final long startTime;

    /**
     * Arguments come in the order index, start, end, duration, which differs from the order the
     * fields are declared in.
     */
    public TimeRange2(int timeRangeIndex, long startTime, long endTime, long duration) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.index = timeRangeIndex;
        this.duration = duration;
    }

    public final long getDuration() {
        return this.duration;
    }

    public final int getIndex() {
        return this.index;
    }

    public final long getEndTime() {
        return this.endTime;
    }

    public final long getStartTime() {
        return this.startTime;
    }

}
