package unnamed;

import kotlin.Unit;

/** Holds Kotlin's {@link Unit} value for the callers that read it here. */
public final class UnitValue {
    public static final Unit INSTANCE = Unit.INSTANCE;

    private UnitValue() {
    }
}
