/*
 * Waits for an activity to start and then refreshes or releases a PagerController. The scale is
 * read once at construction from the state's config extras under DefaultValues.DEFAULT_DOUBLE and
 * defaults to 1.0. Each onActivityStarted call goes to onAppForeground. With a scale of exactly
 * 1.0 nothing happens and the tracker stays registered; otherwise it unregisters itself and acts
 * on the controller's view.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;

public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    public final PagerController listener;

    public final double scale;

    public ActivityLifecycleTracker(PagerController playerViewHost, StateHolder stateHolder) {
        this.listener = playerViewHost;
        StateSnapshot holder = stateHolder.snapshot;
        DefaultEntry playerScaleFactor = DefaultValues.DEFAULT_INT;
        Extras extras = holder.config.extras;
        DefaultEntry playerLength = DefaultValues.DEFAULT_DOUBLE;
        Object factor = extras.values.get(playerLength);
        // A missing extra counts as 1.0, which leaves onAppForeground inert for the tracker's
        // whole life.
        if (factor == null) {
            factor = (Double)1.0;
        }
        this.scale = ((Number)factor).doubleValue();
    }

    public final void onAppForeground(Context context) {
        if (scale != 1.0) {
            // The application context must be an Application, or the cast throws
            // ClassCastException.
            Context appContext = context.getApplicationContext();
            ((Application) appContext).unregisterActivityLifecycleCallbacks(this);
            PagerController playerViewHost = (PagerController) listener;
            WeakReference weakRef = (WeakReference) playerViewHost.viewRef;
            StateHolder view = (StateHolder) weakRef.get();
            // The view is held weakly. If it has been collected, the controller is released
            // instead of the screen state being refreshed with its current value.
            if (view == null) {
                playerViewHost.release();
            }
            else {
                ScreenState playControls = view.getScreenState();
                if (playControls != null) {
                    playControls.update(playControls.current());
                }
            }
        }
    }

    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    public void onActivityDestroyed(Activity activity) {
    }

    public void onActivityPaused(Activity activity) {
    }

    public void onActivityResumed(Activity activity) {
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    public void onActivityStarted(Activity activity) {
        onAppForeground(activity);
    }

    public void onActivityStopped(Activity activity) {
    }
}
