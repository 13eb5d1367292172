/*
 * Hooks an activity into lifecycle reporting by adding a tagged headless fragment once per
 * fragment manager. On API 29 and above, lifecycle callbacks are also registered on the activity
 * itself. Observers are attached only to activities that are LifecycleOwners.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import android.app.Activity;
import android.app.FragmentManager;
import android.os.Build;

public abstract class LifecycleInit {
    public static void injectReportFragment(Activity activity) {
        if (Build.VERSION.SDK_INT >= 29) {
            ActivityState.Callbacks.Companion.getClass();
            activity.registerActivityLifecycleCallbacks(new ActivityState.Callbacks());
        }
        FragmentManager fragmentManager = activity.getFragmentManager();
        // The tag lookup keeps repeated calls from adding a second fragment.
        if (fragmentManager.findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag") == null) {
            fragmentManager.beginTransaction().add(new ActivityState(), "androidx.lifecycle.LifecycleDispatcher.report_fragment_tag").commit();
            // This runs the commit now, so the fragment is attached before the method returns.
            fragmentManager.executePendingTransactions();
        }
    }

    public static void registerObserver(Activity activity, StateObserver observer) {
        observer.getClass();
        if (activity instanceof LifecycleOwner) {
            DataSource3 source = ((LifecycleOwner) activity).getStateSource();
            // The declared type already matches, so this check only rejects a null source.
            if (source instanceof DataSource3) {
                source.addObserver(observer);
            }
        }
    }
}
