/*
 * Captures the arguments for one AnimatedColorBorder call, so a caller can run it later with just
 * a composer and an Integer.
 */
package unnamed;

public final class RadiusDrawer implements SuspendFunction2 {

    public final float radius;

    public final Combinable shape;

    public final long startTime;
    public final long endTime;

    public final int flags;

    public final byte style;

    public RadiusDrawer(float radius, Combinable shape, long startTime, long endTime, int flags, int style) {
        this.radius = radius;
        this.shape = shape;
        this.startTime = startTime;
        this.endTime = endTime;
        this.flags = flags;
        // NOTE: explicit conversion because doesn't match the declared type
        this.style = (byte) style;
    }

    @Override
    public final Object invoke(Object composer, Object n) {
        ((Integer) n).getClass();
        // n must be a non-null Integer or the check above throws; bit 0 is then set on the
        // captured flags before updateChangedFlags adjusts them.
        int changed = this.flags | 1;
        changed = Assertions.updateChangedFlags(changed);
        ComposeUtilKt.AnimatedColorBorder(this.radius, this.shape, this.startTime, this.endTime, (Composer) composer, changed, this.style);
        return UnitValue.INSTANCE;
    }
}
