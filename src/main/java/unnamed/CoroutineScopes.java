package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/** Makes coroutine scopes: Kotlin's {@code CoroutineScope(context)}. */
public final class CoroutineScopes {
    private CoroutineScopes() {
    }

    /** A scope over context; it gets a new Job when context has none. */
    public static CoroutineScope create(CoroutineContext context) {
        return CoroutineScopeKt.CoroutineScope(context);
    }
}
