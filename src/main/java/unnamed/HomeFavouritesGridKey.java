/*
 * Value key that pairs a tab index with a reset epoch; equality, hashing and toString use both
 * fields.
 */
package unnamed;

public final class HomeFavouritesGridKey {
   public final int tabIndex;
   public final int resetEpoch;

   public HomeFavouritesGridKey(int tabIndex, int resetEpoch) {
      this.tabIndex = tabIndex;
      this.resetEpoch = resetEpoch;
   }

   @Override
   public final int hashCode() {
      // Integer.hashCode returns the value itself, so tabIndex 2 and resetEpoch 5 hash to 5 + 2 *
      // 31 = 67.
      return Integer.hashCode(this.resetEpoch) + Integer.hashCode(this.tabIndex) * 31;
   }

   @Override
   public final String toString() {
      int tabIndex = this.tabIndex;
      return HashUtils.join("HomeFavouritesGridKey(tabIndex=", tabIndex, ", resetEpoch=", this.resetEpoch, ")");
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof HomeFavouritesGridKey)) {
         return false;
      } else {
         HomeFavouritesGridKey key = (HomeFavouritesGridKey)other;
         // Both fields must match, so a key that differs only in resetEpoch is not equal.
         if (this.tabIndex != key.tabIndex) {
            return false;
         } else {
            return this.resetEpoch == key.resetEpoch;
         }
      }
   }
}
