/*
 * Turns a fling's start velocity into a FlingInfo, scaling friction by a coefficient that depends
 * on density and is fixed at construction.
 */
package unnamed;

public final class FlingCalculator {
    public final float friction;
    public final float physicalCoefficient;

    public FlingCalculator(float friction, Density density) {
        this.friction = friction;
        // At density 1 this is 386.0878 × 160 × 0.84 ≈ 51890.2, and it grows linearly with
        // density.
        this.physicalCoefficient = density.getDensity() * 386.0878f * 160.0f * 0.84f;
    }

    public final FlingInfo computeFling(float velocity) {
        float[] table = FlingConstants.values;
        float friction = this.friction;
        float physicalCoefficient = this.physicalCoefficient;
        double deceleration = FlingConstants.deceleration(velocity, friction * physicalCoefficient);
        // The last value is exp(deceleration / 1.3582…) multiplied by 1000 and truncated to a
        // long.
        return new FlingInfo(velocity, (float) (Math.exp(1.7362676463664735 * deceleration) * (friction * physicalCoefficient)),
                (long) (Math.exp(deceleration / 1.3582017421722412) * 1000.0d));
    }
}
