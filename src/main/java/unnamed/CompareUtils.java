package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * Int comparison as Kotlin's intrinsics do it.
 */
public final class CompareUtils {

    private CompareUtils() {
    }

    public static int compareInts(int first, int second) {
        return Intrinsics.compare(first, second);
    }
}
