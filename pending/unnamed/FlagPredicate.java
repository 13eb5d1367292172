/*
 * Tests whether a StateData argument has a stored flag and returns the answer as a boxed Boolean.
 */
package unnamed;

public final class FlagPredicate implements Invokable {
    public final byte variant;
    public final byte flag;

    public FlagPredicate(int i, byte b) {
        this.variant = b;
        // Only the low eight bits of the int are kept when it is narrowed to a byte.
        this.flag = (byte) i;
    }

    @Override
    public final Object invoke(Object obj) {
        // Both branches run the same flag test, so variant does not change the result.
        switch (this.variant) {
            case 0:
                return Boolean.valueOf(((StateData) obj).hasFlag(this.flag));
            default:
                return Boolean.valueOf(((StateData) obj).hasFlag(this.flag));
        }
    }
}
