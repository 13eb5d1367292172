/*
 * OkHttp interceptor with two behaviours chosen by kind. Kind 0 adds a fixed User-Agent header to
 * requests outside a URL prefix held in target. Every other kind passes the request through
 * unchanged and wraps the response body in a ProgressBody, using the secondary field of the
 * HttpTransport in target.
 */
package unnamed;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicLong;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class UserAgentInterceptor implements Interceptor {
    public final byte kind;
    public final Object target;

    public UserAgentInterceptor(Object obj, byte b) {
        this.kind = b;
        this.target = obj;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        switch (this.kind) {
            case 0:
                // Adds the app's User-Agent to requests whose URL does not start with the given prefix.
                Request zapRequestHolder = chain.request();
                String str = zapRequestHolder.url().toString();
                Object obj = this.target;
                // Kind 0 needs a String target; it is compared with the request's full URL text.
                if (!StringOps.startsWith(str, (String) obj, true)) {
                    Request.Builder newBuilder = zapRequestHolder.newBuilder();
                    // addHeader appends, so a request that already carries a User-Agent ends up
                    // with two values.
                    newBuilder.addHeader("User-Agent", "ExamplePlayer/1.0 (Android TV)");
                    zapRequestHolder = newBuilder.build();
                }
                return chain.proceed(zapRequestHolder);
            default:
                Response response = chain.proceed(chain.request());
                Response.Builder newBuilder2 = response.newBuilder();
                HttpTransport callback = (HttpTransport) this.target;
                // newBuilder keeps the status and headers and swaps only the body, which is not
                // read here.
                newBuilder2.body(new ProgressBody(response.body(), callback.secondary));
                return newBuilder2.build();
        }
    }
}
