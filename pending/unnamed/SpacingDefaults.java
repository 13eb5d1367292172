package unnamed;

public abstract class SpacingDefaults {
    /**
     * Derived through fromPercent from 13 percent, not a fixed dp value.
     */
    public static final SizeSet smallSpacing = PercentSizes.fromPercent(13.0f);
}
