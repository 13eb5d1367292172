/*
 * Immutable time range with a speed divisor, in milliseconds, whose equality, hash and text all
 * use exactly those three values.
 */
package unnamed;

import androidx.media3.common.util.Assertions;
import java.util.Locale;
import java.util.Objects;

public final class Segment3 {
   public final long startTimeMs;
   public final long endTimeMs;
   public final int speedDivisor;

   public Segment3(int speedDivisor, long startTimeMs, long endTimeMs) {
      // Start must be strictly before end, so an empty segment such as start 1000 and end 1000
      // throws IllegalArgumentException.
      Assertions.checkArgument(startTimeMs < endTimeMs);
      this.startTimeMs = startTimeMs;
      this.endTimeMs = endTimeMs;
      this.speedDivisor = speedDivisor;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other == null) {
         return false;
      } else if (Segment3.class != other.getClass()) {
         return false;
      } else {
         Segment3 segment = (Segment3) other;
         return this.startTimeMs == segment.startTimeMs
               && this.endTimeMs == segment.endTimeMs
               && this.speedDivisor == segment.speedDivisor;
      }
   }

   @Override
   public final int hashCode() {
      // Objects.hash boxes the three values, giving equal hashes for segments that equals treats
      // as equal.
      return Objects.hash(this.startTimeMs, this.endTimeMs, this.speedDivisor);
   }

   @Override
   public final String toString() {
      String platform = AudioDeviceMatcher.DEVICE_INFO;
      Locale locale = Locale.US;
      return CommonHelpers.builderOf(this.startTimeMs, "Segment: startTimeMs=", ", endTimeMs=").append(this.endTimeMs)
            .append(", speedDivisor=").append(this.speedDivisor).toString();
   }
}
