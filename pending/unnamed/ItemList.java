/*
 * Extends AppUtils2 with one public, reassignable, raw List called items.
 */
package unnamed;

import java.util.List;

public final class ItemList extends AppUtils2 {
    public List items;
}
