package unnamed;

import java.util.Objects;

/** A genre text that finished enrichments of one kind point at: its id and its text. */
public final class EnrichGenreText {
    public final long genreTextId;
    public final String kind;
    public final String text;

    public EnrichGenreText(long genreTextId, String kind, String text) {
        this.genreTextId = genreTextId;
        this.kind = kind;
        this.text = text;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof EnrichGenreText)) {
            return false;
        }
        EnrichGenreText that = (EnrichGenreText) other;
        return genreTextId == that.genreTextId && Objects.equals(kind, that.kind) && Objects.equals(text, that.text);
    }

    @Override
    public int hashCode() {
        return Objects.hash(genreTextId, kind, text);
    }
}
