package unnamed;

/**
 * Neutral modifier. Combining returns the other modifier, folding returns the initial value and
 * every predicate holds.
 */
public final class IdentityModifier implements gp5 {
    public static final IdentityModifier INSTANCE = new IdentityModifier();

    @Override
    public final Object b(SuspendFunction2 operation, Object initial) {
        return initial;
    }

    @Override
    public final gp5 d(gp5 modifier) {
        return modifier;
    }

    @Override
    public final boolean a(Invokable predicate) {
        return true;
    }

    @Override
    public final String toString() {
        return "Modifier";
    }
}
