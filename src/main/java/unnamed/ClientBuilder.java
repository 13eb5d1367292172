/*
 * Copies the settings of an OkHttpClient that the app changes into plain fields, and lets the
 * timeouts be set in seconds. toServed writes those fields back onto the client's own builder.
 * ClientInstance hands that builder to OkHttpClient's constructor, and its toBuilder makes a new
 * ClientBuilder from the client. The two interceptor lists are copied at construction, so editing
 * them leaves the source client untouched.
 */
package unnamed;

import java.net.Proxy;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.internal.connection.RouteDatabase;

/**
 * The settings of a {@link ClientInstance} that the app changes, as fields; every other setting of the
 * served OkHttpClient it came from is kept as it was.
 */
public final class ClientBuilder {
    public final OkHttpClient.Builder served;
    public boolean followRedirects;
    public boolean followSslRedirects;
    public int callTimeoutMillis;
    public int connectTimeoutMillis;
    public int readTimeoutMillis;
    public int writeTimeoutMillis;
    public final ArrayList interceptors;
    public final ArrayList networkInterceptors;
    public Proxy proxy;
    /** Routes that failed before; dropped when the proxy changes. */
    public RouteDatabase routeCache;

    /**
     * newBuilder already holds every setting of the client. These fields read the same values, so
     * toServed with nothing edited rebuilds an equal configuration.
     */
    public ClientBuilder(OkHttpClient client) {
        this.served = client.newBuilder();
        this.followRedirects = client.followRedirects();
        this.followSslRedirects = client.followSslRedirects();
        this.callTimeoutMillis = client.callTimeoutMillis();
        this.connectTimeoutMillis = client.connectTimeoutMillis();
        this.readTimeoutMillis = client.readTimeoutMillis();
        this.writeTimeoutMillis = client.writeTimeoutMillis();
        this.interceptors = new ArrayList(client.interceptors());
        this.networkInterceptors = new ArrayList(client.networkInterceptors());
        this.proxy = client.proxy();
        this.routeCache = client.getRouteDatabase$okhttp();
    }

    public ClientBuilder readTimeoutSeconds(long seconds) {
        this.readTimeoutMillis = ProxyLists.toMillis(seconds, TimeUnit.SECONDS);
        return this;
    }

    public ClientBuilder connectTimeout(long seconds) {
        this.connectTimeoutMillis = ProxyLists.toMillis(seconds, TimeUnit.SECONDS);
        return this;
    }

    /**
     * Same as readTimeoutSeconds: both set the read timeout from seconds.
     */
    public ClientBuilder readTimeout(long seconds) {
        return readTimeoutSeconds(seconds);
    }

    public ClientBuilder writeTimeoutSeconds(long seconds) {
        this.writeTimeoutMillis = ProxyLists.toMillis(seconds, TimeUnit.SECONDS);
        return this;
    }

    /** The served builder with these fields set on it. */
    public OkHttpClient.Builder toServed() {
        // This writes onto the one builder held in served and returns it, not a copy. A second
        // call overwrites the same settings again.
        OkHttpClient.Builder builder = this.served;
        builder.followRedirects(this.followRedirects);
        builder.followSslRedirects(this.followSslRedirects);
        builder.callTimeout(this.callTimeoutMillis, TimeUnit.MILLISECONDS);
        builder.connectTimeout(this.connectTimeoutMillis, TimeUnit.MILLISECONDS);
        builder.readTimeout(this.readTimeoutMillis, TimeUnit.MILLISECONDS);
        builder.writeTimeout(this.writeTimeoutMillis, TimeUnit.MILLISECONDS);
        // The served builder already carries the client's interceptors, so without this clear each
        // would be added twice. For example, a client with 2 interceptors would end up with 4.
        builder.interceptors().clear();
        for (Object interceptor : this.interceptors) {
            builder.addInterceptor((Interceptor) interceptor);
        }
        // This clear is needed for the same reason: the network interceptors would otherwise be
        // doubled.
        builder.networkInterceptors().clear();
        for (Object interceptor : this.networkInterceptors) {
            builder.addNetworkInterceptor((Interceptor) interceptor);
        }
        builder.proxy(this.proxy);
        // The route cache is passed on as is, so routes that failed before carry over to the new
        // client.
        builder.setRouteDatabase$okhttp(this.routeCache);
        return builder;
    }
}
