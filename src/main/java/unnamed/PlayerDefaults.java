package unnamed;

/**
 * Shared style, size and color constants for the player; the colors are read from PlayerStrings
 * once, when the class is first loaded. The styles take the type scale's roles in the given colours (CardTexts.copy).
 */
public abstract class PlayerDefaults {
    public static final long BACKGROUND_COLOR_A = PlayerStrings.backgroundColorA;
    public static final long BACKGROUND_COLOR_B = PlayerStrings.backgroundColorB;
    public static final long BACKGROUND_COLOR_C = PlayerStrings.backgroundColorC;
    public static final long BACKGROUND_COLOR_D = PlayerStrings.backgroundColorD;
    public static final float FULL_ALPHA = 1.0f;
    public static final long ACCENT_COLOR = PlayerStrings.accentColor;
    public static final float ICON_SIZE = 28.0f;
    public static final float BUTTON_SIZE = 24.0f;
    public static final float SMALL_PADDING = 8.0f;
    /**
     * Same value as SMALL_PADDING (8); changing one does not change the other.
     */
    public static final float PADDING = 8.0f;
    public static final float BORDER_WIDTH = 3.0f;
    public static final float CORNER_RADIUS = 6.0f;
    public static final MinSize TITLE_STYLE;
    public static final MinSize BODY_STYLE;
    public static final MinSize LABEL_STYLE;
    public static final MinSize HEADLINE_STYLE;
    public static final MinSize SUBTITLE_STYLE;
    public static final MinSize CAPTION_STYLE;
    public static final float TRACK_WIDTH = 102.0f;
    public static final float TRACK_HEIGHT = 153.0f;
    public static final float TEXT_SIZE = 13.0f;
    public static final float ICON_PADDING = 16.0f;
    public static final CardSlot DEFAULT_BOUNDS;

    static {
        // The line-height and platform styles (ColorList over ColorPalette.standard, YCharacteristics) were lost;
        // CardTexts.copy keeps the style's own.
        Object colors = null;
        Object settings = null;
        // Title and label use the same packed size arguments and the same settings and colors
        // objects; body passes an int size of 13 instead.
        TITLE_STYLE = CardTexts.copy(FontFamilies.title.style, PlayerStrings.titleTextColor, 0L, null, 0L, 5, CommonUtils2.packFloatAndLong(14.5f, 0x100000000L), settings, colors, 0, 15040510);
        BODY_STYLE = CardTexts.copy(FontFamilies.body.style, PlayerStrings.bodyTextColor, 0L, null, 0L, 5, CommonUtils2.intToPacked(13), settings, colors, 0, 15040510);
        LABEL_STYLE = CardTexts.copy(FontFamilies.label.style, PlayerStrings.labelTextColor, 0L, null, 0L, 5, CommonUtils2.packFloatAndLong(14.5f, 0x100000000L), settings, colors, 0, 15040510);
        // The same instance as TITLE_STYLE, so headline and title cannot differ in any attribute.
        HEADLINE_STYLE = TITLE_STYLE;
        // Subtitle and caption start from BODY_STYLE and pass only a new text color, so any change
        // to the body style carries over to both.
        SUBTITLE_STYLE = CardTexts.copy(BODY_STYLE, PlayerStrings.subtitleTextColor, 0L, null, 0L, 0, 0L, null, null, 0, 16777214);
        CAPTION_STYLE = CardTexts.copy(BODY_STYLE, PlayerStrings.captionTextColor, 0L, null, 0L, 0, 0L, null, null, 0, 16777214);
        // new CardSlot(94.0f, 8, 141.0f, false): a slot built and dropped, through a constructor form CardSlot lost.
        DEFAULT_BOUNDS = new CardSlot(TRACK_WIDTH, TRACK_HEIGHT, TEXT_SIZE, ICON_PADDING, 7, false);
    }
}
