/*
 * Shared constants: a regex that matches whole inputs of one to four digits with an optional minus
 * sign, e.g. -42 but not 12345.
 */
package unnamed;

import kotlin.text.Regex;
import java.util.Set;

public abstract class InputPatterns {
    public static final Regex INTEGER_PATTERN = new Regex("\\A-?[0-9]{1,4}\\z");
    public static final Set ENABLED_KEYS = CommonUtils2.singletonSet("enabled");
}
