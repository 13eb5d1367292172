package unnamed;

/** Told by {@link VideoCacheListener} when a stream request was redirected to a new URL ({@link RedirectMemory}'s owner). */
public interface RedirectOwner {
    void onRedirect(StreamRequest request, String redirectedUrl);
}
