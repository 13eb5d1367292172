/*
 * Bundles an enabled flag set at construction, an atomic reference that starts null, and a float
 * state holder that starts at 0.0f.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class AtomicStateHolder {
    public final boolean enabled;
    public final AtomicReference pending;
    public final FloatStateHolder progress;

    public AtomicStateHolder(boolean enabled) {
        this.enabled = enabled;
        this.pending = new AtomicReference<>(null);
        this.progress = new FloatStateHolder(0.0f);
    }
}
