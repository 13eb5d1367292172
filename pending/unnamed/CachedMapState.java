/*
 * Extends LookupResolver with one extra Pair3. The two maps, the router and the result go to the
 * parent constructor unchanged.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class CachedMapState extends LookupResolver {

    public final Pair3 pair;


    public CachedMapState(LinkedHashMap entries, Router router, SuccessResult result, LinkedHashMap extraEntries, Pair3 pair) {
        super(entries,
                router,
                result,
                extraEntries
        );

        this.pair = pair;
    }
}
