/*
 * Holds a zero constant, and start and end times that are copied once from the PlayerStrings
 * defaults when the class initialises.
 */
package unnamed;

public abstract class TimeConstants {
    public static final int zero = 0;
    public static final long startTime;
    public static final long endTime;

    static {
        long j;
        j = PlayerStrings.defaultStart;
        startTime = j;
        j = PlayerStrings.defaultEnd;
        endTime = j;
    }
}
