package unnamed;

import androidx.compose.ui.Modifier;

/**
 * A text in a {@link AppTextStyle} style and a colour, drawn by {@link HeaderComposablesKt#StyledText}. It keeps the compiled
 * calling convention of its callers; a set bit of {@code defaults} leaves a parameter at its default (bit 8 modifier:
 * none, bit 16 maxLines: no limit). The last two parameters are ones every caller leaves at their defaults.
 */
public final class AppText {
    private AppText() {
    }

    public static void text(String text, AppTextStyle style, long color, Combinable modifier, int maxLines, int extra,
            Object extraValue, Composer composer, int changed, int defaults) {
        Modifier shown = (defaults & 0x8) != 0 || modifier == null ? Modifier.Companion : modifier;
        int lines = (defaults & 0x10) != 0 ? Integer.MAX_VALUE : maxLines;
        HeaderComposablesKt.StyledText(text, style.textStyle, color, shown, lines, null, composer.real, 0);
        composer.sync();
    }

    /** {@link #text} in a text role's style. */
    public static void text(String text, TypeRole role, long color, Combinable modifier, int maxLines, int extra,
            Object extraValue, Composer composer, int changed, int defaults) {
        text(text, new AppTextStyle(role.style.textStyle), color, modifier, maxLines, extra, extraValue, composer, changed, defaults);
    }
}
