package unnamed;

import androidx.compose.runtime.MutableState;

/**
 * Kind 8: the episode overlay's handler that hands its argument to the latest callback its state holds (the overlay
 * keeps the callback in a state so that the handler, built once, calls the current one).
 */
public final class StateForwarder implements Invokable {
    public final MutableState state;
    public final byte kind;

    public StateForwarder(MutableState state, byte kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        ((Invokable) state.getValue()).invoke(value);
        return kotlin.Unit.INSTANCE;
    }
}
