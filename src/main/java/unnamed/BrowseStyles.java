package unnamed;

/**
 * Text styles, colours and sizes (dp) of the film browse's rows and full list (VodBrowseKt; the class was lost).
 * The sizes are a choice around the row's poster card (PlayerDefaults.DEFAULT_BOUNDS: 102 by 153, 16 apart) and
 * the 120 dp left inset that VodBrowseKt places the headings at.
 */
public abstract class BrowseStyles {
    /** A row heading and the list's breadcrumb: one line in the card title's role. */
    public static final TypeRole headingStyle = new TypeRole(CardTexts.title.style, 1, 0);
    /** The row headings and the breadcrumb's browse label. */
    public static final long headerColor = AppColors.secondaryText;
    /** The breadcrumb's list title. */
    public static final long titleColor = AppColors.primaryText;
    /** Height of a row heading. */
    public static final float rowModifier = 24.0F;
    /** Gap between a heading's bottom and its cards. */
    public static final float headerSpacing = 8.0F;
    /** From a row's heading to its cards: the heading and the gap under it. */
    public static final float cardStep = rowModifier + headerSpacing;
    /** Gap between a row's cards and the next row's heading. */
    public static final float rowPadding = 24.0F;
    /** From one row to the next: the heading, the card's height and the gap after it. */
    public static final float headerPadding = cardStep + 153.0F + rowPadding;
    /** From one card of a row to the next: the card's width and the gap after it. */
    public static final float cardPadding = 102.0F + 16.0F;
    /** Top of the first row and of the list's heading. */
    public static final float startPadding = 120.0F;
    /** Gap between the full list's lines of cards. */
    public static final float listSpacing = 16.0F;
}
