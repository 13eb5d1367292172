/*
 * Stores a fixed set of render arguments and replays them when called with a Composer and an
 * Integer. The call forwards label, model, style, scale and flags to ContentRenderer.render and
 * returns Unit.
 */
package unnamed;

import kotlin.Unit;

public final class ContentBinder implements SuspendFunction2
{
    public final String label;
    public final SwipeDirection model;
    public final Combinable style;
    public final float scale;
    public final byte flags;
    
    public ContentBinder(final String label, final SwipeDirection model, final Combinable style, final float scale, final int n, final int n2) {
        this.label = label;
        this.model = model;
        this.style = style;
        this.scale = scale;
        // The constructor's n is not stored. n2 is narrowed to a byte, so values outside -128..127
        // wrap.
        this.flags = (byte)n2;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        ((Integer)o2).getClass();
        ContentRenderer.render(this.label, this.model, this.style, this.scale, composer, Assertions.updateChangedFlags(433), this.flags);
        return Unit.INSTANCE;
    }
}
