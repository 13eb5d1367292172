/*
 * Forms a chain of binding scopes, each with its own entries and an id-to-TypeNode map, and
 * resolves ids through the chain from the innermost scope outward.
 */
package unnamed;

import kotlin.collections.EmptyMap;
import kotlin.collections.EmptyList;
import java.util.List;
import java.util.Map;

public final class ScopedBindings {
    public static final ScopedBindings EMPTY = new ScopedBindings(EmptyList.INSTANCE, EmptyMap.INSTANCE, null);
    public final Map bindingsByKey;
    public final List entries;
    public final ScopedBindings parent;

    public ScopedBindings(List entries, Map bindingsByKey, ScopedBindings parent) {
        this.entries = entries;
        this.bindingsByKey = bindingsByKey;
        this.parent = parent;
    }

    public final List getEntries() {
        return this.entries;
    }

    public final TypeNode find(int id) {
        TypeNode typeNodeGet = (TypeNode) this.bindingsByKey.get(Integer.valueOf(id));
        // A null lookup, whether the id is absent or mapped to null, falls through to the parent;
        // the root scope returns null.
        return (typeNodeGet != null || this.parent == null) ? typeNodeGet : this.parent.find(id);
    }
}
