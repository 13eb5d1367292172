package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import kotlin.jvm.functions.Function1;

/**
 * A composition's observable value: a thin wrapper of the runtime's {@link State} (a {@link MutableState} where the
 * value is written), reads and writes of which the runtime tracks.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class ObservableValue implements MutableState {
    public final State state;

    public ObservableValue(State state) {
        this.state = state;
    }

    @Override
    public Object getValue() {
        return state.getValue();
    }

    @Override
    public void setValue(Object value) {
        ((MutableState) state).setValue(value);
    }

    @Override
    public Object component1() {
        return getValue();
    }

    @Override
    public Function1 component2() {
        return ((MutableState) state).component2();
    }
}
