/*
 * Holds a mutable entries map that starts empty, and a store field that starts null.
 */
package unnamed;

import java.util.HashMap;

public final class CategoryCache {
    public final HashMap entries;
    public CategoryStore store;
    public CategoryCache() {
        this.entries = new HashMap();
    }
}
