/*
 * Pairs a qualifier object with a warning-only flag, and gives equality, a hash and a text form
 * over both fields.
 */
package unnamed;

public final class WithMigrationStatus {
   public final Object qualifier;
   public final boolean isForWarningOnly;

   public WithMigrationStatus(Object qualifier, boolean isForWarningOnly) {
      this.qualifier = qualifier;
      this.isForWarningOnly = isForWarningOnly;
   }

   /**
    * For each set bit in mask, that field comes from status instead of the argument: bit 1 for
    * qualifier, bit 2 for the flag. E.g. mask 3 copies status unchanged and mask 0 uses both
    * arguments.
    */
   public static WithMigrationStatus copy$default(WithMigrationStatus status, Object qualifier, boolean isForWarningOnly, int mask) {
      if ((mask & 1) != 0) {
         qualifier = status.qualifier;
      }

      if ((mask & 2) != 0) {
         isForWarningOnly = status.isForWarningOnly;
      }

      return new WithMigrationStatus(qualifier, isForWarningOnly);
   }

   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof WithMigrationStatus)) {
         return false;
      } else {
         WithMigrationStatus that = (WithMigrationStatus)other;
         // Qualifiers are compared through ObjectsUtil.equal before the flag is checked.
         if (!ObjectsUtil.equal(this.qualifier, that.qualifier)) {
            return false;
         } else {
            return this.isForWarningOnly == that.isForWarningOnly;
         }
      }
   }

   public final int hashCode() {
      int hash = 0;
      Object value = this.qualifier;
      // A null qualifier contributes 0 to the hash.
      if (value != null) {
         hash = value.hashCode();
      }

      // The hash is the qualifier hash times 31 plus the flag's hash; e.g. a null qualifier with
      // true gives 1231, Boolean.hashCode(true).
      return Boolean.hashCode(this.isForWarningOnly) + hash * 31;
   }

   public final String toString() {
      return "WithMigrationStatus(qualifier=" + this.qualifier + ", isForWarningOnly=" + this.isForWarningOnly + ")";
   }
}
