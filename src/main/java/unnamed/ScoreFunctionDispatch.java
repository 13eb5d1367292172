package unnamed;

import java.util.function.BiFunction;

/**
 * The remapping function callers hand to Map.merge to keep a count per key (Integer::sum). Each
 * call site has its own kind; every kind the callers build adds the two counts.
 */
public final class ScoreFunctionDispatch implements BiFunction<Object, Object, Object> {
    public final byte kind;

    public ScoreFunctionDispatch(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object old, Object value) {
        return ((Number) old).intValue() + ((Number) value).intValue();
    }
}
