package unnamed;

import java.io.Closeable;
import okhttp3.Headers;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** An HTTP answer as TrialRegistrar reads it: the served OkHttp response's status, headers and body as fields. */
public final class WebResponse implements Closeable {
    public final int code;
    public final Headers headers;
    public final boolean isRedirect;
    public final boolean isSuccessful;
    public final ResponseBody body;
    private final Response response;

    public WebResponse(Response response) {
        this.response = response;
        this.code = response.code();
        this.headers = response.headers();
        this.isRedirect = response.isRedirect();
        this.isSuccessful = response.isSuccessful();
        this.body = response.body();
    }

    @Override
    public void close() {
        response.close();
    }
}
