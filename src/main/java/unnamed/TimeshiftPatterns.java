package unnamed;

import kotlin.text.Regex;

/** The form a playlist entry's time shift (in hours) must have: a signed decimal number, dot as the point. */
public final class TimeshiftPatterns {
    public static final Regex SHIFT = new Regex("[+-]?\\d+(\\.\\d+)?");

    private TimeshiftPatterns() {
    }
}
