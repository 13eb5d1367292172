/*
 * Supplier that clears a MutableState holding a Pair3 only when the pair's second value, read as a
 * Number, equals expectedId. A null state or a different id is left as it is, and Unit is returned
 * in every case. Both branches of the mode switch run this same check.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;

public final class ClearIfMatch implements Supplier2 {
    public final byte mode;
    public final int expectedId;
    public final MutableState state;

    public ClearIfMatch(int expectedId, MutableState state, byte mode) {
        this.mode = mode;
        this.expectedId = expectedId;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        byte mode = this.mode;
        Unit unit = Unit.INSTANCE;
        MutableState state = this.state;
        int expectedId = this.expectedId;
        switch (mode) {
            case 0:
                {
                    Pair3 value = (Pair3) state.getValue();
                    // Example: expectedId 7 with a stored second of 7 sets the state to null; a
                    // second of 8 keeps the pair.
                    if (value != null && ((Number) value.second).intValue() == expectedId) {
                        state.setValue(null);
                    }
                    return unit;
                }
            default:
                {
                    Pair3 value = (Pair3) state.getValue();
                    if (value != null && ((Number) value.second).intValue() == expectedId) {
                        state.setValue(null);
                    }
                    return unit;
                }
        }
    }
}
