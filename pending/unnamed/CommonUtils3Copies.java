package unnamed;

/**
 * CommonUtils3's members that are renamed copies of library internals, split off the merged facade:
 * tv-material's colour defaults (createColors on its colour scheme) and constants of library classes no
 * caller names (DefaultLocalProvider 14, MapperFactory 6, AlignmentIndex 0-2, Preconditions3 27, the
 * AnimationSpec pair, the no-argument Preconditions).
 */
public final class CommonUtils3Copies {
    public static final DefaultLocalProvider TypeFourteen = new DefaultLocalProvider((byte) 14);
    public static final MapperFactory TypeSixBias = new MapperFactory((byte) 6);
    public static final AlignmentIndex ZeroIndex = new AlignmentIndex(0);
    public static final AlignmentIndex OneIndex = new AlignmentIndex(1);
    public static final AlignmentIndex TwoIndex = new AlignmentIndex(2);
    public static final Preconditions3 DefaultDecoderFactory = new Preconditions3((byte) 27);
    public static final AnimationSpec DefaultPair = new AnimationSpec(new Adapter((byte) 22), new TwoWayConverter((byte) 25));
    public static final Preconditions NeverEqualPolicy = new Preconditions();

    /**
     * Bit n of i2 marks parameter n+1 as defaulted, so i2 = 5 (bits 0 and 2) fills in only j and
     * j3. The order matters: j2 is resolved from j, j4 from j3, j5 copies j3 and j6 is resolved
     * from j5, so each source must be settled first.
     */
    public static ColorSet createColors(long j, long j2, long j3, long j4, long j5, long j6, long j7, long j8, Composer composer, int i, int i2) {
        long j9;
        long j10;
        if ((i2 & 1) != 0) {
            j = ((ColorSchemeState) composer.consume(ThemeColors.LOCAL_STYLE)).getPrimary();
        }
        if ((i2 & 2) != 0) {
            j2 = ThemeColors.resolveColor(j, composer);
        }
        if ((i2 & 4) != 0) {
            j3 = ((ColorValue) ((ColorSchemeState) composer.consume(ThemeColors.LOCAL_STYLE)).secondaryState.getValue()).value;
        }
        if ((i2 & 8) != 0) {
            j4 = ThemeColors.resolveColor(j3, composer);
        }
        if ((i2 & 16) != 0) {
            j5 = j3;
        }
        if ((i2 & 32) != 0) {
            j6 = ThemeColors.resolveColor(j5, composer);
        }
        if ((i2 & 64) != 0) {
            // The default for j7 is the scheme's error color at 40% alpha.
            j7 = ColorValue.withAlpha(0.4f, ((ColorValue) ((ColorSchemeState) composer.consume(ThemeColors.LOCAL_STYLE)).errorState.getValue()).value);
        }
        // Bit 7 replaces j8 with the scheme's error-on color; otherwise j8 is used as passed.
        if ((i2 & 128) != 0) {
            j10 = ((ColorValue) ((ColorSchemeState) composer.consume(ThemeColors.LOCAL_STYLE)).errorOnState.getValue()).value;
            j9 = j7;
            return new ColorSet(j, j2, j3, j4, j5, j6, j9, j10);
        }
        j9 = j7;
        j10 = j8;
        return new ColorSet(j, j2, j3, j4, j5, j6, j9, j10);
    }

}
