package unnamed;

import androidx.media3.common.util.Assertions;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * VodItemCallback's other meanings, split off with their lines kept (kind 2's two volume holders, the
 * timeline snapshot, the bounded cache's put, the field accessors): their types (hu9, de9, BoundedCache) are
 * not built.
 */
public final class VodItemCallbackCases {
    public long itemToken;
    public Object item;
    public Object player;

    /**
     * Kind 2 creates the two hu9 holders that setVolume fills. Any other kind starts with de9.a
     * and a null player, which is what toSnapshot expects.
     */
    public VodItemCallbackCases(byte kind) {
        switch (kind) {
            case 2:
                this.item = new hu9();
                this.player = new hu9();
                return;
            default:
                this.itemToken = 0L;
                this.item = de9.a;
                this.player = null;
                return;
        }
    }

    // The high and low 32 bits of the packed value each carry one float sample.
    public void setVolume(long time, long packed) {
        ((hu9) this.item).a(Float.intBitsToFloat((int) (packed >> 32)), time);
        ((hu9) this.player).a(Float.intBitsToFloat((int) (packed & 4294967295L)), time);
    }

    public AudioConfigurator toSnapshot() {
        // When the timeline is not p() and a key is set, the key must be found in it, meaning its
        // index is not -1.
        if (!((de9) this.item).p()) {
            Object key = this.player;
            if (key != null) {
                Assertions.checkArgument(((de9) this.item).b(key) != -1);
            }
        }
        return new AudioConfigurator(this);
    }

    public long getToken() {
        return this.itemToken;
    }

    public Supplier2 getPlayer() {
        return (Supplier2) this.player;
    }

    public String getItem() {
        return (String) this.item;
    }

    public void putInCache(CacheKey key, RequestTarget target, Map extras, long size) {
        BoundedCache cache = (BoundedCache) this.player;
        long maxWeight = cache.maxWeight;
        Map entries = (LinkedHashMap) cache.entries;
        // An entry heavier than the whole cache is never stored here. Any old entry under the key
        // is evicted and the value goes to item instead. For example, with maxWeight 100, a size
        // of 150 bypasses the cache.
        if (size > maxWeight) {
            Object removed = entries.remove(key);
            if (removed != null) {
                cache.weight = cache.currentWeight() - cache.weightOf(key, removed);
                cache.onEntryRemoved(key, removed, null);
            }
            ((PinVerifier) this.item).put(key, target, extras, size);
            return;
        }
        SessionSnapshot sessionSnapshot = new SessionSnapshot(target, extras, size);
        Object previous = entries.put(key, sessionSnapshot);
        // The new entry's weight is added first, then any replaced entry's weight is subtracted.
        // onEntryRemoved receives the replacement.
        cache.weight = cache.currentWeight() + cache.weightOf(key, sessionSnapshot);
        if (previous != null) {
            cache.weight = cache.currentWeight() - cache.weightOf(key, previous);
            cache.onEntryRemoved(key, previous, sessionSnapshot);
        }
        // Trimming after the insert brings the total weight back within maxWeight.
        cache.trimTo(cache.maxWeight);
    }

    public void setPlayer(Object player) {
        this.player = player;
    }

    public void setToken(long token) {
        this.itemToken = token;
    }

    public void setItem(de9 timeline) {
        this.item = timeline;
    }

    /**
     * This leaves every field at its default: a zero token and null item and player.
     */
    public VodItemCallbackCases() {}
}
