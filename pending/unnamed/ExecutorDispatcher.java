/*
 * Adapts a plain Executor into a coroutine dispatcher that can also run delayed work. Blocks go
 * straight to the wrapped executor; on rejection the coroutine's job is cancelled and the block is
 * dispatched through tu1.t instead. Delays use the executor's own scheduling when it is a
 * ScheduledExecutorService, and fall back to cu1.B when it is not or when it rejects the task.
 * Equality and hashing go by the identity of the wrapped executor, so two dispatchers around one
 * executor are equal.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import java.lang.reflect.Method;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ExecutorDispatcher extends CloseableExecutor implements DelayScheduler {

    public final Executor executor;

    public ExecutorDispatcher(final Executor executor) {
        this.executor = executor;
        final Method removeOnCancel;
        // When ExecutorReflection found no remove-on-cancel method, the field is null and the
        // reflective setup below is skipped.
        if (ExecutorReflection.removeOnCancelPolicyMethod != null) {
            removeOnCancel = ExecutorReflection.removeOnCancelPolicyMethod;
        } else {
            removeOnCancel = null;
        }
        try {
            final ScheduledThreadPoolExecutor stpe = executor instanceof ScheduledThreadPoolExecutor ? (ScheduledThreadPoolExecutor) executor : null;
            // Only a ScheduledThreadPoolExecutor gets the reflected method invoked with true; any
            // other executor is left as it is.
            if (stpe != null && removeOnCancel != null) {
                removeOnCancel.invoke(stpe, true);
            }
        } catch (Throwable e) {
            // Ignore Throwable -- if we cannot make our reflective call we just leave thread pool as is
        }
    }

    @Override
    public void dispatch(final CoroutineContext context, final Runnable block) {
        try {
            final Executor executor1 = executor;
            executor1.execute(block);
        } catch (RejectedExecutionException e) {
            // The rejection is reported by cancelling the job with a CancellationException whose
            // cause is the RejectedExecutionException; the block is still handed to tu1.t
            // afterwards.
            ComposeUtils.cancelJob(context, MiscUtilsKt.createCancellationException("The task was rejected", e));
            final TaskDispatcher defaultDispatcher = DispatcherDefaults.defaultDispatcher;
            tu1.t.dispatch(context, block);
        }
    }

    @Override
    public void scheduleResume(final long timeMillis, final bj0 continuation) {
        // An executor that cannot schedule leaves future null, which sends the delay to cu1.B
        // below.
        final ScheduledExecutorService service = executor instanceof ScheduledExecutorService ? (ScheduledExecutorService) executor : null;
        ScheduledFuture future = null;
        if (service != null) {
            final ResumeRunnable resumeRunnable = new ResumeRunnable(this, continuation, (byte) 3);
            final CoroutineContext context = continuation.v;
            try {
                // On rejection the job is cancelled and future stays null, so the fallback below
                // still schedules the resume.
                future = service.schedule(resumeRunnable, timeMillis, TimeUnit.MILLISECONDS);
            } catch (RejectedExecutionException e) {
                ComposeUtils.cancelJob(context, MiscUtilsKt.createCancellationException("The task was rejected", e));
            }
        }
        if (future != null) {
            // The continuation receives a ti0 wrapping the future; cu1.B is used only when no
            // future was made.
            continuation.w(new ti0(future));
        } else {
            cu1.B.scheduleResume(timeMillis, continuation);
        }
    }

    @Override
    public void close() {
        final Executor executor = this.executor;
        // Only an ExecutorService can be shut down; a plain Executor is left running. shutdown
        // lets tasks already submitted finish but refuses new ones, which then hit the rejection
        // paths above.
        final ExecutorService service = executor instanceof ExecutorService ? (ExecutorService) executor : null;
        if (service != null) {
            service.shutdown();
        }
    }

    @Override
    public u52 scheduleHandle(final long timeMillis, final Runnable block, final CoroutineContext context) {
        // Same path as scheduleResume, but returns a t52 around the future, or cu1.B's handle when
        // there is none.
        final ScheduledExecutorService service = executor instanceof ScheduledExecutorService ? (ScheduledExecutorService) executor : null;
        ScheduledFuture future = null;
        if (service != null) {
            try {
                future = service.schedule(block, timeMillis, TimeUnit.MILLISECONDS);
            } catch (RejectedExecutionException e) {
                ComposeUtils.cancelJob(context, MiscUtilsKt.createCancellationException("The task was rejected", e));
            }
        }
        if (future != null) {
            return new t52(future);
        }
        return cu1.B.scheduleHandle(timeMillis, block, context);
    }

    @Override
    public Executor getExecutor() {
        return executor;
    }

    @Override
    public boolean equals(final Object other) {
        if (other instanceof ExecutorDispatcher) {
            final Executor executor1 = ((ExecutorDispatcher) other).executor;
            // Reference comparison, matching the identity hash in hashCode.
            return executor1 == executor;
        } else {
            return false;
        }
    }

    public int hashCode() {
        return System.identityHashCode(executor);
    }

    public String toString() {
        return executor.toString();
    }
}
