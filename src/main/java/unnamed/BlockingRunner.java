package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;

/**
 * kotlinx's {@code runBlocking}: runs a suspend block on the calling thread and returns its
 * result. Hands on to the served coroutines.
 */
public final class BlockingRunner {
    private BlockingRunner() {
    }

    public static Object run(CoroutineContext context, Function2 block) throws InterruptedException {
        return BuildersKt.runBlocking(context, block);
    }

    /** runBlocking with no context of its own. */
    public static Object runDefault(Function2 block) throws InterruptedException {
        return run(EmptyCoroutineContext.INSTANCE, block);
    }
}
