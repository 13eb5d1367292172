package unnamed;

import kotlin.coroutines.CoroutineContext;

/** Makes coroutine scopes: Kotlin's {@code CoroutineScope(context)}. */
public final class CoroutineScopes {
    private CoroutineScopes() {
    }

    /** A scope over context; it gets a new Job when context has none. */
    public static AppScope create(CoroutineContext context) {
        return CoroutinesKt.createScope(context);
    }
}
