package unnamed;

import androidx.compose.animation.core.AnimationSpec;
import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.EasingKt;

/** Whether animations run: off when the system's animator duration scale is zero. */
public enum MotionMode {
    ANIMATIONS_ON(true),
    ANIMATIONS_OFF(false);

    public final boolean animationsEnabled;

    MotionMode(boolean animationsEnabled) {
        this.animationsEnabled = animationsEnabled;
    }

    /** How a focused card scales: a short tween (the served tween's default easing), or at once when animations are off. */
    public AnimationSpec<Float> scaleSpec() {
        return animationsEnabled ? AnimationSpecKt.tween(150, 0, EasingKt.getFastOutSlowInEasing()) : AnimationSpecKt.snap(0);
    }

    /** A tween of durationMs with easing, or at once when animations are off. */
    public AnimationSpec<Float> tween(int durationMs, androidx.compose.animation.core.Easing easing) {
        return animationsEnabled ? AnimationSpecKt.tween(durationMs, 0, easing) : AnimationSpecKt.snap(0);
    }
}
