/*
 * Forwards system callbacks into a ResourceHolder. Configuration changes are applied, memory
 * pressure empties its caches, and window focus changes update its focus state.
 */
package unnamed;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.view.ViewTreeObserver;

public final class MemoryAndConfigListener implements ComponentCallbacks2, ViewTreeObserver.OnWindowFocusChangeListener {
    public final ResourceHolder owner;

    public MemoryAndConfigListener(ResourceHolder resourceHolder) {
        this.owner = resourceHolder;
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        this.owner.applyConfiguration(configuration);
    }

    @Override
    public final void onLowMemory() {
        ResourceHolder resourceHolder = this.owner;
        // The resource map is cleared first. The cache store is then evicted while holding the
        // CacheHolder's monitor.
        resourceHolder.resourceCache.map.clear();
        CacheHolder cacheHolder = resourceHolder.cacheHolder;
        synchronized (cacheHolder) {
            cacheHolder.store.evictAll();
        }
    }

    @Override
    public final void onTrimMemory(int level) {
        ResourceHolder resourceHolder = this.owner;
        // The trim level is ignored: every level clears the same two caches as onLowMemory.
        resourceHolder.resourceCache.map.clear();
        CacheHolder cacheHolder = resourceHolder.cacheHolder;
        synchronized (cacheHolder) {
            cacheHolder.store.evictAll();
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        // Stores the new focus flag as a boxed Boolean in the holder's window info state.
        this.owner.windowInfo.focused.setValue(Boolean.valueOf(hasFocus));
    }
}
