/*
 * Picks a SuccessResult for an HTTP method. A resolver registered for that method wins. Otherwise
 * the shared fallback is returned only when config has entries and no per-method resolvers exist
 * at all, and every other case yields null.
 */
package unnamed;

import io.ktor.http.HttpMethod;
import java.util.LinkedHashMap;
import java.util.Map;

public class LookupResolver implements ResolverSource {
    public final LinkedHashMap registry;
    public final ResolverConfig config;
    public final SuccessResult fallback;
    public final LinkedHashMap resolvers;

    public LookupResolver(LinkedHashMap linkedHashMap, ResolverConfig mutators, SuccessResult fallback, LinkedHashMap linkedHashMap2) {
        this.registry = linkedHashMap;
        this.config = mutators;
        this.fallback = fallback;
        this.resolvers = linkedHashMap2;
    }

    public final SuccessResult resolve(HttpMethod method) {
        // Throws NullPointerException for a null method before any lookup.
        method.getClass();
        Map map = this.resolvers;
        SuccessResult injectedResolver = (SuccessResult) map.get(method);
        if (injectedResolver != null) {
            return injectedResolver;
        }
        if (!this.config.entries.isEmpty() && map.isEmpty()) {
            return this.fallback;
        }
        return null;
    }
}
