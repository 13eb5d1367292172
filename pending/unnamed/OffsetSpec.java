/*
 * Computes how far to move so that an initial offset plus a velocity does not pass a target, with
 * the result capped at the velocity. Also exposes the default scroll animation spec.
 */
package unnamed;

public interface OffsetSpec {
    OffsetDefaults DEFAULT = OffsetDefaults.INSTANCE;

    public default float computeOffset(float velocity, float initialOffset, float targetOffset) {
        OffsetDefaults defaultFlingCalculator = DEFAULT;
        defaultFlingCalculator.getClass();
        float end = initialOffset + velocity;
        // Nothing to move when the range already fits.
        if (velocity >= 0.0F && end <= targetOffset || velocity < 0.0F && end > targetOffset) {
            return 0.0F;
        }
        float absVelocity = Math.abs(velocity);
        float overshoot = end - targetOffset;
        // For example, velocity 10, initial 0 and target 5 give end 10 and overshoot 5; since 10
        // is not below 5, the result is 5.
        if (absVelocity < Math.abs(overshoot)) {
            return velocity;
        }
        return overshoot;
    }

    default ScrollAnimationSpec getDefaultSpec() {
        OffsetDefaults defaultFlingCalculator = DEFAULT;
        defaultFlingCalculator.getClass();
        return OffsetDefaults.SCROLL_SPEC;
    }
}
