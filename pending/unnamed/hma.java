/*
 * Adapts a platform WindowInsetsAnimation to the ima type: the base constructor receives 0, null
 * and 0L, while alpha, duration, interpolated fraction, type mask and fraction updates all go to
 * the wrapped animation.
 */
package unnamed;

import android.view.WindowInsetsAnimation;

public final class hma extends ima {
    public final WindowInsetsAnimation e;

    public hma(WindowInsetsAnimation e) {
        super(0, null, 0L);
        this.e = e;
    }

    @Override
    public final float a() {
        return e.getAlpha();
    }

    @Override
    public final long b() {
        return e.getDurationMillis();
    }

    @Override
    public final float c() {
        return e.getInterpolatedFraction();
    }

    @Override
    public final int d() {
        return e.getTypeMask();
    }

    @Override
    public final void e(float f) {
        e.setFraction(f);
    }
}
