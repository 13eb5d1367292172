package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * A one-argument reference to a view model's suspend function (kind 1: the film player's awaitPendingSaves, which
 * waits for the controller's pending save and reload job; the class's other kinds were lost).
 */
public final class FunctionAdapter extends AbstractFunction implements Invokable {
    public final byte kind;

    public FunctionAdapter(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public Object invoke(Object continuation) {
        Object result = ((VodPlayerViewModel) this.receiver).getPlaybackHelper().awaitReload((Continuation) continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
