package unnamed;

import androidx.compose.runtime.State;

/**
 * A two-argument callback that hands the current value of a state holder with both arguments to a three-argument
 * action (its class was lost; written from ScreenContent's call, kind 10: the search screen's state and its actions).
 */
public final class StateActionLambda implements SuspendFunction2 {
    public final State state;
    public final SuspendFunction3 actions;
    public final byte kind;

    public StateActionLambda(State state, SuspendFunction3 actions, byte kind) {
        this.state = state;
        this.actions = actions;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        return this.actions.invoke(this.state.getValue(), first, second);
    }
}
