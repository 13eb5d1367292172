/*
 * Holds one Supplier2 whose value is read in two ways. calculatePosition treats the value as a
 * Duration2 that packs an x and y offset. createMemoryCache treats it as a Number that gives the
 * maximum size. configureFactory or useDefaultFactory must set the supplier before
 * createMemoryCache is called, or that method calls Preconditions2.illegalState instead of
 * building a cache.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;
import android.app.ActivityManager;
import android.content.Context;

import java.util.LinkedHashMap;

public final class MemoryCacheFactory implements PositionCalculator {
    public Supplier2 maxSizeBytesFactory;

    public MemoryCacheFactory() {
    }

    public MemoryCacheFactory(int i) {
    }

    @Override
    public final long calculatePosition(Payload payload, long windowSize, LayoutDirection context2, long contentSize) {
        // Each packed long keeps x in its high 32 bits and y in its low 32 bits, so a value of (10
        // << 32) | 5 gives offsetX 10 and offsetY 5.
        long offset = ((Duration2) this.maxSizeBytesFactory.value()).packed;
        int offsetX = (int) (offset >> 32);
        int contentWidth = (int) (contentSize >> 32);
        int windowWidth = (int) (windowSize >> 32);
        boolean isLtr = context2 == LayoutDirection.Ltr;
        int x = UiTypeUtils.clampDistance(payload.x + offsetX, contentWidth, windowWidth, isLtr);
        // The y axis always passes true, so the layout direction changes only how x is clamped.
        int y = UiTypeUtils.clampDistance(payload.y + (int) (offset & 4294967295L), (int) (contentSize & 4294967295L), (int) (4294967295L & windowSize), true);
        // The result is repacked the same way, with y masked so that a negative value does not
        // overwrite the x bits.
        return (y & 4294967295L) | ((long) x << 32);
    }

    public final MemoryCacheHolder createMemoryCache() {
        CacheStats cacheStats = new CacheStats((byte) 8);
        Supplier2 action = this.maxSizeBytesFactory;
        if (action != null) {
            long longValue = ((Number) action.value()).longValue();
            StrongCacheStore store = new StrongCacheStore();
            store.maxSize = longValue;
            store.stats = cacheStats;
            LruStore lruStore = new LruStore();
            lruStore.owner = store;
            // With access order set to true, the map iterates from the least recently accessed
            // entry, which gives the LRU order.
            lruStore.map = new LinkedHashMap<>(0, 0.75f, true);
            // The same value limits both StrongCacheStore and the LruStore it owns.
            lruStore.maxSize = longValue;
            if (longValue <= 0) {
                Preconditions2.illegalArgument("maxSize <= 0");
                throw null;
            }
            store.entries = lruStore;
            return new MemoryCacheHolder(store, cacheStats);
        }
        Preconditions2.illegalState("maxSizeBytesFactory == null");
        return null;
    }

    public final void useDefaultFactory() {
        this.maxSizeBytesFactory = new DefaultValueProvider((byte) 18);
    }

    public static void configureFactory(MemoryCacheFactory memoryCacheFactory, Context context) {
        double d;
        try {
            Object systemService = context.getSystemService(ActivityManager.class);
            // If getSystemService returns null, getClass throws NullPointerException, and the
            // catch below falls back to 0.2.
            systemService.getClass();
            // The chosen fraction is 0.15 on a low-RAM device and 0.2 on any other device.
            d = ((ActivityManager) systemService).isLowRamDevice() ? 0.15d : 0.2d;
        } catch (Exception unused) {
            d = 0.2d;
        }
        if (0.0d > d || d > 1.0d) {
            Preconditions2.illegalArgument("percent must be in the range [0.0, 1.0].");
            return;
        }
        memoryCacheFactory.maxSizeBytesFactory = new PercentMaxSizeProvider(d, context);
    }
}
