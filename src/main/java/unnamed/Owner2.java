package unnamed;

import androidx.compose.runtime.State;
import kotlin.jvm.functions.Function0;

/**
 * A merged no-argument lambda over a state. Kind 2 is the owner a route-restore effect gives to its
 * {@link RouteRestorer} (RouteKeys.renderContent's effect, StateMachineTask kind 1): its state holds the latest
 * content callback (rememberUpdatedState), which {@link #clear()} runs when the restorer is released. Kind 25
 * (AppUtils2's remembered supplier) has no body in the first commit.
 */
public final class Owner2 implements Supplier2 {
    public final State state;
    public final byte kind;

    public Owner2(State state, byte kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (this.kind == 2) {
            ((Function0) this.state.getValue()).invoke();
            return UnitValue.INSTANCE;
        }
        throw new IllegalStateException("Owner2 kind " + this.kind + " has no body in the first commit");
    }

    /** Runs the owner's latest content callback (the restorer lets go of this owner). */
    public final void clear() {
        invoke();
    }
}
