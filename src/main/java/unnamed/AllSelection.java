/*
 * Category standing for all items, labelled "other". Every AllSelection equals every other, and
 * the constant hash code keeps hashing consistent with that equality.
 */
package unnamed;

public final class AllSelection implements CategoryKind2 {
    public static final AllSelection ALL = new AllSelection();

    @Override
    public final String label() {
        return "other";
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || (other instanceof AllSelection);
    }

    @Override
    public final int hashCode() {
        return 1469396293;
    }

    @Override
    public final String toString() {
        return "All";
    }
}
