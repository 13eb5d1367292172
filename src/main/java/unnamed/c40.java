package unnamed;

import androidx.room.InvalidationTracker;
import java.util.Set;

/**
 * Room's table observer under the name its callers use: a change to one of the observed tables
 * reaches {@link #i0}.
 */
public abstract class c40 extends InvalidationTracker.Observer {
    public c40(String[] tableNames) {
        super(tableNames);
    }

    @Override
    public final void onInvalidated(Set<String> tables) {
        i0(tables);
    }

    /** Called with the names of the changed tables. */
    public abstract void i0(Set set);
}
