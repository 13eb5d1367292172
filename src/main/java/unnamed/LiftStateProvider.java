/*
 * Works out a tab's lift state from three flags and an animated progress value each time invoke is
 * called.
 */
package unnamed;

import androidx.compose.runtime.State;

public final class LiftStateProvider implements Supplier2 {
    public final boolean visible;
    public final boolean canLift;
    public final boolean forceLift;
    public final State progress;

    public LiftStateProvider(boolean visible, boolean canLift, boolean forceLift,
                           State animatedValue) {
        this.visible = visible;
        this.canLift = canLift;
        this.forceLift = forceLift;
        this.progress = animatedValue;
    }

    @Override
    public Object invoke() {
        // Hidden takes priority over everything else. A visible tab is lifted only if canLift and
        // either forceLift or progress is above 0. For example, progress 0.0 without forceLift
        // gives REST.
        if (!this.visible) {
            return TabLiftState.HIDDEN;
        } else if (this.canLift && (this.forceLift || ((Number) this.progress.getValue()).floatValue() > 0.0f)) {
            return TabLiftState.LIFTED;
        } else {
            return TabLiftState.REST;
        }
    }
}
