package unnamed;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicLong;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The HTTP transport case of the merged ChannelRepository3 (its client-holder constructor; that
 * file is left out): the app's client with a {@link UserAgentInterceptor} that counts response
 * body bytes into {@link #secondary}, and a copy of it that follows no redirects.
 * {@link #openConnection} is the merged class's guide fetch; its request helper is lost, so the
 * served OkHttp call does that work (what the helper did with the token and options is not shown).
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

    /**
     * Fetches url and hands the response body's source to callback, returning what it returns.
     * When token and the URL's host are both non-blank, the call goes through a copy of the
     * client with a per-host {@link UserAgentInterceptor}, so the shared client never changes.
     */
    public final Object openConnection(String url, String token, Invokable callback) {
        OkHttpClient client = this.store;
        String trimmed = url.trim();
        String host = null;
        HttpUrl parsed = HttpUrl.parse(trimmed);
        if (parsed != null) {
            host = parsed.host();
        }
        if (token != null && !token.isBlank() && host != null && !host.isBlank()) {
            client = client.newBuilder().addInterceptor(new UserAgentInterceptor(host, (byte) 0)).build();
        }
        try (Response response = client.newCall(new Request.Builder().url(trimmed).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " from " + host);
            }
            ResponseBody body = response.body();
            return callback.invoke(body.source());
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception unchanged without declaring it, as the Kotlin caller expects.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
