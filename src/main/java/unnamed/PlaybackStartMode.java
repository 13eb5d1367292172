/*
 * Three ways playback can begin, declared in ordinal order 0 to 2.
 */
package unnamed;

public enum PlaybackStartMode {
   WATCH_FROM_START,      // 0
   WATCH_LIVE,            // 1
   EARLIER_PROGRAMMES;    // 2
}
