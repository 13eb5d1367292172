package unnamed;

import androidx.compose.animation.core.AnimationSpec;
import androidx.compose.animation.core.SpringSpec;

/**
 * Whether the UI animates: DISABLED when the system's animator duration scale is 0
 * (AnimatorScaleObserver2 keeps the state holding it current), ENABLED otherwise.
 */
public enum Options4 {
    ENABLED(false),
    DISABLED(true);

    /** True when animations are off, so screens show their end state without motion. */
    public final Boolean reduceMotion;

    /** True when moves animate (the grid's scroll to a line), false when they jump. */
    public final boolean animated;

    Options4(boolean reduceMotion) {
        this.reduceMotion = reduceMotion;
        this.animated = !reduceMotion;
    }

    /** The animation an animated scroll runs with: the served default spring. */
    public AnimationSpec<Float> spec() {
        return new SpringSpec<>(1f, 1500f, null);
    }
}
