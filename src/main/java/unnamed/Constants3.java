/*
 * Holds DEFAULT_MAX, a compile-time int constant equal to zero.
 */
package unnamed;

public abstract class Constants3 {
    public static final int DEFAULT_MAX = 0;

    static {
        int colorValue = ColorValue.defaultColor;
    }
}
