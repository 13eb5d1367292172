package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;
import java.util.Set;

/**
 * CacheInvalidator's kinds 0 and 2 (the VOD move repository's counter and the series repository), split off from it
 * with their lines kept: ContentRepository2 and VodRepository2 don't compile yet. They go back into CacheInvalidator
 * once those do.
 */
public final class CacheInvalidatorCases extends c40 {
    public final byte kind;
    public final Object target;

    public CacheInvalidatorCases(Object target, String[] tableNames, byte kind) {
        super(tableNames);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void i0(Set set) {
        byte kind = this.kind;
        int zero = 0;
        MediaKind film = MediaKind.FILM;
        MediaKind series = MediaKind.SERIES;
        Object target = this.target;
        set.getClass();
        switch (kind) {
            case 0:
                {
                    ((ContentRepository2) target).requestCounter.incrementAndGet();
                    return;
                }
            default: {
                VodRepository2 repo = (VodRepository2) target;
                kq7 filter = repo.tableSet;
                PanelController hub = repo.invalidationHub;
                ContentGate gate = repo.connectivity;
                if (gate.isPermitted(series, set)) {
                    // SKIP_TABLES are ignored here. If only skipped tables changed, no unblock or
                    // clear happens. Unlike kind 1, this path never bumps a revision.
                    Set nonSkipped = CommonUtils2.minusAll(set, (Iterable) VodRepository2.SKIP_TABLES);
                    if (!nonSkipped.isEmpty() && !gate.allowsAllKeys(series, nonSkipped) && (!gate.isActive(series) || !hub.covers(series, nonSkipped))) {
                        gate.unblock(series);
                        filter.c();
                    }
                    if (!gate.enabled) {
                        gate.getGuard(series).incrementAndGet();
                    }
                } else {
                    boolean filmAccessible = gate.canAccessWithKeys(film, set);
                    if (!filmAccessible) {
                        filter.getClass();
                        Set missing = CommonUtils2.minusAll(set, (Iterable) (Set) filter.r);
                        if (!missing.isEmpty()) {
                            hub.getClass();
                            if ((hub.lookup(series, missing) != null ? 1 : zero) == 0) {
                                filter.c();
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
