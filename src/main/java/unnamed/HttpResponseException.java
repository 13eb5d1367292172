/*
 * I/O error for an unexpected HTTP status: it keeps the status code and response headers, reports
 * ERROR_CODE_IO_BAD_HTTP_STATUS, and builds its message from "Response code: " and the code via
 * QuotedPrintableCodec.withPrefix.
 */
package unnamed;

import androidx.media3.common.PlaybackException;
import androidx.media3.datasource.DataSpec;
import java.util.Map;

public final class HttpResponseException extends HttpIoException {
    public final int code;
    public final Map headers;

    public HttpResponseException(int code, DataSpec spec, Map headers) {
        super(QuotedPrintableCodec.withPrefix(code, "Response code: "), spec, PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS);
        this.code = code;
        this.headers = headers;
    }
}
