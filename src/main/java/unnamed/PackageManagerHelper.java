/*
 * Switches an app component on or off through PackageManager, writing only when the state from the
 * supplied check differs from the wanted one. Changes use DONT_KILL_APP and are logged at debug
 * level. Any exception from the check or the write is caught and logged with the component's class
 * name instead of being thrown.
 */
package unnamed;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.HashMap;

public abstract class PackageManagerHelper {
    /**
     * Tag built once by Logger2.forTag and shared by every call.
     */
    public static final String TAG = Logger2.forTag("PackageManagerHelper");
    public static final HashMap componentCache = new HashMap<>();

    public static final void setComponentEnabled(
            PackageManager packageManager,
            ComponentName packageName,
            boolean enable,
            SuspendFunction2 checkEnabledFunction) {
        String TAG = PackageManagerHelper.TAG;

        try {
            // Check if the component's current state is different from the desired state
            if (enable != ((Boolean)checkEnabledFunction.invoke(packageManager, packageName)).booleanValue()) {
                // Set the component's state based on the enable parameter
                int newState;
                if (enable) {
                    newState = PackageManager.COMPONENT_ENABLED_STATE_ENABLED; // 1
                }
                else {
                    newState = PackageManager.COMPONENT_ENABLED_STATE_DISABLED; // 2
                }
                // Only ENABLED or DISABLED is written here, so a component changed this way no
                // longer follows its manifest default.
                packageManager.setComponentEnabledSetting(packageName, newState, PackageManager.DONT_KILL_APP); // 1

                // Log the change
                if (enable) {
                    Logger2.get().debug(TAG, packageName.getClassName() + " enabled");
                }
                else {
                    Logger2.get().debug(TAG, packageName.getClassName() + " disabled");
                }
            }
        } catch (Exception e) {
            Logger2 logger = Logger2.get();
            String message = packageName.getClassName() + " could not be " + (enable ? "enabled" : "disabled");
            // The failure is logged only when the logger's level is 3 or lower; otherwise it is
            // dropped silently.
            if (logger.level <= 3) {
                Log.d(TAG, message, (Throwable) e);
            }
        }
    }
}
