/*
 * Holds one M3U source's playlist link, optional guide link and user agent, and shows them as
 * labelled text: the link as title, the user agent as subtitle, the guide link as description.
 */
package unnamed;

import java.util.Objects;

/** An M3U playlist source: the playlist's link, and an optional guide link and user agent. */
public final class PlaylistSource implements LabeledText {
    private final String url;
    private final String epgUrl;
    private final String userAgent;

    public PlaylistSource(String url, String epgUrl, String userAgent) {
        this.url = url;
        this.epgUrl = epgUrl;
        this.userAgent = userAgent;
    }

    public String getUrl() {
        return url;
    }

    public String getEpgUrl() {
        return epgUrl;
    }

    public String getUserAgent() {
        return userAgent;
    }

    @Override
    public String getTitle() {
        return url;
    }

    @Override
    public String getSubtitle() {
        return userAgent;
    }

    @Override
    public String getDescription() {
        return epgUrl;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PlaylistSource)) {
            return false;
        }
        PlaylistSource that = (PlaylistSource) other;
        // The link is compared by calling its own equals, so it must not be null here; the two
        // optional fields go through Objects.equals, where two nulls count as equal.
        return url.equals(that.url) && Objects.equals(epgUrl, that.epgUrl) && Objects.equals(userAgent, that.userAgent);
    }

    @Override
    public int hashCode() {
        // Objects.hash takes nulls, so a source with no guide link or user agent still hashes,
        // matching equals.
        return Objects.hash(url, epgUrl, userAgent);
    }
}
