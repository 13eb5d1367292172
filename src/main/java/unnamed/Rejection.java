/*
 * Value object for a refusal, carrying a reason string that alone defines equality, hashing and
 * its Rejected(reason=...) text.
 */
package unnamed;

public final class Rejection {
   public final String reason;

   public Rejection(String reason) {
      super();
      this.reason = reason;
   }

   public final String getReason() {
      return this.reason;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else {
         // reason is dereferenced directly here and in hashCode, so it must not be null.
         return other instanceof Rejection?this.reason.equals(((Rejection)other).reason):false;
      }
   }

   @Override
   public final int hashCode() {
      return this.reason.hashCode();
   }

   @Override
   public final String toString() {
      return CaseUtils.concat("Rejected(reason=", this.reason, ")");
   }
}
