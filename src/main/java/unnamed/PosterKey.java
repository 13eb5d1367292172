package unnamed;

import java.util.Objects;

/**
 * A poster's artwork key: the item's id, its type and the poster URL, without the title and
 * year a PosterRef also carries.
 */
public final class PosterKey implements ArtworkKey {
    public final long id;
    public final PosterType type;
    public final String url;

    public PosterKey(long id, PosterType type, String url) {
        type.getClass();
        this.id = id;
        this.type = type;
        this.url = url;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PosterKey)) {
            return false;
        }
        PosterKey key = (PosterKey) other;
        return id == key.id && type == key.type && Objects.equals(url, key.url);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(url) + ((type.hashCode() + (Long.hashCode(id) * 31)) * 31);
    }

    @Override
    public String toString() {
        return "Poster(id=" + id + ", type=" + type + ", url=" + url + ")";
    }
}
