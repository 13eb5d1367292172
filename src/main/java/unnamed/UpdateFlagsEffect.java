package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The update chip's effect over the top bar's flags: the chip counts as shown (the manager's
 * isObserving) while the top bar is visible and enabled; it runs again whenever a flag changes.
 */
public final class UpdateFlagsEffect extends SuspendLambda2 implements SuspendFunction2 {
    public final UpdatePresenter presenter;
    public final boolean visible;
    public final boolean enabled;
    public final boolean showMenuBadge;
    public int label;

    public UpdateFlagsEffect(UpdatePresenter presenter, boolean visible, boolean enabled, boolean showMenuBadge,
            Continuation completion) {
        super(2, completion);
        this.presenter = presenter;
        this.visible = visible;
        this.enabled = enabled;
        this.showMenuBadge = showMenuBadge;
    }

    @Override
    public ResultSink create(ResultSink completion, Object value) {
        return new UpdateFlagsEffect(presenter, visible, enabled, showMenuBadge, completion);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return ((UpdateFlagsEffect) create((Continuation) continuation, scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        if (this.label != 0) {
            throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        ResultKt.throwOnFailure(result);
        this.presenter.state.isObserving = this.visible && this.enabled;
        return Unit.INSTANCE;
    }
}
