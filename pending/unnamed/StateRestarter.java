/*
 * Attaches a registry callback and a lifecycle observer to an owner at most once, and only while
 * the owner's lifecycle is still INITIALIZED. The two-argument constructor stores the owner and
 * registry that attachOnce casts and uses; the no-argument constructor sets only default state,
 * lock and enabled.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public final class StateRestarter {
    public boolean attached;
    public Cloneable cache;
    public Object lock;
    public Object owner;
    public boolean restored;
    public Object registry;
    public Object state;
    public boolean enabled;

    public StateRestarter(int i) {
    }

    public StateRestarter() {
        this.state = Defaults.DEFAULT_STATE;
        this.enabled = true;
        ConverterOption option = OptionDefaults.DEFAULT_OPTION;
        this.lock = Locks.DEFAULT_LOCK;
    }

    public StateRestarter(DelegatingProvider2 owner, AttachCallback registry) {
        this.owner = owner;
        this.registry = registry;
        this.state = new PageLoader3((byte) 16);
        long[] emptyGroup = TableSizes.EMPTY_GROUP;
        this.lock = new PropertyMap();
        this.restored = true;
    }

    /**
     * Must run while the owner's lifecycle is still INITIALIZED, and only once; otherwise a
     * failure is reported and nothing is attached.
     */
    public final void attachOnce() {
        // The cast and the lifecycle call need an owner set by the two-argument constructor.
        LifecycleOwner owner_ = (DelegatingProvider2) this.owner;
        if (owner_.lifecycle().currentState == Lifecycle.State.INITIALIZED) {
            if (!this.attached) {
                ((AttachCallback) this.registry).invoke();
                owner_.lifecycle().addObserver(new LifecycleEventHandler(this, (byte) 1));
                // Set only after both steps return, so if either throws, a later call may try
                // again.
                this.attached = true;
                return;
            }
            // A second call fails even while the owner is still initializing.
            Preconditions3.fail("SavedStateRegistry was already attached.");
            return;
        }
        Preconditions3.fail("Restarter must be created only during owner's initialization stage");
    }
}
