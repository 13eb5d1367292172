package unnamed;

/**
 * The settings ApiClient.saveLayoutSettings stores: a time ({@code stamp}), two parts stored
 * together ({@code head} and {@code tail}) and a tag.
 */
public final class TimeRangeEntry {
    public final long stamp;
    public final String head;
    public final String tail;
    public final String tag;

    public TimeRangeEntry(long stamp, String head, String tail, String tag) {
        this.stamp = stamp;
        this.head = head;
        this.tail = tail;
        this.tag = tag;
    }
}
