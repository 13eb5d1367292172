/*
 * Adapts one of three Invokable types to java.util.function.Function, chosen by $r8$classId. Id 0
 * casts a MappingFunction's result to AtomicLong, id 1 casts a DatabaseQueryHandler's result to
 * Set, and any other id casts a SwitchingMapper's result to AtomicLong.
 */
package unnamed;

import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Function;

public final class TypedMapper implements Function {
    public final byte $r8$classId;
    public final Invokable $stack;

    public TypedMapper(Invokable invokable, byte b) {
        this.$r8$classId = b;
        this.$stack = invokable;
    }

    @Override
    public final Object apply(Object obj) {
        // A $stack of the wrong type for its id fails with ClassCastException on the first apply.
        switch (this.$r8$classId) {
            case 0:
                return (AtomicLong) ((MappingFunction) this.$stack).invoke(obj);
            case 1:
                return (Set) ((DatabaseQueryHandler) this.$stack).invoke(obj);
            default:
                return (AtomicLong) ((SwitchingMapper) this.$stack).invoke(obj);
        }
    }
}
