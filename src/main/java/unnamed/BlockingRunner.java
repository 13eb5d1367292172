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

    /** An interrupt comes out as InterruptedException undeclared, as the Kotlin callers see it. */
    public static Object run(CoroutineContext context, Function2 block) {
        try {
            return BuildersKt.runBlocking(context, block);
        } catch (InterruptedException e) {
            throw sneakyThrow(e);
        }
    }

    /** runBlocking with no context of its own. */
    public static Object runDefault(Function2 block) {
        return run(EmptyCoroutineContext.INSTANCE, block);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
