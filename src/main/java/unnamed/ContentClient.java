/*
 * Sends HTTP requests through the transport's client with HttpFetchKt.request, each with a parser
 * that turns the response into the caller's result; the static helpers cast that result back.
 * requestXtream and requestVod differ in the handler wrapped around the parser, and requestVod can
 * also carry an ExecutionTracker. The helpers build URLs from a FailureValue source with UrlUtils
 * and pass its userAgent as the name argument.
 */
package unnamed;

import android.os.StrictMode;

import java.util.List;

public final class ContentClient {
    public final DatabaseHandle transport;

    public ContentClient(DatabaseHandle transport, byte variant) {
        // getClass throws NullPointerException on a null transport. Every variant value stores it
        // the same way.
        transport.getClass();
        switch (variant) {
            case 1:
                this.transport = transport;
                break;
            case 2:
                this.transport = transport;
                break;
            default:
                this.transport = transport;
                break;
        }
    }

    /**
     * An ErrorWithLocation from the request is rethrown with url as its location, keeping reason
     * and source. That new error and any other throwable then leave through sneakyThrow, which
     * needs no throws clause.
     */
    public final Object requestXtream(String url, String name, CancelToken options, Invokable parser) {
        try {
            try {
                if (false) {
                    throw (ErrorWithLocation) null;
                }
                // Reports this call to StrictMode as a slow call under the given name.
                StrictMode.noteSlowCall("XtreamClient");
                return HttpFetchKt.request(transport.client(), url, name, options, new ResponseHandler(parser, (byte) 7));
            } catch (ErrorWithLocation error) {
                throw new ErrorWithLocation(url, error.reason, error.source);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Same pattern as requestXtream, with the tracker handed to the response handler.
     */
    public final Object requestVod(String url, String name, CancelToken options, ExecutionTracker tracker, Invokable parser) {
        try {
            try {
                if (false) {
                    throw (ErrorWithLocation) null;
                }
                StrictMode.noteSlowCall("VodClient");
                return HttpFetchKt.request(transport.client(), url, name, options, new TrackedBodyReader(parser, tracker));
            } catch (ErrorWithLocation error) {
                throw new ErrorWithLocation(url, error.reason, error.source);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static XtreamAccount fetchAccount(ContentClient client, FailureValue source, CancelToken options, int mask) {
        CategoryFilter holder = new CategoryFilter(7);
        // Bit 4 of mask drops options, so serverInfo's mask 4 sends the request with null options.
        if ((mask & 4) != 0) {
            options = null;
        }
        source.getClass();
        return (XtreamAccount) client.requestXtream(UrlUtils.accountUrl(source), source.userAgent, options, new AccountResponseParser(holder, (byte) 0));
    }

    public final ContentRequest createLoader(FailureValue source, CancelToken options, ExecutionTracker tracker) {
        source.getClass();
        return new ContentRequest(this, source, options, tracker);
    }

    public static List fetchList(ContentClient client, FailureValue source, MediaKind kind, CancelToken options) {
        CategoryFilter filter = new CategoryFilter(7);
        source.getClass();
        // MediaKind.FILM picks the film list URL and any other kind the series list URL. No
        // tracker is passed, so requestVod gets null.
        return (List) client.requestVod(kind == MediaKind.FILM ? UrlUtils.filmListUrl(source) : UrlUtils.seriesListUrl(source), source.userAgent, options, null, new CategoryListParser(kind, filter));
    }

    /**
     * Differs from fetchSeriesStreams only in the URL and PagedParser tag 0 instead of 1. callback
     * and tracker pass through to the parser and response reader.
     */
    public static SyncResult2 fetchVodStreams(ContentClient client, FailureValue source, CancelToken options, ExecutionTracker tracker, Invokable callback) {
        CategoryFilter filter = new CategoryFilter(7);
        source.getClass();
        PagedParser parser = new PagedParser(filter, callback, (byte) 0);
        return (SyncResult2) client.requestVod(UrlUtils.vodStreamsUrl(source), source.userAgent, options, tracker, parser);
    }

    public static SyncResult2 fetchSeriesStreams(ContentClient client, FailureValue source, CancelToken options, ExecutionTracker tracker, Invokable callback) {
        CategoryFilter filter = new CategoryFilter(7);
        source.getClass();
        PagedParser parser = new PagedParser(filter, callback, (byte) 1);
        return (SyncResult2) client.requestVod(UrlUtils.seriesStreamsUrl(source), source.userAgent, options, tracker, parser);
    }

    /**
     * seriesId goes into the URL, and TaggedDispatcher with tag 27 parses the response into
     * SeriesInfo.
     */
    public static SeriesInfo fetchSeriesInfo(ContentClient client, FailureValue source, long seriesId, CancelToken options) {
        SeriesInfoLimits limits = new SeriesInfoLimits(15);
        return (SeriesInfo) client.requestVod(UrlUtils.seriesInfoUrl(seriesId, source), source.userAgent, options, null, new TaggedDispatcher(limits, (byte) 27));
    }

    /** The panel's server_info (time zone and clock) as the account answer carries it; null when it sends none. */
    public final XtreamServerInfo serverInfo(FailureValue source) {
        return fetchAccount(this, source, null, 4).server;
    }

    /** The short guide of one live stream: its next {@code limit} listings (XtreamListing, read by ActionDispatcher2 tag 17). */
    public static List fetchShortEpg(ContentClient client, FailureValue source, long streamId, int limit, CancelToken options) {
        CategoryFilter limits = new CategoryFilter(7);
        source.getClass();
        // streamId and limit both go into the short EPG URL built from the source.
        return (List) client.requestXtream(UrlUtils.shortEpgUrl(streamId, limit, source), source.userAgent, options, new ActionDispatcher2(limits, (byte) 17));
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
