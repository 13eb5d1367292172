package unnamed;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Kind 0 adds a User-Agent header to requests; any other kind wraps the response body so bytes are
 * counted into the callback's AtomicLong.
 */
public final class UserAgentInterceptor implements RequestInterceptor {
    public final byte kind;
    public final Object target;

    public UserAgentInterceptor(Object obj, byte b) {
        this.kind = b;
        this.target = obj;
    }

    @Override
    public final Response intercept(ChainContext chain) {
        switch (this.kind) {
            case 0:
                // Adds the app's User-Agent to requests whose URL does not start with the given prefix.
                ZapRequestHolder zapRequestHolder = chain.request;
                String str = ((RequestUrl) zapRequestHolder.url).url;
                Object obj = this.target;
                // Case-insensitive prefix match; requests under the prefix go through unchanged.
                if (!StringOps.startsWith(str, (String) obj, true)) {
                    ChannelRepository3 newBuilder = zapRequestHolder.toBuilder();
                    newBuilder.addHeader("User-Agent", "ExamplePlayer/1.0 (Android TV)");
                    zapRequestHolder = new ZapRequestHolder(newBuilder);
                }
                return chain.proceed(zapRequestHolder);
            default:
                Response response = chain.proceed(chain.request);
                ResponseBuilder newBuilder2 = response.newBuilder();
                ChannelRepository3 callback = (ChannelRepository3) this.target;
                // The counter is shared with the callback, so progress shows up there while the
                // body is read.
                newBuilder2.body = new ProgressBody(response.body, (AtomicLong) callback.state);
                return newBuilder2.build();
        }
    }
}
