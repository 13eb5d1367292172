/*
 * On release, calls the Invokable held in the state with false, but only if shouldReset was true
 * at construction; otherwise release does nothing.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

public final class FlagResetter implements Releasable2 {
    public final boolean shouldReset;
    public final MutableState lazyState;

    public FlagResetter(MutableState mutableState, boolean shouldReset) {
        this.shouldReset = shouldReset;
        this.lazyState = mutableState;
    }

    @Override // unnamed.Releasable2
    public final void release() {
        if (this.shouldReset) {
            ((Invokable) this.lazyState.getValue()).invoke(Boolean.FALSE);
        }
    }
}
