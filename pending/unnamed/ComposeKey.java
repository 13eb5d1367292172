/*
 * Immutable four-part key whose parts are cast from the matching fields of an iu instance. equals
 * and hashCode visit the parts in the same order. They call methods on primary and tertiary
 * directly, so those two must be non-null, while secondary and quaternary may be null.
 */
package unnamed;

import java.util.Objects;

public final class ComposeKey {
   public final c43 primary;
   public final SecondaryPart secondary;
   public final de9 tertiary;
   public final QuaternaryPart quaternary;

   public ComposeKey(iu b) {
      this.primary = (c43) b.primary;
      this.secondary = (SecondaryPart) b.secondary;
      this.tertiary = (de9) b.tertiary;
      this.quaternary = (QuaternaryPart) b.quaternary;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ComposeKey)) {
         return false;
      } else {
         ComposeKey key = (ComposeKey) other;
         return this.primary.equals(key.primary) && Objects.equals(this.secondary, key.secondary) && this.tertiary.equals(key.tertiary) && Objects.equals(this.quaternary, key.quaternary);
      }
   }

   @Override
   public final int hashCode() {
      // The result is ((p*31 + s)*31 + t)*31 + q, because 961 is 31*31 and multiplying primary by
      // it up front gives the same total. A null secondary or quaternary adds 0.
      int result = this.primary.hashCode() * 961;
      SecondaryPart secondary = this.secondary;
      result = (result + (secondary == null ? 0 : secondary.hashCode())) * 31;
      result = (this.tertiary.hashCode() + result) * 31;
      QuaternaryPart quaternary = this.quaternary;
      return result + (quaternary != null ? quaternary.hashCode() : 0);
   }
}
