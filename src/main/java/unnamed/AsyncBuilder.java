package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/** Kotlin's coroutine builders for the Java callers that reach them here. */
public final class AsyncBuilder {
    private AsyncBuilder() {
    }

    /** {@code scope.launch(context, start, block)}, with the defaults flags pick (see CoroutineUtils.launch). */
    public static Job launch(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int flags) {
        return CoroutineUtils.launch(scope, context, start, block, flags);
    }
}
