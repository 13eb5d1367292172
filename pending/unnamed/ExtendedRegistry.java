/*
 * Passes its four constructor arguments to LookupResolver unchanged and keeps one more value, a
 * Pair3, in the final field extra.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class ExtendedRegistry extends LookupResolver {
    public final Pair3 extra;

    public ExtendedRegistry(LinkedHashMap factories, Router parent, SuccessResult next, LinkedHashMap listeners,
            Pair3 extra) {
        super(factories, parent, next, listeners);
        this.extra = extra;
    }
}
