package unnamed;

import java.util.Objects;

/**
 * A channel's category as the playlist import settles it: one of the built-in categories, or
 * (with no rating) the provider's own group name, and where it came from.
 */
public final class Category {
    public final AgeRating rating;
    public final String name;
    public final CategoryKind kind;

    public Category(AgeRating rating, String name, CategoryKind kind) {
        this.rating = rating;
        this.name = name;
        this.kind = kind;
    }

    /** The built-in category, or null for a provider group. */
    public AgeRating getType() {
        return rating;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Category)) {
            return false;
        }
        Category that = (Category) other;
        return rating == that.rating && Objects.equals(name, that.name) && kind == that.kind;
    }

    @Override
    public int hashCode() {
        return Objects.hash(rating, name, kind);
    }

    @Override
    public String toString() {
        return "Category(rating=" + rating + ", name=" + name + ", kind=" + kind + ")";
    }
}
