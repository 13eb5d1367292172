package unnamed;

import androidx.compose.runtime.MutableState;

/** Kind 24: closes the player screen's details dialog (its state goes back to null). */
public final class ClearValue implements Supplier2 {
    public final MutableState state;
    public final byte kind;

    public ClearValue(MutableState state, byte kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        state.setValue(null);
        return kotlin.Unit.INSTANCE;
    }
}
