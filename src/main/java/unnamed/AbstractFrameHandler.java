/*
 * Base coroutine scope that holds one value fixed at construction and leaves frame creation,
 * result handling, transformation and cancellation to subclasses.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

public abstract class AbstractFrameHandler implements CoroutineScope {
    public final Object value;

    public abstract Object handleResult(Continuation continuation, Object result);
    public abstract void cancel();
    public abstract Object createFrame(Continuation continuation);
    public abstract Object transform(Object value, SuspendLambda2 block);

    public AbstractFrameHandler(Object value) {
        this.value = value;
    }
}
