/*
 * Runs one of two blocking info requests for a stream, chosen by kind. 0 fetches VOD info and
 * returns a GenreRequest; any other value fetches series info and returns a SeriesInfo. Both
 * branches take the client from the owner's preferences and build the URL from the window's stream
 * id and the query's handle. They pass the handle's user agent, the cancel token and a matching
 * parser to BundleUtils.request.
 */
package unnamed;

import android.os.StrictMode;

public final class FillCallsTask implements Supplier2 {
    public final byte kind;
    public final GenreFiller owner;
    public final Job3 query;
    public final FillCandidate window;
    public final CancelToken executor;

    public FillCallsTask(GenreFiller owner, Job3 query, FillCandidate window, CancelToken executor, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.query = query;
        this.window = window;
        this.executor = executor;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        FillCandidate window = this.window;
        Job3 query = this.query;
        GenreFiller owner = this.owner;
        switch (kind) {
            case 0:
                {
                    SharedResourceHolder preferences = owner.preferences;
                    FailureValue handle = query.handle;
                    long streamId = window.streamId;
                    // These calls throw NullPointerException if preferences or handle is null,
                    // before any request is made.
                    preferences.getClass();
                    handle.getClass();
                    // Marks this as a slow call, so StrictMode reports it when custom slow-call
                    // detection is on for the thread.
                    StrictMode.noteSlowCall("FillCalls");
                    ClientInstance value = (ClientInstance) preferences.client.getValue();
                    String vodInfoUrl = UrlUtils.getVodInfoUrl(streamId, handle);
                    HandleMapper handleMapper = new HandleMapper(handle, (byte) 1);
                    String name = handle.userAgent;
                    ResponseParser responseParser = new ResponseParser((byte) 3);
                    return (GenreRequest) BundleUtils.request(value, vodInfoUrl, handleMapper, 3, name, executor, responseParser, 80);
                }
            default:
                {
                    SharedResourceHolder preferences = owner.preferences;
                    FailureValue handle = query.handle;
                    long streamId = window.streamId;
                    preferences.getClass();
                    handle.getClass();
                    StrictMode.noteSlowCall("FillCalls");
                    ClientInstance value = (ClientInstance) preferences.client.getValue();
                    String seriesInfoUrl = UrlUtils.getSeriesInfoUrl(streamId, handle);
                    // The series branch differs only in the URL builder, the mapper and parser
                    // selectors, and the result type.
                    HandleMapper handleMapper = new HandleMapper(handle, (byte) 0);
                    String name = handle.userAgent;
                    ResponseParser responseParser = new ResponseParser((byte) 2);
                    return (SeriesInfo) BundleUtils.request(value, seriesInfoUrl, handleMapper, 3, name, executor, responseParser, 80);
                }
        }
    }
}
