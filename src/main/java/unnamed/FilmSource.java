/*
 * Holds a film's playback source as three final public fields and gives it value equality: equals
 * and hashCode both use url, xtreamStreamId and container, so equal sources hash alike.
 */
package unnamed;

import java.util.Objects;

/** Where a film plays from: its stored stream address, its Xtream stream id and its container. */
public final class FilmSource {
    public final AddressRequest url;
    public final Long xtreamStreamId;
    public final String container;

    public FilmSource(AddressRequest url, Long xtreamStreamId, String container) {
        this.url = url;
        this.xtreamStreamId = xtreamStreamId;
        this.container = container;
    }

    @Override
    public boolean equals(Object other) {
        // A null argument fails instanceof, so equals(null) returns false rather than throwing.
        if (!(other instanceof FilmSource)) {
            return false;
        }
        FilmSource that = (FilmSource) other;
        return Objects.equals(url, that.url) && Objects.equals(xtreamStreamId, that.xtreamStreamId)
                && Objects.equals(container, that.container);
    }

    @Override
    public int hashCode() {
        return Objects.hash(url, xtreamStreamId, container);
    }
}
