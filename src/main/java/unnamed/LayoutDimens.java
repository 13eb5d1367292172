package unnamed;

public final class LayoutDimens {
    public static final LayoutDimens INSTANCE;
    /** The gap before a side panel row's pane indicator, in dp (this build's value). */
    public static final float smallSpacing = 8f;
    public static final float angleA = 63f;
    public static final float angleB = 278.5f;
    public static final float angleC = 248.5f;
    public static final float angleD = 360.8f;
    public static final float angleE = 353f;
    public static final float angleF;

    // The Home screen's sizes, in dp (this build's choices: no first-commit line holds them).
    /** The space above the Home content's first row and between its lines of cards. */
    public static final float contentSpacing = 24f;
    public static final float cardWidth = 264f;
    public static final float cardHeight = 88f;
    public static final float cardPadding = 14f;
    /** The gap between two cards of a line. */
    public static final float TILE_SPACING = 16f;
    /** The size of a Home card in the grid: four cards to a line. */
    public static final CardSlot TILE_WIDTH = new CardSlot(cardWidth, cardHeight, 12f, TILE_SPACING, 4, false);
    /** The search's channel tile (a Home card): its width, height and inner padding, and its lines' card size. */
    public static final float carouselHeight = cardWidth;
    public static final float tabHeight = cardHeight;
    public static final float iconSpacing = cardPadding;
    public static final CardSlot defaultEmphasis = TILE_WIDTH;
    public static final float topBarHorizontalPadding = 48f;
    public static final float topBarVerticalPadding = 24f;
    public static final float topBarWidth = 360f;
    public static final float topBarHeight = 56f;

    // The Home rail's sizes, in dp (this build's choices: no first-commit line holds them).
    /** The grid step of the rail's label slide. */
    public static final float unit = 4f;
    /** The programme guide's channel-name column, narrowest at font scale 1.0 and widest at 1.3, and its spacing. */
    public static final float nameColumnMin = 160f;
    public static final float nameColumnMax = 220f;
    public static final float spacing = 12f;
    /** How far an entry's label starts from its place as the rail opens (it slides in) and as it closes (out). */
    public static final float checkedOffset = 3 * unit;
    public static final float uncheckedOffset = 2 * unit;
    /** Where the brand mark and the brand name start (as in the header, HeaderBarKt). */
    public static final float railMarkStart = 48f;
    public static final float railNameStart = 80f;
    /** The selected entry's outline. */
    public static final float railIndicatorWidth = 1f;
    /** The entries' tops: the search pane, the first mode (the others one step apart), multi-view with a phone entry, the phone (and multi-view without one), the country. */
    public static final float railPaneTop = 88f;
    public static final float railModesTop = 148f;
    public static final float railEntryStep = 52f;
    public static final float railMultiTop = 364f;
    public static final float railPhoneTop = 416f;
    public static final float railCountryTop = 476f;
    /** The entries' content insets: the search pane's, a mode's, multi-view's and the phone's. */
    public static final float railPaneInset = 12f;
    public static final float railModeInset = 12f;
    public static final float railMultiInset = 12f;
    public static final float railPhoneInset = 12f;
    /** An entry's height and its icon's size. */
    public static final float railEntryHeight = 44f;
    public static final float railIconSize = 20f;
    /** A small icon's size, which the film browse's rows read beside their headings and cells (a choice: the rail's). */
    public static final float smallIconSize = railIconSize;

    static {
        angleF = 2f;
        INSTANCE = new LayoutDimens();
    }
}
