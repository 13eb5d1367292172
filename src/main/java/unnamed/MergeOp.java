package unnamed;

import java.util.function.BiFunction;

/** The sum of two counts, for {@code Map.merge}: the skip tallies (20) and the group counts (21). */
public final class MergeOp implements BiFunction {
    public final byte kind;

    public MergeOp(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object a, Object b) {
        return ((Number) a).intValue() + ((Number) b).intValue();
    }
}
