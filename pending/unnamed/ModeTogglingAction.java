/*
 * Runs one of three actions chosen by kind against two MutableState values. Kind 0 steps the edit
 * mode back as its inline comment describes. Kind 1 resets the mode to NONE and hides the view.
 * Any other kind treats both states as suppliers. Unit is returned except on the Unreachable.fail
 * path.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;

public final class ModeTogglingAction implements Supplier2 {
    public final byte kind;
    public final MutableState mode;
    public final MutableState visible;

    public ModeTogglingAction(MutableState mutableState, MutableState mutableState2, byte kind) {
        this.kind = kind;
        this.mode = mutableState;
        this.visible = mutableState2;
    }

    @Override
    public final Object invoke() {
        byte kindValue = this.kind;
        EditMode none = EditMode.NONE;
        Unit unitValue = Unit.INSTANCE;
        MutableState mutableState = this.visible;
        MutableState mutableState2 = this.mode;
        switch (kindValue) {
            case 0:
                // Kind 0 steps back by mode ordinal. Ordinal 0 hides the view. Ordinals 1 and 2
                // reset the mode to NONE. Ordinal 3 switches to MOVE_CATEGORY. Any other ordinal
                // goes to Unreachable.fail.
                int ordinal = ((EditMode) mutableState2.getValue()).ordinal();
                if (ordinal != 0) {
                    if (ordinal != 1 && ordinal != 2) {
                        if (ordinal == 3) {
                            mutableState2.setValue(EditMode.MOVE_CATEGORY);
                            break;
                        } else {
                            Unreachable.fail();
                            // Reached only if Unreachable.fail returns; invoke then returns null
                            // instead of Unit.
                            unitValue = null;
                            break;
                        }
                    } else {
                        mutableState2.setValue(none);
                        break;
                    }
                } else {
                    mutableState.setValue(Boolean.FALSE);
                    break;
                }
            case 1:
                // The mode is reset first and visibility cleared second.
                mutableState2.setValue(none);
                mutableState.setValue(Boolean.FALSE);
                break;
            default:
                // In this branch both states hold Supplier2 values; the one held by visible runs
                // only when the mode's supplier returns false.
                if (!((Boolean) ((Supplier2) mutableState2.getValue()).invoke()).booleanValue()) {
                    ((Supplier2) mutableState.getValue()).invoke();
                }
                break;
        }
        return unitValue;
    }
}
