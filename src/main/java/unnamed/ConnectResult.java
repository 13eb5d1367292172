/*
 * An immutable result holding a plan, an optional next plan and an optional throwable, with value
 * equality, hashing and a readable string over all three fields.
 */
package unnamed;

public final class ConnectResult {
    public final CancellableTask plan;
    public final CancellableTask nextPlan;
    public final Throwable throwable;

    /**
     * Always leaves nextPlan null. When bit 4 of fallback is set, the throwable is dropped:
     * fallback 4 or 6 gives a null throwable, while 0 or 3 keeps it.
     */
    public ConnectResult(CancellableTask plan, Throwable throwable, int fallback) {
      this(plan, null, (fallback & 4) != 0 ? null : throwable);
    }

    public ConnectResult(CancellableTask plan, CancellableTask nextPlan, Throwable throwable) {
      this.plan = plan;
      this.nextPlan = nextPlan;
      this.throwable = throwable;
    }

    @Override
    public final boolean equals(Object that) {
      if (this != that) {
         if (that instanceof ConnectResult) {
            ConnectResult other = (ConnectResult)that;
            // All three fields must match through Equality.areEqual; a different type or any
            // single mismatch returns false.
            if (Equality.areEqual(this.plan, other.plan) && Equality.areEqual(this.nextPlan, other.nextPlan) && Equality.areEqual(this.throwable, other.throwable)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

    @Override
    public final int hashCode() {
      // plan is hashed without a null check, so hashCode throws NullPointerException when plan is
      // null. nextPlan and throwable count as 0 when they are null. The result is (plan*31 +
      // nextPlan)*31 + throwable, in int arithmetic that wraps on overflow.
      int result = this.plan.hashCode() * 31;
      CancellableTask nextPlan = this.nextPlan;
      int throwableHash = 0;
      int nextPlanHash;
      if (nextPlan == null) {
         nextPlanHash = 0;
      } else {
         nextPlanHash = nextPlan.hashCode();
      }

      result = (result + nextPlanHash) * 31;
      Throwable throwable = this.throwable;
      if (throwable != null) {
         throwableHash = throwable.hashCode();
      }

      return result + throwableHash;
   }

    @Override
    public final String toString() {
      return "ConnectResult(plan=" + this.plan + ", nextPlan=" + this.nextPlan + ", throwable=" + this.throwable + ")";
   }
}
