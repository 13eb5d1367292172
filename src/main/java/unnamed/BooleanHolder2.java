/*
 * Wraps one immutable boolean, with shared FALSE and TRUE instances for reuse.
 */
package unnamed;

public final class BooleanHolder2 {
    public static final BooleanHolder2 FALSE = new BooleanHolder2(false);
    public static final BooleanHolder2 TRUE = new BooleanHolder2(true);
    public final boolean value;

    public BooleanHolder2(boolean value) {
        this.value = value;
    }
}
