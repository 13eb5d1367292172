package unnamed;

/** Hears the first response of a stream request: where it ended (after redirects) and its content type; either may be null. */
public interface ResponseHeadersListener {
    void onResponse(String redirectedUrl, String contentType);
}
