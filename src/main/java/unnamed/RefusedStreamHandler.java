/*
 * HTTP/2 connection listener that closes every incoming stream with REFUSED_STREAM, passing no
 * IOException.
 */
package unnamed;

import java.io.IOException;
import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Http2Connection;
import okhttp3.internal.http2.Http2Stream;

final public class RefusedStreamHandler extends Http2Connection.Listener {

    @Override
    public final void onStream(Http2Stream http2Stream) throws IOException {
        http2Stream.close(ErrorCode.REFUSED_STREAM, null);
    }
}
