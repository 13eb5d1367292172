/*
 * Six TypeRole constants created at class load by FontFamilies.create. They use the sans-serif,
 * serif, monospace, rounded, condensed and handwritten families, so each one holds a font-family
 * role whatever its name says.
 */
package unnamed;

public abstract class ThemeTokens {
  public static final TypeRole colorPrimary = FontFamilies.create(FontFamilies.sansSerif);
  public static final TypeRole colorSecondary = FontFamilies.create(FontFamilies.serif);
  public static final TypeRole colorSurface = FontFamilies.create(FontFamilies.monospace);
  public static final TypeRole colorBackground = FontFamilies.create(FontFamilies.rounded);
  public static final TypeRole colorError = FontFamilies.create(FontFamilies.condensed);
  public static final TypeRole bodyText = FontFamilies.create(FontFamilies.handwritten);
}
