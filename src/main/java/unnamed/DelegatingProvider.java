package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

/**
 * getLifecycle returns the constructor argument unchanged; nothing checks it for null.
 */
public final class DelegatingProvider implements LifecycleOwner {
    public final Lifecycle delegate;

    public DelegatingProvider(Lifecycle dataSource3) {
        this.delegate = dataSource3;
    }

    public final Lifecycle getLifecycle() {
        return this.delegate;
    }
}
