/*
 * Keeps shared easing curves as static constants: two are built from control points and one is
 * reused from EasingCurves.
 */
package unnamed;

public abstract class EasingPresets {
    public static final CubicBezier linear = new CubicBezier(0.0f, 0.0f);
    public static final CubicBezier standard = new CubicBezier(0.3f, 1.0f);
    public static final CubicBezier fastOut = EasingCurves.FAST_OUT_SLOW_IN;
}
