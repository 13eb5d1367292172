package unnamed;

/**
 * The header's dimensions in dp: the start and end insets of its content (the back button sits at the start inset),
 * the gap from the brand mark to the brand name, the title column's top inset and greatest height, and the gap
 * between title and subtitle.
 */
public final class Dimens {
    public static final float startInset = 48.0F;
    public static final float endPadding = 48.0F;
    public static final float railGap = 32.0F;
    public static final float brandMarkSize = 22.0F;
    public static final float topInset = 72.0F;
    public static final float bottomPadding = 120.0F;
    public static final float lineGap = 6.0F;

    private Dimens() {
    }
}
