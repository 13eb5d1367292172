package unnamed;

import java.util.Set;
import kotlin.collections.SetsKt;

/** Kotlin's Set.plus(Iterable): a new set holding both, in iteration order. */
public final class SetOps {
    private SetOps() {
    }

    public static Set plus(Set set, Iterable elements) {
        return SetsKt.plus(set, elements);
    }
}
