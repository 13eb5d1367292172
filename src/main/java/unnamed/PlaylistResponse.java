package unnamed;

import okio.BufferedSource;

/** A downloaded playlist as the M3U reader takes it: the response body's byte source. */
public final class PlaylistResponse {
    private final BufferedSource body;

    public PlaylistResponse(BufferedSource body) {
        this.body = body;
    }

    public BufferedSource body() {
        return body;
    }
}
