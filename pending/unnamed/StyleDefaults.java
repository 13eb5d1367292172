/*
 * Holds a shared instance and an empty persistent map as default style.
 */
package unnamed;

public final class StyleDefaults {
    public static final StyleDefaults instance = new StyleDefaults();
    public static final PersistentMap defaultStyle = PersistentMap.EMPTY2;
}
