package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;
import java.util.Set;

/**
 * CacheInvalidator's kind 0 (the VOD move repository's counter), split off from it with its lines kept:
 * ContentRepository2 doesn't compile yet. It goes back into CacheInvalidator once that does.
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
        }
    }
}
