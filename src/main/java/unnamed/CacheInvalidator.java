/*
 * Room invalidation observer that receives the names of changed tables and picks a branch by the
 * kind byte. In that branch it casts the shared target and updates that object's gates, filters,
 * caches or counters. Kinds 1 and 2 mirror each other with film and series swapped, and they
 * differ in two places. Kind 2 first drops VodRepository2's skip tables before its unblock check.
 * Only kind 1 also advances the repository's refresh revision. A kind outside 0 to 2 matches no
 * case, so the notification is ignored.
 */
package unnamed;

import androidx.room.InvalidationTracker;
import kotlinx.coroutines.flow.MutableStateFlow;
import java.util.Set;

/**
 * Handles change notifications for table names. Kind 0 only bumps a counter (the phone's VOD gateway,
 * ContentRepository2), kind 1 serves the film repository, and kind 2 the series repository.
 */
public final class CacheInvalidator extends InvalidationTracker.Observer {
    public final byte kind;
    /**
     * Its runtime type must match kind: ContentRepository2 for 0, VodRepository for 1,
     * VodRepository2 for 2. Any other type makes the cast throw ClassCastException.
     */
    public final Object target;

    public CacheInvalidator(Object target, String[] tableNames, byte kind) {
        super(tableNames);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onInvalidated(Set set) {
        byte kind = this.kind;
        int zero = 0;
        MediaKind film = MediaKind.FILM;
        MediaKind series = MediaKind.SERIES;
        Object target = this.target;
        // Throws NullPointerException at once if the changed-table set is null, before any branch
        // reads it.
        set.getClass();
        switch (kind) {
            case 0:
                {
                    ((ContentRepository2) target).requestCounter.incrementAndGet();
                    return;
                }
            case 1: {
                VodRepository repo = (VodRepository) target;
                TableNameFilter filter = repo.getUncachedTableFilter();
                CacheInvalidationBus bus = repo.getInvalidationBus();
                ContentGate gate = repo.getSourceState();
                // When the film gate permits these tables, the film gate is unblocked and the
                // uncached filter cleared only if the gate does not allow all keys and either the
                // film gate is inactive or the bus does not cover the set.
                if (gate.isPermitted(film, set)) {
                    if (!gate.allowsAllKeys(film, set) && (!gate.isActive(film) || !bus.covers(film, set))) {
                        gate.unblock(film);
                        filter.clear();
                    }
                    // The guard counter is incremented only while the gate's enabled flag is
                    // false, whether or not the unblock above ran.
                    if (!gate.enabled) {
                        gate.getGuard(film).incrementAndGet();
                    }
                } else {
                    boolean seriesAccessible = gate.canAccessWithKeys(series, set);
                    if (!seriesAccessible) {
                        filter.getClass();
                        // These are the changed tables the filter does not list. The filter is
                        // cleared only if at least one remains and the bus finds no film key set
                        // for them.
                        Set missing = CommonUtils2.minusAll(set, (Iterable) filter.getTables());
                        if (!missing.isEmpty()) {
                            bus.getClass();
                            if ((bus.lookup(film, missing) != null ? 1 : zero) == 0) {
                                filter.clear();
                            }
                        }
                    }
                    bus.getClass();
                    // A non-null key set leads to a targeted invalidateCountries. A null result
                    // leads to a full invalidateCache only when series access was refused. When
                    // series is accessible and the lookup is null, no cache is touched.
                    Set keys = bus.lookup(film, set);
                    if (keys != null) {
                        repo.invalidateCountries(keys);
                    } else if (!seriesAccessible) {
                        repo.invalidateCache();
                    }
                    if (!seriesAccessible) {
                        // The revision is read as a Number and stored back as a Long one higher,
                        // for example 4 becomes 5. It advances only when series access was
                        // refused.
                        MutableStateFlow revision = repo.getRefreshSignal();
                        Object value;
                        // retry until the revision counter is bumped atomically
                        while (!revision.compareAndSet(value = revision.getValue(), ((Number) value).longValue() + 1L)) {
                        }
                    }
                }
                return;
            }
            case 2: {
                VodRepository2 repo = (VodRepository2) target;
                TableNameFilter filter = repo.getTableSet();
                CacheInvalidationBus hub = repo.getInvalidationHub();
                ContentGate gate = repo.getConnectivity();
                if (gate.isPermitted(series, set)) {
                    // If only skipped tables changed, nonSkipped is empty and the unblock step is
                    // skipped, but the guard increment below still runs while the gate is
                    // disabled.
                    Set nonSkipped = CommonUtils2.minusAll(set, (Iterable) VodRepository2.Companion.getSKIP_TABLES());
                    if (!nonSkipped.isEmpty() && !gate.allowsAllKeys(series, nonSkipped) && (!gate.isActive(series) || !hub.covers(series, nonSkipped))) {
                        gate.unblock(series);
                        filter.clear();
                    }
                    if (!gate.enabled) {
                        gate.getGuard(series).incrementAndGet();
                    }
                } else {
                    // Mirrors the film branch of kind 1, with series keys looked up on the hub.
                    // There is no revision bump after the cache step.
                    boolean filmAccessible = gate.canAccessWithKeys(film, set);
                    if (!filmAccessible) {
                        filter.getClass();
                        Set missing = CommonUtils2.minusAll(set, (Iterable) filter.getTables());
                        if (!missing.isEmpty()) {
                            hub.getClass();
                            if ((hub.lookup(series, missing) != null ? 1 : zero) == 0) {
                                filter.clear();
                            }
                        }
                    }
                    hub.getClass();
                    Set keys = hub.lookup(series, set);
                    if (keys != null) {
                        repo.invalidateCountries(keys);
                    } else if (!filmAccessible) {
                        repo.invalidateCache();
                    }
                }
                return;
            }
        }
    }
}
