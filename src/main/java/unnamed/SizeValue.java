package unnamed;

/** A fixed density and font scale (Compose's {@code Density(density, fontScale)}). */
public final class SizeValue implements Density {
    private final float density;
    private final float fontScale;

    public SizeValue(float density, float fontScale) {
        this.density = density;
        this.fontScale = fontScale;
    }

    @Override
    public float getDensity() {
        return density;
    }

    @Override
    public float getFontScale() {
        return fontScale;
    }
}
