package unnamed;

import androidx.compose.ui.text.TextStyle;

/**
 * Fixed sizes and text roles shared by the UI, all assigned once in the static initializer when
 * the class is first used. headerOffset is the only size that reads another class. The text roles
 * are built from FontFamilies styles, and the primary and secondary roles are copied with a shared
 * shadow and decoration.
 */
public abstract class UiDimens {
    public static final float buttonHeight;
    public static final float cardHeight;
    public static final float contentHeight;
    public static final float contentWidth;
    public static final float headerOffset;
    public static final float hairline;
    public static final float iconSize;
    public static final TypeRole iconTextStyle;
    public static final TypeRole labelTextStyle;
    public static final float labelGap;
    public static final float largeGap;
    public static final float padding;
    public static final float pageHeight;
    public static final TypeRole primaryTextStyle;
    public static final TypeRole secondaryTextStyle;
    public static final float rowHeight;
    public static final float smallGap;
    public static final float surfaceHeight;
    public static final TypeRole surfaceStyle;
    public static final float tinyGap;

    static {
        float barHeight = HeaderDimens.height;
        // Example: if HeaderDimens.height is 56, headerOffset = 450 − 56 − 48 = 346. The 450 here
        // is a literal, so changing surfaceHeight does not move headerOffset.
        headerOffset = 450.0f - barHeight - 48.0f;
        pageHeight = 492.0f;
        iconSize = 180.0f;
        smallGap = 12.0f;
        tinyGap = 7.0f;
        labelGap = 11.0f;
        largeGap = 22.0f;
        contentWidth = 400.0f;
        contentHeight = 390.0f;
        cardHeight = 462.0f;
        surfaceHeight = 450.0f;
        padding = 10.0f;
        hairline = 4.0f;
        rowHeight = 80.0f;
        buttonHeight = 40.0f;
        // The same shadow and decoration objects go into both copied styles below.
        TextShadow shadow = new TextShadow(ColorPalette.base, 0, 0);
        TextDecorationDefaults decoration = new TextDecorationDefaults();
        surfaceStyle = FontFamilies.toRole(FontFamilies.base);
        TextStyle primaryStyle = FontFamilies.primary.style;
        // The primary and secondary roles copy different base styles, and each also gets its own
        // packed value (1.5 versus 1.45) and its own first TypeRole number (1 versus 5).
        long pack = CommonUtils2.doubleToPacked(1.5);
        primaryTextStyle = new TypeRole(MinSize.copy(primaryStyle, 0L, 0L, null, 0L, 0, pack, decoration, shadow, 0, 15073279), 1, 10);
        secondaryTextStyle = new TypeRole(MinSize.copy(FontFamilies.secondary.style, 0L, 0L, null, 0L, 0, CommonUtils2.doubleToPacked(1.45), decoration, shadow, 0, 15073279), 5, 10);
        // The icon role applies the medium weight before conversion; the surface and label roles
        // convert their families unchanged.
        iconTextStyle = FontFamilies.toRole(FontFamilies.withWeight(FontFamilies.icon, FontWeights.medium));
        labelTextStyle = FontFamilies.toRole(FontFamilies.label);
    }
}
