/*
 * CatchupPhase value carrying one timestamp: equals and hashCode depend only on pausedAtUtcMs, and
 * toString hands it to CommonOutlines.formatLong with the prefix "Paused(pausedAtUtcMs=" and the
 * suffix ")".
 */
package unnamed;

public final class PausedState implements CatchupPhase {
   public final long pausedAtUtcMs;

   public PausedState(long pausedAtUtcMs) {
      this.pausedAtUtcMs = pausedAtUtcMs;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PausedState)) {
         return false;
      } else {
         return this.pausedAtUtcMs == ((PausedState) other).pausedAtUtcMs;
      }
   }

   @Override
   public final int hashCode() {
      return Long.hashCode(this.pausedAtUtcMs);
   }

   @Override
   public final String toString() {
      return CommonOutlines.formatLong(this.pausedAtUtcMs, "Paused(pausedAtUtcMs=", ")");
   }
}
