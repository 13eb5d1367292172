package unnamed;

/** One schedule entry: the channel it belongs to, its index and its start time. */
public final class ScheduleEntry {
    public final Timeline channel;
    /**
     * Index and start time are stored as given; no range is checked.
     */
    public final int index;
    public final long startTime;

    public ScheduleEntry(Timeline channel, int index, long startTime) {
        this.channel = channel;
        this.index = index;
        this.startTime = startTime;
    }
}
