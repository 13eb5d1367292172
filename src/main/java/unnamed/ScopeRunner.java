package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * Runs a suspend block in a child scope of the caller's coroutine: kotlinx.coroutines'
 * {@code coroutineScope}, which returns once the block and every coroutine it started are done.
 */
public final class ScopeRunner {
    private ScopeRunner() {
    }

    /** coroutineScope(block) called from the frame continuation. */
    public static Object execute(Continuation continuation, Function2 block) {
        return CoroutineScopeKt.coroutineScope(block, continuation);
    }
}
