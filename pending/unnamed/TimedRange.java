/*
 * Pairs a playback source with fixed start and end values; only position changes, and it starts at
 * zero because the constructor leaves it unset.
 */
package unnamed;

public final class TimedRange {
   public final PlaybackSource source;
   public final long start;
   public final long end;
   public long position;

   public TimedRange(PlaybackSource source, long start, long end) {
      this.source = source;
      this.start = start;
      this.end = end;
   }
}
