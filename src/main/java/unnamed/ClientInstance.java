package unnamed;

import okhttp3.OkHttpClient;

/**
 * The app's HTTP client: the served OkHttpClient, made from a {@link ClientBuilder}.
 */
public final class ClientInstance extends OkHttpClient {
    public ClientInstance(ClientBuilder builder) {
        super(builder.toServed());
    }

    public final ClientBuilder toBuilder() {
        return new ClientBuilder(this);
    }
}
