/*
 * Holds a switch's checked flag, an animation progress from 0 to 1 and a pending target, and
 * derives a fraction and an offset from them.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import kotlinx.coroutines.Job;

public final class SwitchState {
    public final FloatStateHolder progress;
    public final MutableState pendingTarget;
    public final MutableState checkedState;
    public Job scope;

    public SwitchState(boolean z) {
        this.checkedState = KClassUtils.mutableStateOf(Boolean.valueOf(z));
        this.progress = new FloatStateHolder(z ? 1.0f : 0.0f);
        this.pendingTarget = KClassUtils.mutableStateOf(null);
    }

    public final boolean isPendingFor(RailItem target, boolean z) {
        // Always false when z is true; otherwise it needs some progress and a pending target equal
        // to the given item.
        return !z && this.progress.floatValue() > 0.0f && ObjectsUtil.areEqual((RailItem) this.pendingTarget.getValue(), target);
    }

    public final float getFraction() {
        // Checked uses progress above 0.25 over 0.75, and unchecked uses progress above 0.45 over
        // 0.55, clamped to 0..1; a checked progress of 0.625 gives 0.5.
        return isChecked() ? Coroutines.coerceIn((this.progress.floatValue() - 0.25f) / 0.75f, 0.0f, 1.0f) : Coroutines.coerceIn((this.progress.floatValue() - 0.45f) / 0.55f, 0.0f, 1.0f);
    }

    public final float getOffset() {
        // The offset shrinks to zero as the fraction reaches 1; a fraction of 0.5 gives half the
        // checked offset or half the negated unchecked offset.
        float fraction = 1.0f - getFraction();
        float offset;
        if (isChecked()) {
            float unit = LayoutDimens.unit;
            offset = LayoutDimens.checkedOffset;
        } else {
            float unit = LayoutDimens.unit;
            offset = -LayoutDimens.uncheckedOffset;
        }
        return offset * fraction;
    }

    public final boolean isActive() {
        return isChecked() || this.progress.floatValue() > 0.0f;
    }

    public final boolean isChecked() {
        return ((Boolean) this.checkedState.getValue()).booleanValue();
    }
}
