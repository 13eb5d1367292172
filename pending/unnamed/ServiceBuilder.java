/*
 * Builder that assembles a Service once. It defaults missing interceptors and, when no client was
 * supplied, creates a CallDispatcher from the context, storage and policy and wraps it in a
 * ServiceClient. A supplied client excludes custom storage and policy. The finished builder itself
 * is passed to the Service constructor.
 */
package unnamed;

import android.content.Context;
import androidx.media3.common.util.Assertions;

public final class ServiceBuilder {
    public StateHolder interceptors;
    public boolean built;
    public ServiceClient client;
    public DefaultStore defaultStore;
    public final Context context;
    public IdGenerator storage;
    public CommonUtils3 policy;

    public ServiceBuilder() {
        this.context = null;
        this.defaultStore = DefaultStore.DEFAULT;
    }

    public ServiceBuilder(Context context) {
        this.context = context;
        this.defaultStore = DefaultStore.DEFAULT;
    }

    /**
     * built is checked with Assertions.checkState before it is set, so every call after the first passes false to
     * that check.
     */
    public final Service build() {
        Assertions.checkState(!this.built);
        this.built = true;
        // A missing interceptor list becomes an empty StateHolder, so Service never receives null
        // here.
        if (this.interceptors == null) {
            this.interceptors = new StateHolder(new wz[0]);
        }
        ServiceClient client = this.client;
        IdGenerator storage = this.storage;
        if (client == null) {
            Context context = this.context;
            if (storage == null) {
                this.storage = new IdGenerator(context, (byte) 10);
            }
            if (this.policy == null) {
                this.policy = CommonUtils3.TypeTen;
            }
            CallDispatcher source = new CallDispatcher(context);
            // The default store is only handed on when there is no context, because the dispatcher
            // only takes it when its source is null.
            DefaultStore defaultStore = context != null ? null : this.defaultStore;
            if (((Context) source.source) == null) {
                source.buffer = defaultStore;
            }
            source.store = this.storage;
            source.queue = this.policy;
            // This guards the dispatcher in case storage is still null after the defaulting above.
            if (((IdGenerator) source.store) == null) {
                source.store = new IdGenerator((Context) source.source, (byte) 10);
            }
            this.client = new ServiceClient(source);
        } else {
            // Storage and policy are only consumed when a dispatcher is built, so setting either
            // alongside a ready client fails the check instead of being silently ignored.
            Assertions.checkState(storage == null);
            Assertions.checkState(this.policy == null);
        }
        return new Service(this);
    }
}
