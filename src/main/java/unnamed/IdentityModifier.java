/*
 * The neutral modifier: apply returns initial without calling operation, combine returns the other
 * modifier unchanged, and matches accepts every predicate. One shared INSTANCE serves all uses.
 */
package unnamed;

public final class IdentityModifier implements Combinable {
    public static final IdentityModifier INSTANCE = new IdentityModifier();

    @Override
    public final Object apply(SuspendFunction2 operation, Object initial) {
        return initial;
    }

    @Override
    public final Combinable combine(Combinable modifier) {
        return modifier;
    }

    @Override
    public final boolean matches(Invokable predicate) {
        return true;
    }

    @Override
    public final String toString() {
        return "Modifier";
    }
}
