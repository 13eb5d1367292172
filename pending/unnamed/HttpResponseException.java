package unnamed;

import java.util.Map;

public final class HttpResponseException extends HttpIoException {
    public final int code;
    public final Map headers;

    public HttpResponseException(int code, RequestSpec spec, Map headers) {
        // Keeps the status code and the response headers as fields so callers can read them.
        super(QuotedPrintableCodec.withPrefix(code, "Response code: "), spec, 2004);
        this.code = code;
        this.headers = headers;
    }
}
