/*
 * Immutable base record whose eleven public fields are all set once by the constructor. It is
 * Comparable to a bare Long rather than to another record, so a record can be ranked directly
 * against a timestamp value.
 */
package unnamed;

public abstract class ItemRecord implements Comparable<Long> {
    public final String key;
    public final RecordSource source;
    public final long offset;
    public final int flags;
    public final long timestamp;
    public final DrmSchemeList meta;
    public final String title;
    public final String uri;
    public final long sizeBytes;
    public final long lastModified;
    public final boolean isLocal;

    public ItemRecord(String key, RecordSource source, long offset, int flags, long timestamp, DrmSchemeList meta, String title, String uri, long sizeBytes, long lastModified, boolean isLocal) {
        this.key = key;
        this.source = source;
        this.offset = offset;
        this.flags = flags;
        this.timestamp = timestamp;
        this.meta = meta;
        this.title = title;
        this.uri = uri;
        this.sizeBytes = sizeBytes;
        this.lastModified = lastModified;
        this.isLocal = isLocal;
    }

    /** Comparable contract compares by {@link #timestamp}. */
    @Override
    public final int compareTo(Long obj) {
        // Unboxing means a null argument throws NullPointerException here.
        long longValue = obj.longValue();
        long j = this.timestamp;
        // Explicit comparisons instead of subtraction keep large gaps from overflowing the int
        // result; e.g. timestamp 5 against 9 gives -1, 9 against 5 gives 1, and 7 against 7 gives
        // 0.
        return j > longValue ? 1 : j < longValue ? -1 : 0;
    }
}
