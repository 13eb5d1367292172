/*
 * Composable lambda body that draws a ComposeHelpers2.Divider with the captured position, image
 * loader and default mask each time it runs, then returns Unit.
 */
package unnamed;

public final class PositionUpdater implements SuspendFunction2 {
    public final long $position;
    public final Combinable $imageLoader;
    public final byte $$default;

    public PositionUpdater(long j, Combinable combinable, int i, int i2) {
        this.$position = j;
        this.$imageLoader = combinable;
        // Only the low eight bits of i2 are kept as the default mask.
        this.$$default = (byte) i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int flags = Assertions.changedFlags(1);
        ComposeHelpers2.Divider(this.$position, this.$imageLoader, composer, flags, this.$$default);
        return UnitValue.INSTANCE;
    }
}
