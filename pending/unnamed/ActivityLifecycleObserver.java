/*
 * Whenever an activity is created, this observer hands it to ActivityInjector.injectIfNeededIn.
 * All other lifecycle callbacks keep the adapter's behaviour.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

public final class ActivityLifecycleObserver extends ActivityLifecycleAdapter {
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        activity.getClass();
        int state = ActivityState.state;
        ActivityInjector.injectIfNeededIn(activity);
    }
}
