/*
 * Handles a rail being opened by calling one of three callbacks held in Compose MutableState
 * objects. Which callback runs depends on the rail's open trigger, its docked flag and the
 * visibility flag captured at construction.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

public final class ToggleStateAction implements Supplier2 {
    public final RailModel state;
    public final boolean isVisible;
    public final MutableState onHidden;
    public final MutableState onLoading;
    public final MutableState onReady;

    public ToggleStateAction(RailModel panelState, boolean isVisible, MutableState mutableState, MutableState mutableState2, MutableState mutableState3) {
        this.state = panelState;
        this.isVisible = isVisible;
        this.onHidden = mutableState;
        this.onLoading = mutableState2;
        this.onReady = mutableState3;
    }

    @Override
    public final Object invoke() {
        // The trigger and docked flag are read from the model on each call, while isVisible stays
        // as it was at construction.
        OpenTrigger trigger = this.state.trigger;
        boolean isVisible = this.isVisible;
        // Each callback is read with getValue only when it is invoked, so the value currently held
        // by that state is used.
        MutableState mutableState = this.onHidden;
        MutableState mutableState2 = this.onLoading;
        MutableState mutableState3 = this.onReady;
        // For a directional-key opening of a rail that is not docked, the hide callback receives
        // the return target. Otherwise visibility chooses between the loading and ready callbacks.
        if (trigger instanceof OpenedByDirectionalKey) {
            // A docked rail opened by key falls through to the same loading-or-ready choice as a
            // direct opening.
            if (!this.state.docked) {
                ((Invokable) mutableState.getValue()).invoke(((OpenedByDirectionalKey) trigger).returnTarget);
            } else if (!isVisible) {
                ((Supplier2) mutableState2.getValue()).invoke();
            } else {
                ((Supplier2) mutableState3.getValue()).invoke();
            }
        } else if (ObjectsUtil.areEqual(trigger, OpenedDirectly.INSTANCE)) {
            // Example: a direct opening with isVisible false calls the loading callback, and with
            // true the ready callback.
            if (!isVisible) {
                ((Supplier2) mutableState2.getValue()).invoke();
            } else {
                ((Supplier2) mutableState3.getValue()).invoke();
            }
        } else {
            // Any other trigger goes to Unreachable.fail, and the method returns null instead of
            // the unit value.
            Unreachable.fail();
            return null;
        }
        return UnitValue.INSTANCE;
    }
}
