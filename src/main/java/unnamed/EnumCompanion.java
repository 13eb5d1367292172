package unnamed;

/**
 * Companion object of an enum class; kind tells which enum it belongs to (1: SubscriptionPeriod).
 */
public final class EnumCompanion {
    public final byte kind;

    public EnumCompanion(byte kind) {
        this.kind = kind;
    }
}
