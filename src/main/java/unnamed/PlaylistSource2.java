/*
 * An Okio Source that forwards reads to a wrapped source. An IOException thrown by that source
 * passes through unchanged only if the error-tracking config reports a failure. Otherwise it is
 * replaced by InvalidPlaylistException. close and timeout go to activeSource, which the
 * constructor sets to that same source.
 */
package unnamed;

import java.io.IOException;
import okio.Buffer;
import okio.Source;
import okio.Timeout;

public final class PlaylistSource2 implements Source {
    public final Source source;
    public final ErrorTrackingSource config;
    public final Source activeSource;

    public PlaylistSource2(Source source, ErrorTrackingSource config) {
        this.source = source;
        this.config = config;
        // Because activeSource is the same source, close and timeout act on the stream that read
        // uses.
        this.activeSource = this.source;
    }

    @Override
    public final long read(Buffer sink, long byteCount) {
        long read;
        try {
            sink.getClass();
            try {
                // lets the compiler accept the IOException catch below
                if (false) {
                    throw (IOException) null;
                }
                read = this.source.read(sink, byteCount);
            } catch (IOException iOException) {
                // With config.failed set, the original IOException propagates. Without it, any
                // read error is reported as "not a playlist".
                if (this.config.failed) {
                    throw iOException;
                }
                throw new InvalidPlaylistException("not a playlist");
            }
        } catch (Throwable error) {
            // Everything that escapes, including the checked IOException, is rethrown unwrapped.
            throw sneakyThrow(error);
        }
        return read;
    }

    @Override
    public final void close() throws IOException {
        this.activeSource.close();
    }

    @Override
    public final Timeout timeout() {
        return this.activeSource.timeout();
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable error) throws T {
        throw (T) error;
    }
}
