/*
 * A shared map that is always empty: it reports no entries or names, and its equality depends on
 * emptiness, not on class.
 */
package unnamed;

import java.util.List;
import java.util.Set;

public final class EmptyParameters implements ParameterMap {
    public static final EmptyParameters INSTANCE = new EmptyParameters();

    @Override
    public Set entries() {
        return EmptySets.EMPTY;
    }

    @Override
    public boolean isCaseInsensitive() {
        return true;
    }

    @Override
    public final List getAll(String str) {
        // The getClass call throws NullPointerException for a null name before anything is
        // returned.
        str.getClass();
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        // Any ParameterMap whose isEmpty() is true counts as equal, including another
        // implementation's empty map; null never does.
        if (obj instanceof ParameterMap) {
            ParameterMap parameters = (ParameterMap) obj;
            if (parameters.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean isEmpty() {
        return true;
    }

    @Override
    public final Set names() {
        return EmptySets.EMPTY;
    }

    @Override
    public final String toString() {
        return "Parameters " + EmptySets.EMPTY;
    }
}
