package unnamed;

import androidx.compose.runtime.DisposableEffectResult;

/**
 * A merged effect result picked by kind (its bodies were lost). Kind 5 ends the film list grid's scroll sync
 * (TaskFunction 25): when the grid leaves, the selection drops the job that the grid set on it, unless another grid
 * set its own since.
 */
public final class Pair5 implements DisposableEffectResult {
    public final Object first;
    public final Object second;
    public final byte kind;

    public Pair5(Object first, Object second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final void dispose() {
        if (this.kind != 5) {
            throw new IllegalArgumentException("Pair5 kind " + this.kind + " has no body yet");
        }
        IndexedSelection selection = (IndexedSelection) this.first;
        if (selection.job == this.second) {
            selection.job = null;
        }
    }
}
