/*
 * Exposes a float animation as a Compose State: getValue reads an animatable created at the start
 * value, while a RangeAnimation spanning from and to is built from the given params with a fixed
 * converter.
 */
package unnamed;

import androidx.compose.runtime.State;

public final class FloatRangeState implements State {
    public final AnimationSpecHost animationSpec;
    public RangeAnimation delegate;
    public boolean enabled;
    public boolean running;
    public Float from;
    public final AnimatableValue state;
    public Float to;
    public long timestamp;

    public FloatRangeState(AnimationSpecHost animationSpec, Float from, Float to, AnimationParams params) {
        ValueConverter converter = ComposeHelpers.PairA;
        this.animationSpec = animationSpec;
        this.from = from;
        this.to = to;
        this.state = KClassUtils.createAnimatable(from);
        // Uses the fields just assigned, so the delegate starts with the same range the state was
        // created for.
        this.delegate = new RangeAnimation(params, converter, this.from, this.to, null);
    }

    @Override
    public final Object getValue() {
        return this.state.getValue();
    }
}
