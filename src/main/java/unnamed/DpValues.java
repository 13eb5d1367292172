package unnamed;

/** Compose's special dp values as the compiled callers read them (a dp is its float value). */
public final class DpValues {
    /** Dp.Unspecified: no bound. */
    public static final float UNSPECIFIED = Float.NaN;

    private DpValues() {
    }
}
