/*
 * Shared, stateless gr1 whose every lookup comes back empty: a, e and f all return uc2.r, c
 * returns the empty list, and b and d return null for any name.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.collections.EmptyList;
import java.util.Collection;
import java.util.Set;

public final class EmptyProvider implements gr1 {
    public static final EmptyProvider INSTANCE = new EmptyProvider();

    @Override
    public final Set a() {
        return uc2.r;
    }

    @Override
    public final ph7 b(Name name) {
        // Rejects a null name with NullPointerException, while c and d accept null.
        name.getClass();
        return null;
    }

    @Override
    public final Collection c(Name name) {
        return EmptyList.INSTANCE;
    }

    @Override
    public final jh7 d(Name name) {
        return null;
    }

    @Override
    public final Set e() {
        return uc2.r;
    }

    @Override
    public final Set f() {
        return uc2.r;
    }
}
