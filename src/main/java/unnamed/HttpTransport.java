package unnamed;

import java.util.concurrent.atomic.AtomicLong;
import okhttp3.OkHttpClient;

/**
 * The HTTP transport case of the merged ChannelRepository3 (its client-holder constructor; that
 * file is left out): the app's client with a {@link UserAgentInterceptor} that counts response
 * body bytes into {@link #secondary}, and a copy of it that follows no redirects.
 */
public final class HttpTransport {
    public final Object base;
    public final Invokable primary;
    public final AtomicLong secondary;
    public final OkHttpClient store;
    public final OkHttpClient extra;

    public HttpTransport(OkHttpClient client, Object options, Invokable listener) {
        this.base = options;
        this.primary = listener;
        this.secondary = new AtomicLong();
        OkHttpClient.Builder builder = client.newBuilder();
        builder.addInterceptor(new UserAgentInterceptor(this, (byte) 1));
        this.store = builder.build();
        this.extra = this.store.newBuilder().followRedirects(false).followSslRedirects(false).build();
    }
}
