package unnamed;

public abstract class PercentSizes {
    static {
        if (50.0F < 0.0F || 50.0F > 100.0F) {
            Validator.check("The percent should be in the range of [0, 100]");
        }
    }

    public static final SizeSet fromPercent(float f) {
        // One PercentValue is shared by all four sides, and its range is not checked here.
        PercentValue percentValue = new PercentValue(f);
        return new SizeSet(percentValue, percentValue, percentValue, percentValue);
    }
}
