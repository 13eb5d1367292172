package unnamed;

import java.util.Collections;
import java.util.Set;

/** The installer packages of a store install; any other installer counts as a sideload. */
public final class InstallerAllowlist {
    /** Google Play's installer. */
    public static final Set<String> INSTALLERS = Collections.singleton("com.android.vending");

    private InstallerAllowlist() {
    }
}
