package unnamed;

import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.Job;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.Continuation;
import java.util.concurrent.CancellationException;

/**
 * Job-like contract on top of CoroutineContext. It covers starting, queries for completion and
 * cancellation state, cancelling with a cause, and completion or cancellation handlers that return
 * a DisposableHandle. It also covers suspending until a result and attaching a child Job.
 */
public interface RefreshJob extends CoroutineContext {
    CancellationException getCancellationException();

    boolean isCompleted();

    DisposableHandle invokeOnCompletion(Invokable handler);

    boolean isActive();

    Object awaitResult(Continuation continuation);

    boolean isCancelled();

    void cancelInternal(CancellationException cause);

    DisposableHandle invokeOnJob(boolean onCancelling, boolean invokeImmediately, Invokable handler);

    boolean start();

    ChildHandle attachChild(Job child);
}
