package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.Continuation;
import java.util.concurrent.CancellationException;

public interface RefreshJob extends CoroutineContext {
    CancellationException getCancellationException();

    boolean isCompleted();

    DisposableHandle invokeOnCompletion(SuspendFunction1 handler);

    boolean isActive();

    Object awaitResult(Continuation continuation);

    boolean isCancelled();

    void cancelInternal(CancellationException cause);

    DisposableHandle invokeOnJob(boolean onCancelling, boolean invokeImmediately, SuspendFunction1 handler);

    boolean start();

    ChildHandle attachChild(Job child);
}
