package unnamed;

import okhttp3.OkHttpClient;

/** The app's OkHttp client holder: the shared client the Xtream client runs its requests on. */
public final class DatabaseHandle {
    public final OkHttpClient httpClient;

    public DatabaseHandle(OkHttpClient httpClient) {
        this.httpClient = httpClient;
    }

    public final OkHttpClient client() {
        return httpClient;
    }

    /** Closes the client's idle pooled connections (NetworkStateMonitor's network-change task). */
    public final void evictIdle() {
        httpClient.connectionPool().evictAll();
    }
}
