/*
 * Lazily creates one AppGraphImpl per provider with double-checked locking. The volatile read
 * skips the lock once the instance is set, and the second read under the lock stops two threads
 * from both creating one.
 */
package unnamed;

import app.norverio.NorveRioApplication;

public final class SingletonProvider implements ValueProvider4 {
    public final Object lock = new Object();
    public volatile AppGraphImpl instance;
    public final ComponentSupplier holder;

    public SingletonProvider(ComponentSupplier providerHolder) {
        this.holder = providerHolder;
    }

    @Override
    public final Object provide() {
        AppGraphImpl component = this.instance;
        if (component == null) {
            synchronized (this.lock) {
                component = this.instance;
                if (component == null) {
                    // The holder's application must be the app's Application subclass, or the cast
                    // throws ClassCastException.
                    AppGraphImpl created = new AppGraphImpl(new NavInflater((NorveRioApplication) this.holder.application, (short) 0));
                    component = created;
                    this.instance = component;
                }
            }
        }
        return component;
    }
}
