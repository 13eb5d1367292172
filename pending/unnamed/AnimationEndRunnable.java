/*
 * Runs two steps in a fixed order when executed: it hands the captured view, registry and metadata
 * to InsetsAnimationDispatcher.dispatchEnd, then starts the captured ValueAnimator.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class AnimationEndRunnable implements Runnable {

    @Override
    public final void run() {
        // The end dispatch finishes before the animator starts, so anything dispatchEnd changes is
        // already in place once the animation runs.
        InsetsAnimationDispatcher.dispatchEnd(view, registry, metadata);
        animator.start();
    }

    public final View view;
    public final ViewRegistry registry;
    public final Metadata2 metadata;
    public final ValueAnimator animator;

    public AnimationEndRunnable(View view, ViewRegistry registry, Metadata2 metadata, ValueAnimator animator) {
        this.view = view;
        this.registry = registry;
        this.metadata = metadata;
        this.animator = animator;
    }
}
