/*
 * Immutable pair of a nullable current value and an order list, with equality, hashing and
 * toString over both fields.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class SearchCountrySnapshot {
   public final String current;
   public final ArrayList order;

   public SearchCountrySnapshot(String current, ArrayList order) {
      this.current = current;
      this.order = order;
   }

   public final String getCurrent() {
      return this.current;
   }

   public final List getOrder() {
      // Returns the stored list itself, so changes made through it show up in this snapshot and in
      // its hash.
      return this.order;
   }

   @Override
   public final String toString() {
      return "SearchCountrySnapshot(current=" + this.current + ", order=" + this.order + ")";
   }

   @Override
   public final int hashCode() {
      String current = this.current;
      // A null current contributes 0, giving current*31 + order; order must be non-null because
      // its methods are called directly.
      int result = (current == null ? 0 : current.hashCode()) * 31;
      return this.order.hashCode() + result;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SearchCountrySnapshot)) {
         return false;
      } else {
         SearchCountrySnapshot snapshot = (SearchCountrySnapshot) other;
         return ObjectsUtil.areEqual(this.current, snapshot.current) && this.order.equals(snapshot.order);
      }
   }
}
