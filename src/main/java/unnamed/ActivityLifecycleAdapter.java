/*
 * Base lifecycle callbacks whose methods only dereference their arguments, so a null activity
 * throws NullPointerException, as does a null bundle when state is saved. Subclasses can override
 * just the events they handle.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public abstract class ActivityLifecycleAdapter implements Application.ActivityLifecycleCallbacks {
    /**
     * The bundle is not dereferenced here, so a null bundle is accepted.
     */
    public void onActivityCreated(Activity activity, Bundle bundle) {
        activity.getClass();
    }

    public void onActivityDestroyed(Activity activity) {
        activity.getClass();
    }

    public void onActivityPaused(Activity activity) {
        activity.getClass();
    }

    public void onActivityResumed(Activity activity) {
        activity.getClass();
    }

    /**
     * Unlike onActivityCreated, this method also dereferences the bundle, so a null bundle fails
     * here.
     */
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        activity.getClass();
        bundle.getClass();
    }

    public void onActivityStarted(Activity activity) {
        activity.getClass();
    }

    public void onActivityStopped(Activity activity) {
        activity.getClass();
    }
}
