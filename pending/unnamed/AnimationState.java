/*
 * Keeps one animated value with its velocity vector, the spec that converts values to and from
 * vectors, frame and finish timestamps in nanoseconds, and a running flag. getValue reads through
 * to the value holder, and toString reports the velocity after converting it back through the
 * spec's fromVector.
 */
package unnamed;

import androidx.compose.runtime.State;

public final class AnimationState implements State {
    public final AnimatableValue valueHolder;
    public AnimationVector velocityVector;
    public final AnimationSpec animationSpec;
    public long lastFrameTime;
    public long finishedTime;
    public boolean isRunning;
    public AnimationState(
            AnimationSpec animationSpec,
            Object initialValue,
            AnimationVector animationVector,
            int mask) {
        // Delegates with both timestamps at Long.MIN_VALUE and not running. When bit 4 of mask is
        // set, the given vector is dropped and the velocity is built from the spec, exactly as
        // with a null vector.
        this(animationSpec, initialValue, (mask & 4) != 0 ? null : animationVector, Long.MIN_VALUE, Long.MIN_VALUE, false);
    }

    public AnimationState(AnimationSpec animationSpec, Object initialValue, AnimationVector animationVector, long lastFrameTimeNanos, long finishedTimeNanos, boolean running) {
        this.animationSpec = animationSpec;
        this.valueHolder = KClassUtils.createState(initialValue);
        AnimationVector vector;
        if (animationVector != null) {
            vector = VectorUtils.copyVector(animationVector);
        } else {
            // With no vector, the velocity is made by passing initialValue through the spec's
            // toVector and calling reset() on the result before it is stored.
            vector = (AnimationVector) ((Invokable) animationSpec.toVector).invoke(initialValue);
            vector.reset();
        }
        this.velocityVector = vector;
        this.lastFrameTime = lastFrameTimeNanos;
        this.finishedTime = finishedTimeNanos;
        this.isRunning = running;
    }

    @Override
    public final String toString() {
        Object value = valueHolder.getValue();
        Object velocity = ((Invokable) animationSpec.fromVector).invoke(this.velocityVector);
        boolean running = this.isRunning;
        long lastFrame = this.lastFrameTime;
        long finished = this.finishedTime;
        StringBuilder sb = new StringBuilder();
        sb.append("AnimationState(value=");
        sb.append(value);
        sb.append(", velocity=");
        sb.append(velocity);
        sb.append(", isRunning=");
        sb.append(running);
        sb.append(", lastFrameTimeNanos=");
        sb.append(lastFrame);
        sb.append(", finishedTimeNanos=");
        sb.append(finished);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public final Object getValue() {
        return valueHolder.getValue();
    }
}
