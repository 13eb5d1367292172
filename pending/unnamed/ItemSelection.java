/*
 * A SelectionItem that carries a set of items; the constructor keeps the given set reference as it
 * is.
 */
package unnamed;

import java.util.Set;

public final class ItemSelection implements SelectionItem {
    public final Set items;

    public ItemSelection(Set set) {
        this.items = set;
    }
}
