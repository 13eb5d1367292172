/*
 * Maps a color to its paired content color, using the ColorSchemeState that the composer provides
 * for LOCAL_STYLE.
 */
package unnamed;

public abstract class ThemeColors {

    public static final ByteKeyHolder LOCAL_STYLE = new ByteKeyHolder(new DefaultLocalProvider((byte) 12), (byte) 1);

    /**
     * Checks c against the scheme's colors in a fixed order and returns the paired on-color of the
     * first match, so if two scheme colors are equal the earlier one decides. For example, c equal
     * to secondary returns onSecondary, and with no match ColorValue.fallback is chosen.
     */
    public static long resolveColor(long c, Composer composer) {
        // This startGroup is paired with the endGroup below, and no branch returns early, so both
        // run on every path.
        composer.startGroup(1837505952);
        ColorSchemeState s = (ColorSchemeState) composer.consume(LOCAL_STYLE);
        long k = s.primary.getValue().value;
        int e = ColorValue.mask;
        long r;
        if (ColorUtils.isSameColor(c, k)) {
            r = s.onPrimary.getValue().value;
        } else if (ColorUtils.isSameColor(c, s.secondary.getValue().value)) {
            r = s.onSecondary.getValue().value;
        } else if (ColorUtils.isSameColor(c, s.tertiary.getValue().value)) {
            r = s.onTertiary.getValue().value;
        } else if (ColorUtils.isSameColor(c, s.error.getValue().value)) {
            r = s.onError.getValue().value;
        } else if (ColorUtils.isSameColor(c, s.surface.getValue().value)) {
            r = s.onSurface.getValue().value;
        } else if (ColorUtils.isSameColor(c, s.surfaceVariantKey())) {
            r = s.onSurfaceVariant.getValue().value;
        } else if (ColorUtils.isSameColor(c, s.background.getValue().value)) {
            r = s.onBackground.getValue().value;
        } else if (ColorUtils.isSameColor(c, s.primaryContainer.getValue().value)) {
            r = s.onPrimaryContainer.getValue().value;
        } else if (ColorUtils.isSameColor(c, s.secondaryContainer.getValue().value)) {
            r = s.onSecondaryContainer.getValue().value;
        } else if (ColorUtils.isSameColor(c, s.tertiaryContainer.getValue().value)) {
            r = s.onTertiaryContainer.getValue().value;
        } else if (ColorUtils.isSameColor(c, s.inverseSurface.getValue().value)) {
            r = s.inverseOnSurface.getValue().value;
        } else if (ColorUtils.isSameColor(c, s.outline.getValue().value)) {
            // outline is answered with outlineVariant.
            r = s.outlineVariant.getValue().value;
        } else {
            r = ColorValue.fallback;
        }
        // When the chosen value equals 0x10L, the value the composer provides for
        // DefaultHolder2.instance is returned instead.
        long result = r == 0x10L ? ((ColorValue) composer.consume(DefaultHolder2.instance)).value : r;
        composer.endGroup(false);
        return result;
    }
}
