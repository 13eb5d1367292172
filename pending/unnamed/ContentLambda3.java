/*
 * Holds the arguments for one done-toast render, so that invoking it with a composer and change
 * flags calls TvAppUtils.renderDoneToast with them again.
 */
package unnamed;

public final class ContentLambda3 implements SuspendFunction2 {

    public final ToastModel model;
    public final Supplier2 tint;
    public final String label;
    public final float radius;
    public final String description;
    public final int periodY;
    public final byte widthHeight;

    public ContentLambda3(final ToastModel model, final String label, final Supplier2 tint, final float radius, final String description, final int periodY, final int widthHeight) {
        this.model = model;
        this.label = label;
        this.tint = tint;
        this.radius = radius;
        this.description = description;
        this.periodY = periodY;
        // Narrowed to a byte, so only the low eight bits of the passed int survive; 300 becomes
        // 44.
        this.widthHeight = (byte) widthHeight;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Bit 0 is forced on in the stored flags before RecomposeFlags.update; the incoming
        // changed value is only cast and null-checked, never read.
        int changedFlags = RecomposeFlags.update(periodY | 1);
        TvAppUtils.renderDoneToast(model, label, tint, radius, description, composer, changedFlags, widthHeight);
        return UnitValue.INSTANCE;
    }
}
