package unnamed;

/**
 * One guide file's line in a GuideLoadReport: its host and kind, bytes read and sent, rows kept,
 * keys it introduced, how the parse ended, the fetch failure if any, its counts, its age offset
 * in minutes, its public label and the server's retry hint in seconds.
 */
public final class ListingRow {
    public final String host;
    public final AccountKind kind;
    public final long bytes;
    public final long bytesSent;
    public final int rows;
    public final int newKeys;
    public final ParseOutcome status;
    public final LimitReason detail;
    public final boolean stopped;
    public final Object reason;
    public final Integer code;
    public final int channelCount;
    public final int programmeCount;
    public final int listCount;
    public final int skippedCount;
    public final int seenCount;
    public final boolean incomplete;
    public final boolean reachedEnd;
    public final int ageMinutes;
    public final String label;
    public final Long retryAfter;

    public ListingRow(String host, AccountKind kind, long bytes, long bytesSent, int rows, int newKeys, ParseOutcome status,
            LimitReason detail, boolean stopped, Object reason, Integer code, int channelCount, int programmeCount,
            int listCount, int skippedCount, int seenCount, boolean incomplete, boolean reachedEnd, int ageMinutes,
            String label, Long retryAfter) {
        this.host = host;
        this.kind = kind;
        this.bytes = bytes;
        this.bytesSent = bytesSent;
        this.rows = rows;
        this.newKeys = newKeys;
        this.status = status;
        this.detail = detail;
        this.stopped = stopped;
        this.reason = reason;
        this.code = code;
        this.channelCount = channelCount;
        this.programmeCount = programmeCount;
        this.listCount = listCount;
        this.skippedCount = skippedCount;
        this.seenCount = seenCount;
        this.incomplete = incomplete;
        this.reachedEnd = reachedEnd;
        this.ageMinutes = ageMinutes;
        this.label = label;
        this.retryAfter = retryAfter;
    }
}
