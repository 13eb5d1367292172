/*
 * A suspendable task that collects the update manager's effect flow and hands each effect to an
 * UpdateInstallLauncher built from both launchers and the presenter. The label field is its state:
 * 0 starts collecting, 1 resumes after the collect has returned, and any other value is an error.
 */
package unnamed;

import androidx.activity.result.ActivityResultLauncher;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * The update chip's effect collector (the presenter's StartupCoroutine of kind 28): while the chip
 * is composed, each step the manager sends is launched by UpdateInstallLauncher through the
 * unknown-sources launcher or the installer launcher.
 */
public final class UpdateEffectsTask extends SuspendLambda2 implements SuspendFunction2 {
    public final UpdatePresenter presenter;
    public final ActivityResultLauncher unknownSourcesLauncher;
    public final ActivityResultLauncher installerLauncher;
    public int label;

    public UpdateEffectsTask(UpdatePresenter presenter, ActivityResultLauncher unknownSourcesLauncher,
            ActivityResultLauncher installerLauncher, Continuation completion) {
        super(2, completion);
        this.presenter = presenter;
        this.unknownSourcesLauncher = unknownSourcesLauncher;
        this.installerLauncher = installerLauncher;
    }

    @Override
    public ResultSink create(ResultSink completion, Object value) {
        // Each run gets a fresh copy with the same presenter and launchers, so label starts again
        // at 0. The scope value is not kept.
        return new UpdateEffectsTask(presenter, unknownSourcesLauncher, installerLauncher, completion);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return ((UpdateEffectsTask) create((Continuation) continuation, scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // Label is set before collect so that, if collect suspends, the resumption lands
                // in case 1.
                this.label = 1;
                Object collected = this.presenter.state.effectFlow.collect(
                        new UpdateInstallLauncher(unknownSourcesLauncher, presenter, installerLauncher), this);
                // A suspended collect passes the marker upward, and the coroutine later re-enters
                // through case 1.
                if (collected == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return collected;
                }
                return Unit.INSTANCE;
            case 1:
                // The resumption after collect ends: a failure from it is rethrown, otherwise the
                // task finishes.
                ResultKt.throwOnFailure(result);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
