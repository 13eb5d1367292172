/*
 * A tab key whose strength is always STRONG and whose key is the given ownTabKey; equality and
 * hashing go by that string alone.
 */
package unnamed;

public final class UndoTabKey implements TabKey {
   public final String ownTabKey;

   public UndoTabKey(String ownTabKey) {
      super();
      this.ownTabKey = ownTabKey;
   }

   @Override
   public WeakLevel getStrength() {
      return WeakLevel.STRONG;
   }

   @Override
   public String getKey() {
      return this.ownTabKey;
   }

   public boolean equals(Object other) {
      if (this != other) {
         if (!(other instanceof UndoTabKey)) {
            return false;
         } else {
            UndoTabKey key = (UndoTabKey)other;
            // ownTabKey must be non-null, since equals and hashCode dereference it.
            return this.ownTabKey.equals(key.ownTabKey);
         }
      } else {
         return true;
      }
   }

   public int hashCode() {
      return this.ownTabKey.hashCode();
   }

   public String toString() {
      return HashUtils.concat("Undo(ownTabKey=", this.ownTabKey, ")");
   }
}
