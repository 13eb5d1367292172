/*
 * Value object holding a source id, a tile layout and a list of screens. equals compares the id,
 * the layout by identity and the screens by list equality, and hashCode folds the same three.
 * toString shows the layout's name and only the number of screens.
 */
package unnamed;

import java.util.List;

public final class MultiScreenResolved {
    public final long sourceId;
    public final TileLayout layout;
    public final List screens;

    public MultiScreenResolved(long sourceId, TileLayout layout, List list) {
        this.sourceId = sourceId;
        this.layout = layout;
        this.screens = list;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof MultiScreenResolved) {
                MultiScreenResolved multiScreenResolved = (MultiScreenResolved) obj;
                if (this.sourceId == multiScreenResolved.sourceId && this.layout == multiScreenResolved.layout && this.screens.equals(multiScreenResolved.screens)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // e.g. id hash 1, layout hash 2 and screens hash 3 give (31 + 2) * 31 + 3 = 1026.
        return this.screens.hashCode() + ((this.layout.hashCode() + (Long.hashCode(this.sourceId) * 31)) * 31);
    }

    @Override
    public final String toString() {
        // A null layout throws NullPointerException here and in hashCode.
        String label = this.layout.name();
        int size = this.screens.size();
        StringBuilder builder = EntityBuilders.buildWithLong(this.sourceId, "MultiScreenResolved(sourceId=", ", layout=", label);
        builder.append(", count=");
        builder.append(size);
        builder.append(")");
        return builder.toString();
    }
}
