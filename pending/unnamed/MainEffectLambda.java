package unnamed;

import androidx.compose.runtime.State;
import app.norverio.MainActivity;
import kotlin.Unit;

/**
 * A suspend lambda of the shell (its body was lost); kind picks the body. Kind 2 is MainScreenContent3's effect, run
 * again whenever the entitlement or whether an import runs changes: the activity's playback gate is applied again, as
 * onStart applies it. While an import runs or the entitlement does not let the user through, playback is locked;
 * once both allow it, the zap controller is in the foreground again, so zaps run.
 */
public final class MainEffectLambda implements SuspendFunction2 {
    public final byte kind;
    public final MainActivity activity;
    /** Whether an import runs, read when the effect runs. */
    public final State pendingImport;

    /** {@code continuation} is the compiled lambda's completion, null for the lambda itself. */
    public MainEffectLambda(byte kind, Object continuation, MainActivity activity, State pendingImport) {
        this.kind = kind;
        this.activity = activity;
        this.pendingImport = pendingImport;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        if (this.kind != 2) {
            throw new IllegalStateException("No shell effect of kind " + this.kind);
        }
        ZapController zap = this.activity.getZap();
        if (!(Boolean) this.pendingImport.getValue() && this.activity.canPlay()) {
            zap.onForeground();
        } else {
            zap.lockPlayback();
        }
        return Unit.INSTANCE;
    }
}
