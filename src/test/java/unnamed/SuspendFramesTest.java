/*
 * Checks how continuation frames deliver results and how a launched coroutine handles a failure. A
 * frame that holds a long is resumed with Unit through a wrapper that installs a class loader on
 * the thread, and its value is expected at its completion. A frame resumed directly with a failure
 * should pass that same exception on. A block that throws at once should cancel its job and reach
 * the exception handler in its context. Outcome is the completion that records whatever resumeWith
 * receives, and frameHolding wires a frame to it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.net.URL;
import java.net.URLClassLoader;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import org.junit.Test;

/** Frames resumed with a value or a failure, and a launched coroutine that fails. */
public final class SuspendFramesTest {
    /** A suspend lambda as the project writes them: invoke creates a copy bound to the completion. */
    static final class FailingBlock extends SuspendLambda2 implements SuspendFunction2 {
        FailingBlock(ResultSink completion) {
            super(2, completion);
        }

        @Override
        public Object invoke(Object scope, Object completion) {
            // Builds a fresh copy bound to the passed completion, ignoring the scope, and runs its
            // body straight away with Unit. The throw therefore happens inside the caller's stack.
            return ((FailingBlock) create((ResultSink) completion, scope)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public ResultSink create(ResultSink completion, Object value) {
            return new FailingBlock(completion);
        }

        @Override
        public Object invokeSuspend(Object result) {
            // A failure passed in is rethrown before the block's own error. With Unit nothing is
            // thrown here, so the body raises "load failed", which the launch test reads back from
            // the handler.
            ResultChecks.throwOnFailure(result);
            throw new IllegalStateException("load failed");
        }
    }

    /**
     * Completion with an empty context, so it carries no job or handler of its own.
     */
    static final class Outcome implements Continuation<Object> {
        Object result;

        @Override
        public CoroutineContext getContext() {
            return EmptyContext.INSTANCE;
        }

        @Override
        public void resumeWith(Object result) {
            // Kept raw: Kotlin's Result is inline, so a success arrives as the value itself (42L)
            // and a failure as a Result.Failure. The first two tests check exactly these two
            // forms.
            this.result = result;
        }
    }

    private static LongSuspendLambda frameHolding(long value, Outcome outcome) {
        LongSuspendLambda frame = new LongSuspendLambda(3, SuspendLambda2.sinkOf(outcome));
        // The frame answers with this field when resumed, which is why the first test finds 42L at
        // the completion.
        frame.invoke = value;
        return frame;
    }

    @Test
    public void frameResumedWithValueCompletesWithItsAnswerUnderTheGivenLoader() {
        Outcome outcome = new Outcome();
        // An empty loader that is distinct from the current one, so assertSame can only pass if
        // the wrapper installed this exact instance.
        ClassLoader loader = new URLClassLoader(new URL[0]);
        ClassLoader previous = Thread.currentThread().getContextClassLoader();
        try {
            new ContextClassLoaderContinuation(frameHolding(42L, outcome), loader).resume(Unit.INSTANCE);
            // Checked inside try, because the wrapper leaves its loader on the thread after
            // resuming.
            assertSame(loader, Thread.currentThread().getContextClassLoader());
        } finally {
            // Puts the earlier loader back so later tests on this thread don't run under the empty
            // one.
            Thread.currentThread().setContextClassLoader(previous);
        }
        assertEquals(42L, outcome.result);
    }

    @Test
    public void frameResumedWithFailureHandsTheExceptionToItsCompletion() {
        Outcome outcome = new Outcome();
        IllegalStateException failure = new IllegalStateException("timeout");
        // createFailure wraps the exception in Result.Failure, and the frame is resumed directly
        // without the class-loader wrapper.
        frameHolding(42L, outcome).resumeWith(ResultKt.createFailure(failure));
        assertTrue(outcome.result instanceof Result.Failure);
        // The completion must receive the same exception instance, not a new one.
        assertSame(failure, ((Result.Failure) outcome.result).exception);
    }

    @Test
    public void launchedCoroutineFailureReachesTheHandlerAndCancelsTheJob() {
        AtomicReference<Throwable> handled = new AtomicReference<>();
        CoroutineContext handler = new Handler(handled);
        // UNDISPATCHED runs the block on this thread until its first suspension. The block throws
        // before any suspension, so the job has already failed when launch returns and no waiting
        // is needed. FailingBlock(null) only serves as a template; its invoke makes a copy bound
        // to the real completion.
        Job job = CoroutineUtils.launch(EmptyDrawable.instance, handler, CoroutineStart.UNDISPATCHED,
                new FailingBlock(null), 0);
        assertTrue(job.isCancelled());
        assertEquals("load failed", handled.get().getMessage());
    }

    static final class Handler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
        private final AtomicReference<Throwable> handled;

        Handler(AtomicReference<Throwable> handled) {
            // Registered under CoroutineExceptionHandler.Key, so the coroutine finds it when it
            // looks up a handler in its context.
            super(CoroutineExceptionHandler.Key);
            this.handled = handled;
        }

        @Override
        public void handleException(CoroutineContext context, Throwable exception) {
            handled.set(exception);
        }
    }
}
