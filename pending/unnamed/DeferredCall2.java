package unnamed;

import kotlin.Unit;

public final class DeferredCall2 implements SuspendFunction2 {
    public final boolean enabled;
    public final String label;
    public final float scale;
    public final Combinable style;
    public final String text;
    public final boolean visible;

    public DeferredCall2(String text, String label, boolean enabled, boolean visible, float scale, Combinable style, int flags) {
        this.text = text;
        this.label = label;
        this.enabled = enabled;
        this.visible = visible;
        this.scale = scale;
        this.style = style;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer2 j = (Composer2) obj;
        ((Integer) obj2).getClass();
        // render always receives changed(1), whatever obj2 holds. obj2 only has to be a non-null
        // Integer.
        int flags = ComposerUtils.changed(1);
        DeferredCallHelpers.render(this.text, this.label, this.enabled, this.visible, this.scale, this.style, j, flags);

        return Unit.INSTANCE;
    }
}
