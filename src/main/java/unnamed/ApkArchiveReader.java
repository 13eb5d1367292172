package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.File;

/**
 * Reads an APK file's package name, version code and signing certificates from the package manager
 * (getPackageArchiveInfo), as ApkVerifier compares them with the installed app's; null when the archive
 * can't be read. It was ActionDispatcher7's kind 11.
 */
public final class ApkArchiveReader implements Invokable {
    public final Context context;

    public ApkArchiveReader(Context context) {
        this.context = context;
    }

    @Override
    public Object invoke(Object arg) {
                File file = (File) arg;
                file.getClass();
                PackageManager packageManager = context.getPackageManager();
                packageManager.getClass();
                int sdkInt = Build.VERSION.SDK_INT;
                String absolutePath = file.getAbsolutePath();
                absolutePath.getClass();
                PackageInfo packageInfo = null;
                try {
                    // From API 33 the flags go in as an object from PackageFlags. Earlier
                    // levels use the int overload. Any exception leaves packageInfo null instead
                    // of propagating.
                    if (sdkInt >= 33) {
                        packageInfo = packageManager.getPackageArchiveInfo(absolutePath, PackageFlags.signingFlags());
                    } else {
                        packageInfo = packageManager.getPackageArchiveInfo(absolutePath, 134217728);
                    }
                } catch (Exception ignored) {
                }
                PackageInfo2 appSignatureInfo;
                if ((packageInfo != null ? packageInfo.signingInfo : null) != null) {
                    appSignatureInfo = MediaUtil2.getAppSignatureInfo(packageInfo, false);
                } else {
                    // On API 28, retry with the legacy signatures flag.
                    if (sdkInt == 28) {
                        PackageInfo legacyInfo = null;
                        try {
                            legacyInfo = packageManager.getPackageArchiveInfo(absolutePath, 64);
                        } catch (Exception ignored) {
                        }
                        if (legacyInfo != null) {
                            return MediaUtil2.getAppSignatureInfo(legacyInfo, true);
                        }
                    }
                    // A package found without signing info still goes through getAppSignatureInfo
                    // with false. A failed lookup returns null.
                    appSignatureInfo = packageInfo != null ? MediaUtil2.getAppSignatureInfo(packageInfo, false) : null;
                }
                return appSignatureInfo;
    }
}
