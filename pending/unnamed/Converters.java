/*
 * Holds one shared Converter, created once when the class loads.
 */
package unnamed;

public abstract class Converters {
   public static final Converter CONVERTER = new Converter(new CompositionLocalDefaults((byte) 13), (byte) 1);
}
