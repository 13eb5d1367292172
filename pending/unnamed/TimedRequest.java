/*
 * Holds one timed request's inputs and progress. The converter, target, start time and callback
 * stay fixed. velocity, frameTime and endTime can be reassigned, while value and running are
 * observable Compose state.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

public final class TimedRequest {
    public final ValueConverter converter;
    public final Object target;
    public final long startTime;
    public final Supplier2 callback;
    public final MutableState value;
    public MotionVector velocity;
    public long frameTime;
    public long endTime;
    public final MutableState running;

    public TimedRequest(Object initialValue, ValueConverter converter, MotionVector initialVelocity, long frameTime, Object target, long startTime, Supplier2 callback) {
        this.converter = converter;
        this.target = target;
        this.startTime = startTime;
        this.callback = callback;
        this.value = KClassUtils.stateOf(initialValue);
        this.velocity = VectorUtils.copy(initialVelocity);
        this.frameTime = frameTime;
        // endTime starts at Long.MIN_VALUE until some code assigns it.
        this.endTime = Long.MIN_VALUE;
        this.running = KClassUtils.stateOf(Boolean.TRUE);
    }
}
