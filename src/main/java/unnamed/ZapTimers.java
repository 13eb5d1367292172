package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Job;

/** The zap engine's timers as MainActivity.onStop cancels them ({@link ZapController#timers}). */
public final class ZapTimers {
    public final ZapEngine engine;

    public ZapTimers(ZapEngine engine) {
        this.engine = engine;
    }

    /** The open deadline, the give-up timer and the scheduled next step are cancelled. */
    public final void cancelAll() {
        this.engine.cancelTimers();
    }

    /**
     * Launches block in scope as a named job (ZapController.launch) whose failure onFailure handles: an exception
     * that ends the job goes to it (the zap's DeferredAction3 kind 2, the quiet open's ErrorReporter kind 0) in place
     * of the thread's uncaught-exception handler, which still gets any other throwable.
     */
    public static Job schedule(CoroutineScope scope, String name, String tag, Function1 onFailure, Function2 block, int mask) {
        CoroutineScope handled = CoroutineScopeKt.plus(scope, CoroutineExceptionHandlerKt.CoroutineExceptionHandler((context, cause) -> {
            if (cause instanceof Exception) {
                onFailure.invoke(cause);
            } else {
                Thread thread = Thread.currentThread();
                thread.getUncaughtExceptionHandler().uncaughtException(thread, cause);
            }
            return Unit.INSTANCE;
        }));
        return ZapController.launch(handled, name, tag, null, block, mask);
    }
}
