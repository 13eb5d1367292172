package unnamed;

/**
 * The block at the header's top end: two lines of text, end-aligned, drawn by {@link HeaderComposablesKt#HeaderClock}
 * (the caller passes the date, then the time). The fourth parameter is one every caller leaves null.
 */
public final class TitleBlock {
    private TitleBlock() {
    }

    public static void render(String first, String second, Combinable modifier, Object unused, Composer composer,
            int changed) {
        HeaderComposablesKt.HeaderClock(first, second, modifier, composer.real, 0);
        composer.sync();
    }
}
