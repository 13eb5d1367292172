/*
 * Content carrying an HTTP status code, which is either the one given or StatusCode.DEFAULT. Only
 * content built with a given code names that code in toString; the default form uses the base
 * class text.
 */
package unnamed;

public final class HttpStatusCodeContent extends ContentBase {
    // 0: built with the default status code, 1: built with a given status code
    public final byte kind;
    public final StatusCode statusCode;

    public HttpStatusCodeContent(StatusCode statusCode) {
        super();
        // The getClass() call rejects a null code before it is stored.
        statusCode.getClass();
        kind = 1;
        this.statusCode = statusCode;
    }

    public HttpStatusCodeContent() {
        super();
        kind = 0;
        StatusCode initial = StatusCode.INITIAL;
        statusCode = StatusCode.DEFAULT;
    }

    @Override
    public StatusCode getStatusCode() {
        return statusCode;
    }

    @Override
    public String toString() {
        switch (kind) {
            case 1:
                return "HttpStatusCodeContent(" + statusCode + ")";
            default:
                return super.toString();
        }
    }
}
