/*
 * Holds fixed float sizes as static constants, along with one text style, two long values taken
 * from Palette, one letter spacing from TextDimens and one prebuilt CardSlot. The values that
 * refer to other classes are read when this class initializes. Constants that share a value, such
 * as the three set to 84 and the two set to 112, are independent of each other, so changing one
 * leaves the others as they are.
 */
package unnamed;

public final class ScreenDimens {
    public static final float ROW_HEIGHT = 56.0f;
    public static final float HEADER_HEIGHT = 264.0f;
    /**
     * Only the reference is stored, so this field names the same object as TextStyles.DEFAULT.
     */
    public static final TextStyleSpec DEFAULT_TEXT_STYLE = TextStyles.DEFAULT;
    public static final float BUTTON_SIZE = 42.0f;
    public static final float CARD_WIDTH = 130.0f;
    public static final float CARD_HEIGHT_SMALL = 90.0f;
    public static final float CARD_HEIGHT = 84.0f;
    public static final float POSTER_WIDTH = 144.0f;
    public static final float ICON_SIZE = 48.0f;
    public static final float SMALL_SPACING = 18.0f;
    public static final float MEDIUM_SPACING = 20.0f;
    /**
     * The long comes from Palette rather than from a literal, so changing Palette.PRIMARY changes
     * this value too.
     */
    public static final long TITLE_FONT_WEIGHT = Palette.PRIMARY;
    public static final float TITLE_LETTER_SPACING = TextDimens.LETTER_SPACING;
    public static final long SUBTITLE_FONT_WEIGHT = Palette.SECONDARY;
    public static final float PANEL_WIDTH = 475.0f;
    public static final float PANEL_HEIGHT = 427.0f;
    public static final float PANEL_PADDING = 20.0f;
    public static final float CONTENT_HEIGHT = 379.0f;
    public static final float CONTENT_PADDING = 20.0f;
    public static final float LIST_PADDING = 20.0f;
    public static final float ITEM_GAP = 12.0f;
    public static final float TIGHT_GAP = 6.0f;
    public static final float HAIRLINE = 4.0f;
    public static final float DIALOG_MIN_HEIGHT = 232.0f;
    public static final float DIALOG_MAX_HEIGHT = 300.0f;
    public static final float DETAIL_HEIGHT = 388.0f;
    public static final float HERO_HEIGHT = 120.0f;
    public static final float CHIP_HEIGHT = 27.0f;
    public static final float TAG_HEIGHT = 28.0f;
    public static final float SCREEN_WIDTH = 792.0f;
    public static final float BORDER_WIDTH = 3.5f;
    public static final float ICON_PADDING = 24.0f;
    public static final float AVATAR_SIZE = 36.0f;
    public static final float RADIUS = 8.0f;
    public static final float SHEET_HEIGHT = 420.0f;
    public static final float FOOTER_HEIGHT = 84.0f;
    public static final float ITEM_WIDTH = 189.0f;
    public static final float ITEM_HEIGHT = 116.0f;
    public static final float ROUND_RADIUS = 12.0f;
    public static final float SLOT_HEIGHT = 14.0f;
    public static final float SLOT_PADDING = 16.0f;
    /**
     * The arguments repeat ITEM_WIDTH, ITEM_HEIGHT, ROUND_RADIUS and SLOT_PADDING as literals
     * instead of referring to them. Editing those constants therefore does not change this slot,
     * which must be updated separately.
     */
    public static final CardSlot DEFAULT_SLOT = new CardSlot(189.0f, 116.0f, 12.0f, 16.0f, 4, true);
    public static final float MIN_WIDTH = 84.0f;
    public static final float WIDE_WIDTH = 112.0f;
    public static final float LARGE_HEIGHT = 260.0f;
    public static final float NARROW_WIDTH = 112.0f;
    public static final float MAX_WIDTH = 136.0f;

    static {
        // Reading this field forces Spacing to be initialized together with this class.
        float base = Spacing.BASE;
    }
}
