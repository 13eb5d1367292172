/*
 * Immutable PIN lockout record: a count of wrong entries and the epoch millisecond at which the
 * wait ends. Callers work out the attempts left and the wait left from a supplied current time.
 * encode turns the record into a count:waitEnd string for storage, and NONE is the all-zero state.
 */
package unnamed;

public final class PinLockoutState {
   public static final PinLockoutState NONE = new PinLockoutState(0, 0L);
   public final int wrongCount;
   public final long waitEndEpochMs;

   public PinLockoutState(int wrongCount, long waitEndEpochMs) {
      this.wrongCount = wrongCount;
      this.waitEndEpochMs = waitEndEpochMs;
   }

   public final int getWrongCount() {
      return this.wrongCount;
   }

   public final long getWaitEndEpochMs() {
      return this.waitEndEpochMs;
   }

   public final int remainingAttempts() {
      // Five attempts in total, clamped at zero: 3 wrong entries leave 2 and 7 leave 0. A negative
      // count gives more than 5.
      int remaining = 5 - this.wrongCount;
      if (remaining < 0) {
         remaining = 0;
      }

      return remaining;
   }

   public final long remainingWaitMs(long nowEpochMs) {
      long waitEnd = this.waitEndEpochMs;
      // For example, wait end 10000 and now 7500 give 2500. Once now reaches the wait end the
      // result is 0.
      return waitEnd > nowEpochMs ? waitEnd - nowEpochMs : 0L;
   }

   // Returns null when there is nothing to store
   public final String encode() {
      int count = this.wrongCount;
      long waitEnd = this.waitEndEpochMs;
      String encoded;
      // Both values at zero or below, as in NONE, give null. Otherwise count 3 with wait end 0
      // encodes as 3:0.
      if (count <= 0 && waitEnd <= 0L) {
         encoded = null;
      } else {
         StringBuilder builder = new StringBuilder();
         builder.append(count);
         builder.append(':');
         builder.append(waitEnd);
         encoded = builder.toString();
      }

      return encoded;
   }

   public static PinLockoutState withWaitEnd(PinLockoutState state, long waitEndEpochMs) {
      // Keeps the wrong count and replaces only the wait end; state must be non-null.
      int count = state.wrongCount;
      return new PinLockoutState(count, waitEndEpochMs);
   }

   @Override
   public final String toString() {
      return "PinLockoutState(wrongCount=" + this.wrongCount + ", waitEndEpochMs=" + this.waitEndEpochMs + ')';
   }

   @Override
   public final int hashCode() {
      return Integer.hashCode(this.wrongCount) * 31 + Long.hashCode(this.waitEndEpochMs);
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PinLockoutState)) {
         return false;
      } else {
         PinLockoutState state = (PinLockoutState)other;
         if (this.wrongCount != state.wrongCount) {
            return false;
         } else {
            return this.waitEndEpochMs == state.waitEndEpochMs;
         }
      }
   }
}
