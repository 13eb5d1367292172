/*
 * Value object for four network conditions, with field-wise equals, hashCode and a readable
 * toString.
 */
package unnamed;

public final class NetworkAllowance {
   /**
    * All four flags false; equal by value to any other all-false instance.
    */
   public static final NetworkAllowance NONE = new NetworkAllowance(false, false, false, false);
   public final boolean connected;
   public final boolean dataSaver;
   public final boolean metered;
   public final boolean roaming;

   /**
    * Argument order is connected, metered, roaming, dataSaver, which differs from the field
    * declaration order.
    */
   public NetworkAllowance(boolean connected, boolean metered, boolean roaming, boolean dataSaver) {
      this.connected = connected;
      this.metered = metered;
      this.roaming = roaming;
      this.dataSaver = dataSaver;
   }

   @Override
   public final boolean equals(Object other) {
      boolean equal = true;
      if (this == other) {
         return true;
      } else {
         if (other instanceof NetworkAllowance) {
            NetworkAllowance that = (NetworkAllowance)other;
            // Equal only when all four flags match; any object that is not a NetworkAllowance,
            // including null, is unequal.
            if (this.connected != that.connected || this.metered != that.metered || this.roaming != that.roaming || this.dataSaver != that.dataSaver) {
               equal = false;
            }
         } else {
            equal = false;
         }

         return equal;
      }
   }

   @Override
   public final int hashCode() {
      // Folds connected, metered and roaming in that order through HashCombiner with 31, then adds
      // dataSaver's hash, so the hash depends only on the fields equals compares.
      return HashCombiner.combine(HashCombiner.combine(Boolean.hashCode(this.connected) * 31, 31, this.metered), 31, this.roaming) + Boolean.hashCode(this.dataSaver);
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("NetworkAllowance(connected=");
      builder.append(this.connected);
      builder.append(", metered=");
      builder.append(this.metered);
      builder.append(", roaming=");
      builder.append(this.roaming);
      builder.append(", dataSaver=");
      builder.append(this.dataSaver);
      builder.append(")");
      return builder.toString();
   }
}
