package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

/**
 * Shown state of a side panel (the rail or sidebar the screens remember): whether it is meant to be shown, and the
 * progress of its show/hide animation, 1 when fully shown and 0 when gone. Both are the runtime's snapshot states.
 */
public final class Options {
    public final FloatStateHolder progress;
    public final MutableState<Boolean> checkedState;

    /** Progress starts at 1 when initially shown and at 0 otherwise. */
    public Options(boolean shown) {
        this.checkedState = SnapshotStateKt.mutableStateOf(shown, SnapshotStateKt.structuralEqualityPolicy());
        this.progress = new FloatStateHolder(shown ? 1.0f : 0.0f);
    }

    public final boolean isChecked() {
        return checkedState.getValue().booleanValue();
    }

    /** True while the panel is meant to be shown or is still animating out. */
    public final boolean isActive() {
        return isChecked() || this.progress.floatValue() > 0.0f;
    }

    /** Asks the panel to hide; its animation then runs the progress down to 0. */
    public final void hide() {
        checkedState.setValue(Boolean.FALSE);
    }
}
