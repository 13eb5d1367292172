/*
 * Stored billing state made of three nullable Long values, an entitlement string and a yearlyEnded
 * flag. It is compared field by field, hashed with the 31-multiplier pattern and printed with all
 * five fields.
 */
package unnamed;

public final class StoredBillingState {
   public final Long firstSeenAt;
   public final Long lastSeenAt;
   public final String entitlement;
   public final Long verifiedAt;
   public final boolean yearlyEnded;

   /**
    * Default state: no Long values, entitlement "none" and yearlyEnded false.
    */
   public StoredBillingState() {
      this(null, null, "none", null, false);
   }

   public StoredBillingState(Long firstSeenAt, Long lastSeenAt, String entitlement, Long verifiedAt, boolean yearlyEnded) {
      this.firstSeenAt = firstSeenAt;
      this.lastSeenAt = lastSeenAt;
      this.entitlement = entitlement;
      this.verifiedAt = verifiedAt;
      this.yearlyEnded = yearlyEnded;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof StoredBillingState)) {
         return false;
      } else {
         StoredBillingState state = (StoredBillingState) other;
         // Fields are compared in declaration order, and the first mismatch returns false; any of
         // the Long fields may be null.
         if (!ObjectsUtil.areEqual(this.firstSeenAt, state.firstSeenAt)) {
            return false;
         }
         if (!ObjectsUtil.areEqual(this.lastSeenAt, state.lastSeenAt)) {
            return false;
         }
         if (!ObjectsUtil.areEqual(this.entitlement, state.entitlement)) {
            return false;
         }
         if (!ObjectsUtil.areEqual(this.verifiedAt, state.verifiedAt)) {
            return false;
         }
         return this.yearlyEnded == state.yearlyEnded;
      }
   }

   @Override
   public final int hashCode() {
      Long firstSeenAt = this.firstSeenAt;
      // A null Long adds 0, and each step multiplies the running total by 31 before the next
      // field, with HashCombiner folding in the entitlement.
      int result = (firstSeenAt == null ? 0 : firstSeenAt.hashCode()) * 31;
      Long lastSeenAt = this.lastSeenAt;
      int withEntitlement = HashCombiner.combine((result + (lastSeenAt == null ? 0 : lastSeenAt.hashCode())) * 31, 31, this.entitlement);
      Long verifiedAt = this.verifiedAt;
      int withVerified = (withEntitlement + (verifiedAt != null ? verifiedAt.hashCode() : 0)) * 31;
      // yearlyEnded is added last, with no further multiply, following the same field order that
      // equals uses.
      return Boolean.hashCode(this.yearlyEnded) + withVerified;
   }

   @Override
   public final String toString() {
      return BuilderUtils.appendBooleanClose(new StringBuilder("StoredBillingState(firstSeenAt=").append(this.firstSeenAt).append(", lastSeenAt=").append(this.lastSeenAt)
            .append(", entitlement=").append(this.entitlement).append(", verifiedAt=").append(this.verifiedAt).append(", yearlyEnded="), this.yearlyEnded, ")");
   }
}
