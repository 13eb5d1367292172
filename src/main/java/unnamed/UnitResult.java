package unnamed;

import kotlin.Unit;

/** Kotlin's {@link Unit} value, under the names its callers read it by. */
public final class UnitResult {
    public static final Unit INSTANCE = Unit.INSTANCE;
    public static final Unit instance = Unit.INSTANCE;
    public static final Unit VALUE = Unit.INSTANCE;

    private UnitResult() {
    }
}
