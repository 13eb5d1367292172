/*
 * Delivers window-insets animation events depth-first down a view hierarchy, to callbacks kept in
 * each view's tag. setCallback stores a MetadataTransformer wrapped in an InsetsListenerWrapper,
 * and getCallback reads it back for each visited view. In the prepare, apply and end walks, a
 * callback whose dispatchMode is 0 keeps the event from that view's descendants. In
 * dispatchProgress the descendants still get the new frame but no onStart.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

import app.norverio.R;

import java.util.List;

public final class InsetsAnimationDispatcher extends InsetsAnimationBase {
    /**
     * The control points are (0, 1.1) and (0, 1), so the curve rises slightly above 1 before it
     * settles at 1.
     */
    public static final PathInterpolator SHOW_INTERPOLATOR = new PathInterpolator(0.0f, 1.1f, 0.0f, 1.0f);
    public static final InsetInterpolator INSET_INTERPOLATOR = new InsetInterpolator();
    public static final DecelerateInterpolator DECELERATE_INTERPOLATOR = new DecelerateInterpolator(1.5f);
    public static final AccelerateInterpolator ACCELERATE_INTERPOLATOR = new AccelerateInterpolator(1.5f);

    public static void dispatchPrepare(ViewRegistry registry, View view) {
        MetadataTransformer metadataTransformer = getCallback(view);
        if (metadataTransformer != null) {
            metadataTransformer.onPrepare(registry);
            if (metadataTransformer.dispatchMode == 0) {
                return;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                dispatchPrepare(registry, viewGroup.getChildAt(i));
            }
        }
    }

    /**
     * stopped carries down the tree: once an ancestor with mode 0 has been seen, descendant
     * callbacks only have currentState updated and get no onStart.
     */
    public static void dispatchProgress(View view, ViewRegistry registry, Frame frame, boolean stopped) {
        MetadataTransformer metadataTransformer = getCallback(view);
        if (metadataTransformer != null) {
            metadataTransformer.currentState = frame;
            if (!stopped) {
                metadataTransformer.onStart(registry);
                stopped = metadataTransformer.dispatchMode == 0;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                dispatchProgress(viewGroup.getChildAt(i), registry, frame, stopped);
            }
        }
    }

    public static void dispatchApplyInsets(View view, Frame insets, List animations) {
        MetadataTransformer metadataTransformer = getCallback(view);
        if (metadataTransformer != null) {
            // The callback may replace the insets, and the children receive its return value, not
            // the original; each sibling gets the value computed at this level.
            insets = metadataTransformer.onApplyInsets(insets, animations);
            if (metadataTransformer.dispatchMode == 0) {
                return;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                dispatchApplyInsets(viewGroup.getChildAt(i), insets, animations);
            }
        }
    }

    public static void dispatchEnd(View view, ViewRegistry animation, Metadata2 resumeFromStopped) {
        MetadataTransformer metadataTransformer = getCallback(view);
        if (metadataTransformer != null) {
            metadataTransformer.onEnd(animation, resumeFromStopped);
            if (metadataTransformer.dispatchMode == 0) {
                return;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                dispatchEnd(viewGroup.getChildAt(i), animation, resumeFromStopped);
            }
        }
    }

    public static void setCallback(View view, MetadataTransformer callback) {
        // A null callback stores a null tag and, if the listener line below is reached, clears the
        // view's apply-insets listener.
        InsetsListenerWrapper wrapper = callback != null ? new InsetsListenerWrapper(view, callback) : null;
        view.setTag(R.id.tag_window_insets_animation_callback, wrapper);
        // If either of the other two tags is set, only the tag is stored and the existing
        // apply-insets listener stays in place.
        if (view.getTag(R.id.tag_compat_insets_dispatch) != null) {
            return;
        }
        if (view.getTag(R.id.tag_on_apply_window_listener) != null) {
            return;
        }
        view.setOnApplyWindowInsetsListener(wrapper);
    }

    public static MetadataTransformer getCallback(View view) {
        Object tag = view.getTag(R.id.tag_window_insets_animation_callback);
        // Any other tag type, null included, yields no callback.
        if (tag instanceof InsetsListenerWrapper) {
            return ((InsetsListenerWrapper) tag).callback;
        }
        return null;
    }

    /**
     * The arguments pass unchanged to InsetsAnimationBase.
     */
    public InsetsAnimationDispatcher(int types, Interpolator interpolator, long duration) {
        super(types, interpolator, duration);
    }
}
