package unnamed;

import android.content.Context;
import android.content.pm.InstallSourceInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

public final class InstallerChecker implements UpdateChecker.UpdatesSetting {

    public final Context context;

    public InstallerChecker(Context context) {
        this.context = context;
    }

    // True when the installer is unknown, blank or not one of the allowed installers.
    public final boolean isSideloaded() {
        String installer;
        Context ctx = this.context;
        try {
            PackageManager pm = ctx.getPackageManager();
            // getInstallSourceInfo exists only from API 30; older releases offer just the single
            // installer package name.
            if (Build.VERSION.SDK_INT >= 30) {
                InstallSourceInfo info = pm.getInstallSourceInfo(ctx.getPackageName());
                installer = info.getInstallingPackageName();
                // Falls back to the initiating package when no installing package is recorded.
                if (installer == null) {
                    installer = info.getInitiatingPackageName();
                }
            } else {
                installer = pm.getInstallerPackageName(ctx.getPackageName());
            }
            return installer == null || k19.Q(installer) || !InstallerAllowlist.INSTALLERS.contains(installer);
        } catch (Exception e) {
            Log.w("NorveRio/Update", "installer-check failed: ".concat(e.getClass().getSimpleName()));
            // Any failure during lookup counts as not sideloaded, so a failed check never flags
            // the app.
            return false;
        }
    }

    /**
     * Whether the self-update runs: only when the build's "sideload_update" switch is on (SideloadTask's
     * update flag) and the install is sideloaded (a store updates its own installs).
     */
    public final boolean isEnabled() {
        return Boolean.TRUE.equals(new SideloadTask(this.context, (byte) 4).invoke()) && isSideloaded();
    }

    /** The update scheduler's policy: checks are scheduled only while updates are enabled. */
    public final boolean isAllowed() {
        return isEnabled();
    }
}
