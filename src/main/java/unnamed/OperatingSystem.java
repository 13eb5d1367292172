/*
 * Reads the os.name system property once at class load and lowercases it with Locale.ROOT, so the
 * result does not depend on the default locale. It is empty when the property is unset.
 */
package unnamed;

import java.util.Locale;

public abstract class OperatingSystem {
    public static final String OS_NAME;

    static {
        String property = System.getProperty("os.name", "");
        String lowerCase = property.toLowerCase(Locale.ROOT);
        OS_NAME = lowerCase;
    }
}
