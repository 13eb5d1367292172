package unnamed;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.navigation.NavController;

/**
 * A disposable effect's result. Kind 6 (ObservableHandler's effect) takes its destination listener off the
 * controller it was added to.
 */
public final class EffectDisposer implements DisposableEffectResult {
    public final Object owner;
    public final Object target;
    public final byte kind;

    public EffectDisposer(Object owner, Object target, byte kind) {
        this.owner = owner;
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void dispose() {
        if (this.kind == 6) {
            ((NavController) this.owner).removeOnDestinationChangedListener((NavController.OnDestinationChangedListener) this.target);
            return;
        }
        throw new IllegalStateException("EffectDisposer kind " + this.kind + " has no body in the first commit");
    }
}
