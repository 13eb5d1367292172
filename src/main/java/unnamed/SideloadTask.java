/*
 * Runs one action chosen by kind each time it is invoked. Kind 0 returns the app's signature info
 * from the package manager, or null when the lookup fails. Kind 1 and every kind outside 0 to 3
 * return a stored boolean flag. Kinds 2 and 3 recreate the context when it is an Activity, then
 * return Unit.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Several small actions selected by [kind]: reading the app's signing info, reading the
 * sideload licence or update flag, or recreating the hosting activity.
 */
public final class SideloadTask implements Function0 {
    public final byte kind;

    public final Context context;

    public SideloadTask(final Context context, final byte b) {
        this.kind = b;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        final byte kind = this.kind;
        final Unit instance = Unit.INSTANCE;
        Activity activity = null;
        Object fallback = null;
        final Context context = this.context;
        switch (kind) {
            case 0: {
                final PackageManager packageManager = context.getPackageManager();
                packageManager.getClass();
                final String packageName = context.getPackageName();
                packageName.getClass();
                PackageInfo packageInfo = null;
                try {
                    // On API 33 and later the flags come from PackageFlags.signingFlags(); older
                    // versions pass a fixed int flag set instead.
                    if (Build.VERSION.SDK_INT >= 33) {
                        packageInfo = packageManager.getPackageInfo(packageName, PackageFlags.signingFlags());
                    } else {
                        packageInfo = packageManager.getPackageInfo(packageName, 134217728);
                    }
                } catch (final Exception ex) {
                    // Lookup failed: no package info.
                }
                // fallback is still null in this case, so a failed lookup returns null instead of
                // throwing an exception.
                return packageInfo != null ? MediaUtil2.getAppSignatureInfo(packageInfo, false) : fallback;
            }
            case 1: {
                final Context applicationContext = context.getApplicationContext();
                applicationContext.getClass();
                // The flag is read through the application context rather than the context passed
                // in.
                return AutoUpdatePreference.loadBoolean$localization_release(applicationContext, "sideload_licence");
            }
            case 2: {
                // A context that is not an Activity does nothing; fallback is set only here, so it
                // works as the non-null marker for activity.
                if (context instanceof Activity) {
                    activity = (Activity)context;
                    fallback = activity;
                }
                if (fallback != null) {
                    activity.recreate();
                }
                return instance;
            }
            case 3: {
                if (context instanceof Activity) {
                    activity = (Activity)context;
                    fallback = activity;
                }
                if (fallback != null) {
                    activity.recreate();
                }
                return instance;
            }
            // Any kind other than 0 to 3, negative values included, reads the "sideload_update"
            // flag.
            default: {
                final Context applicationContext = context.getApplicationContext();
                applicationContext.getClass();
                return AutoUpdatePreference.loadBoolean$localization_release(applicationContext, "sideload_update");
            }
        }
    }
}
