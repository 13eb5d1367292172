package unnamed;

import okhttp3.internal.http2.ErrorCode;

final public class RefusedStreamHandler extends StreamHandlerBase {

    @Override
    public final void cancelStream(Stream http2Stream) {
        http2Stream.reset(ErrorCode.REFUSED_STREAM, null);
    }
}
