/*
 * Value that pairs a menu label with the PlaybackStartMode it starts. Two rows are equal when
 * their labels match and their actions are the same constant.
 */
package unnamed;

public final class CatchupMenuRow {
   public final String label;
   public final PlaybackStartMode action;

   public CatchupMenuRow(String label, PlaybackStartMode action) {
      this.label = label;
      this.action = action;
   }

   @Override
   public final boolean equals(Object other) {
      if(this != other) {
         if(other instanceof CatchupMenuRow) {
            CatchupMenuRow row = (CatchupMenuRow)other;
            if(ObjectsUtil.areEqual(this.label, row.label) && this.action == row.action) {
               return true;
            }
         }

         return false;
      }

      return true;
   }

   /**
    * Both label and action must be non-null here, whereas equals accepts a null label through
    * areEqual. The hash is 31 times the label's hash plus the action's hash.
    */
   @Override
   public final int hashCode() {
      int result = this.label.hashCode() * 31;
      return this.action.hashCode() + result;
   }

   @Override
   public final String toString() {
      return "CatchupMenuRow(label=" + this.label + ", action=" + this.action + ")";
   }
}
