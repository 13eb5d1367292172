/*
 * Shared visual constants: a base color copied from PlayerStrings.baseColor and four float sizes
 * assigned in the static initializer.
 */
package unnamed;

public abstract class DimensionDefaults {
    public static final long baseColor = PlayerStrings.baseColor;
    public static final float spacingSmall;
    public static final float spacingMedium;
    public static final float strokeWidth;
    public static final float itemWidth;

    static {
        spacingSmall = 4;
        spacingMedium = 5;
        strokeWidth = 1;
        itemWidth = 110;
    }
}
