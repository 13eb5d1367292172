/*
 * Creates a fixed set of SpringSpec and SnapSpec constants once at class load. Each stored
 * constant is built from a number and either a size constant or two integer settings.
 */
package unnamed;

public abstract class SpringSpecs {
    public static final SpringSpec STATIC_ZERO;
    public static final SpringSpec LOW_DAMPING;
    public static final SnapSpec BOUNCY_SCALE;
    public static final SnapSpec UNIT_SCALE;
    public static final SnapSpec NEGATIVE_UNIT;
    public static final SnapSpec UNIT_SNAP;
    public static final SnapSpec HALF_SNAP;

    static {
        HttpStatusCode httpStatusCode = HttpStatusCode.BASE;
        new SpringSpec(0.0d, httpStatusCode);
        STATIC_ZERO = new SpringSpec(0.0d, httpStatusCode);
        LOW_DAMPING = new SpringSpec(0.02d, HttpStatusCode.MEDIUM);
        new SpringSpec(0.01d, HttpStatusCode.SMALL);
        new SpringSpec(0.01d, HttpStatusCode.LARGE);
        BOUNCY_SCALE = new SnapSpec(0.2d, 0, 6);
        UNIT_SCALE = new SnapSpec(1.0d, 0, 6);
        NEGATIVE_UNIT = new SnapSpec(-1.0d, 0, 6);
        // UNIT_SNAP and HALF_SNAP share the settings 1 and 2. The other SnapSpec constants use 0
        // and 6.
        UNIT_SNAP = new SnapSpec(1.0d, 1, 2);
        HALF_SNAP = new SnapSpec(0.5d, 1, 2);
    }
}
