package unnamed;

public final class LayoutDimens {
    public static final LayoutDimens INSTANCE;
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
    public static final float topBarHorizontalPadding = 48f;
    public static final float topBarVerticalPadding = 24f;
    public static final float topBarWidth = 360f;
    public static final float topBarHeight = 56f;

    // The Home rail's sizes, in dp (this build's choices: no first-commit line holds them).
    /** The grid step of the rail's label slide. */
    public static final float unit = 4f;
    /** How far an entry's label starts from its place as the rail opens (it slides in) and as it closes (out). */
    public static final float checkedOffset = 3 * unit;
    public static final float uncheckedOffset = 2 * unit;

    static {
        angleF = 2f;
        INSTANCE = new LayoutDimens();
    }
}
