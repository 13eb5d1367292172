package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * Equality and the lateinit failure as Kotlin's intrinsics do them.
 */
public final class KotlinChecks {

    private KotlinChecks() {
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
