package unnamed;

import java.util.Map;
import kotlin.collections.MapsKt;

/** Kotlin's shared empty map. */
public final class nc2 {
    public static final Map r = MapsKt.emptyMap();

    private nc2() {
    }
}
