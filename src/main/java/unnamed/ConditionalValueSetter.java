/*
 * Fills a MutableState with a fallback input when no current input was supplied at construction,
 * returning UnitValue.INSTANCE in all cases.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

public final class ConditionalValueSetter implements Supplier2 {
    public final byte mode;
    public final RepositoryInput current;
    public final MutableState state;
    public final RepositoryInput fallback;

    public ConditionalValueSetter(RepositoryInput repositoryInput, MutableState mutableState, RepositoryInput repositoryInput2, byte b) {
        this.mode = b;
        this.current = repositoryInput;
        this.state = mutableState;
        this.fallback = repositoryInput2;
    }

    @Override // unnamed.Supplier2
    public final Object invoke() {
        // All four branches are identical, so the mode byte does not change the outcome.
        switch (this.mode) {
            case 0:
                // The check reads the field captured at construction, not the state's value, so
                // each invoke with a null current writes fallback again, even after the state was
                // changed elsewhere.
                if (this.current == null) {
                    this.state.setValue(this.fallback);
                }
                return UnitValue.INSTANCE;
            case 1:
                if (this.current == null) {
                    this.state.setValue(this.fallback);
                }
                return UnitValue.INSTANCE;
            case 2:
                if (this.current == null) {
                    this.state.setValue(this.fallback);
                }
                return UnitValue.INSTANCE;
            default:
                if (this.current == null) {
                    this.state.setValue(this.fallback);
                }
                return UnitValue.INSTANCE;
        }
    }
}
