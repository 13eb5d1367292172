package unnamed;

import java.util.Objects;

/**
 * One provider category of a film or series list: its normalised id and name, the media kind it
 * belongs to, and its position among the kept categories of that list.
 */
public final class CategoryItem {
    public final String id;
    public final String name;
    public final MediaKind kind;
    public final int position;

    public CategoryItem(String id, String name, MediaKind kind, int position) {
        id.getClass();
        name.getClass();
        kind.getClass();
        this.id = id;
        this.name = name;
        this.kind = kind;
        this.position = position;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CategoryItem)) {
            return false;
        }
        CategoryItem that = (CategoryItem) other;
        return id.equals(that.id) && name.equals(that.name) && kind == that.kind && position == that.position;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name, kind, position);
    }

    @Override
    public String toString() {
        return "CategoryItem(id=" + id + ", name=" + name + ", kind=" + kind + ", position=" + position + ")";
    }
}
