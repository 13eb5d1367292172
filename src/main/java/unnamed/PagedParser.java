package unnamed;

import okio.BufferedSource;

/**
 * Streams the VOD (kind 0) or series (kind 1) list through VodParser, handing each entry to the
 * callback, and answers the read's SyncResult2.
 */
public final class PagedParser implements Invokable {
    public final CategoryFilter filter;
    public final Invokable callback;
    public final byte kind;

    public PagedParser(CategoryFilter filter, Invokable callback, byte kind) {
        this.filter = filter;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object input) {
        BufferedSource source = (BufferedSource) input;
        if (kind == 0) {
            return VodParser.fetchVodStreams(source, filter, callback);
        }
        return VodParser.fetchSeriesStreams(source, filter, callback);
    }
}
