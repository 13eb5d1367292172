package unnamed;

import android.content.pm.PackageManager;

/** The package-lookup flags of API 33 and later, as the flags object those calls take. */
public final class PackageFlags {
    private PackageFlags() {
    }

    /** GET_SIGNING_CERTIFICATES, so the lookup fills the package's signing info. */
    public static PackageManager.PackageInfoFlags signingFlags() {
        return PackageManager.PackageInfoFlags.of(PackageManager.GET_SIGNING_CERTIFICATES);
    }
}
