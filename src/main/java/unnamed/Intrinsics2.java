package unnamed;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin's {@link Intrinsics} as its callers name it; each member hands on to the served one. */
public final class Intrinsics2 {
    private Intrinsics2() {
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
