/*
 * One-argument suspend lambda that moves focus according to the current DisplayMode. create copies
 * the five captured values into a fresh instance bound to the given continuation. invoke builds
 * such an instance, runs its body at once, and always returns Unit.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.Unit;

public final class ModeDispatchStep extends SuspendLambda2 implements Invokable {
    public final Deferred2 $d2;
    public final Deferred2 $d3;
    public final MutableState $modeFlow;
    public final FilmPageContent $settings;
    public final Deferred2 $usMovieState;

    public ModeDispatchStep(FilmPageContent filmPageContent, Deferred2 border, Deferred2 border2, Deferred2 border3, MutableState lazyValue2, Continuation continuation) {
        super(1, continuation);
        this.$settings = filmPageContent;
        this.$d2 = border;
        this.$usMovieState = border2;
        this.$d3 = border3;
        this.$modeFlow = lazyValue2;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        ModeDispatchStep modeDispatchStep = new ModeDispatchStep(this.$settings, this.$d2, this.$usMovieState, this.$d3, this.$modeFlow, continuation);
        return modeDispatchStep;
    }

    @Override
    public final Object invoke(Object obj) {
        // The value returned by invokeSuspend is discarded.
        ModeDispatchStep modeDispatchStep = (ModeDispatchStep) create((Continuation) obj);
        Unit unit = Unit.INSTANCE;
        modeDispatchStep.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Deferred2 border;
        // Rethrows if obj carries a failure.
        ResultKt.throwOnFailure(obj);
        // Mode 0, and mode 1 with alternateEnabled off, both use usMovieState; mode 1 with it on
        // uses d2, mode 2 uses d3, and any other ordinal goes to throwUnsupported.
        int ordinal = ((DisplayMode) this.$modeFlow.getValue()).ordinal();
        if (ordinal == 0) {
            border = this.$usMovieState;
        } else if (ordinal == 1) {
            if (this.$settings.alternateEnabled) {
                border = this.$d2;
            } else {
                border = this.$usMovieState;
            }
        } else if (ordinal != 2) {
            Errors.throwUnsupported();
            return null;
        } else {
            border = this.$d3;
        }
        Composables.requestFocus(border);
        return Unit.INSTANCE;
    }
}
