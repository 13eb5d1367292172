package unnamed;

import okhttp3.ResponseBody;
import okio.BufferedSource;
import okio.Okio;

/**
 * Hands a VOD response body's source to the parser (ContentClient.requestVod); with an import's
 * ExecutionTracker the source is read through a TrackedSource.
 */
public final class TrackedBodyReader implements Invokable {
    public final Invokable primary;
    public final ExecutionTracker secondary;

    public TrackedBodyReader(Invokable parser, ExecutionTracker tracker) {
        this.primary = parser;
        this.secondary = tracker;
    }

    @Override
    public Object invoke(Object input) {
                {
                    Invokable parser = primary;
                    ExecutionTracker tracker = secondary;
                    ResponseBody body = (ResponseBody) input;
                    BufferedSource source = body.source();
                    // With a tracker, reads go through TrackedSource inside a new buffer. Without
                    // one, the body's own source goes straight to the parser.
                    if (tracker != null) {
                        TrackedSource tracked = new TrackedSource(source, tracker);
                        source = Okio.buffer(tracked);
                    }
                    return parser.apply(source);
                }
    }
}
