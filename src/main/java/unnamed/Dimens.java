package unnamed;

/**
 * The screens' dimensions in dp. The header's: the start and end insets of its content (the back button sits at the
 * start inset), the gap from the brand mark to the brand name, the title column's top inset and greatest height, and
 * the gap between title and subtitle. Then the spacing scale of the tabbed forms (spacingMedium, whose one use is the
 * add-source form's column width: this build's value), a stroke width, the default UI scale of the toasts (a factor),
 * and the pairing screen's address box, QR card and spacings.
 */
public final class Dimens {
    public static final float startInset = 48.0F;
    public static final float endPadding = 48.0F;
    public static final float railGap = 32.0F;
    public static final float brandMarkSize = 22.0F;
    public static final float topInset = 72.0F;
    public static final float bottomPadding = 120.0F;
    public static final float lineGap = 6.0F;

    public static final float spacingMini = 2.0F;
    public static final float spacingXs = 4.0F;
    public static final float spacingSmall = 8.0F;
    public static final float spacingBase = 12.0F;
    public static final float spacingMedium = 560.0F;
    public static final float spacingLarge = 24.0F;
    public static final float headerHeight = 96.0F;
    public static final float BORDER = 2.0F;
    public static final float DEFAULT_SIZE = 1.0F;

    public static final float addressMaxWidth = 560.0F;
    public static final float addressRowSpacing = 12.0F;
    public static final float addressHeight = 56.0F;
    public static final float labelSpacing = 8.0F;
    public static final float scanColumnBase = 320.0F;
    public static final float scanColumnWidth = 400.0F;
    public static final float qrCardBase = 200.0F;
    public static final float qrCardSize = 240.0F;
    public static final float cardPadding = 16.0F;
    public static final float qrSpacing = 16.0F;
    public static final float leadSpacing = 16.0F;
    public static final float supportSpacing = 8.0F;
    public static final float hintSpacing = 12.0F;
    public static final float lockedSpacing = 16.0F;
    public static final float statusDotSize = 8.0F;
    public static final float statusDotSpacing = 8.0F;
    /** The pairing QR card's corners. */
    public static final androidx.compose.ui.graphics.Shape cardShape = Shapes.card;

    private Dimens() {
    }
}
