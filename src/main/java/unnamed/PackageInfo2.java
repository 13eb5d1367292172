package unnamed;

import java.util.List;

/** What the update check compares of a package: its name, version code and signing certificates. */
public final class PackageInfo2 {
    public final String packageName;
    public final long versionCode;
    /** The package's {@link android.content.pm.Signature}s; empty when it carries none. */
    public final List signatures;

    public PackageInfo2(String packageName, long versionCode, List signatures) {
        this.packageName = packageName;
        this.versionCode = versionCode;
        this.signatures = signatures;
    }
}
