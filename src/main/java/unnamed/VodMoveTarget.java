/*
 * Holds the id and title of a move target. The id must be non-null, and toString returns only the
 * class name.
 */
package unnamed;

public final class VodMoveTarget {

   public final String targetId;
   public final String targetTitle;

   public VodMoveTarget(String targetId, String targetTitle) {
      targetId.getClass();
      this.targetId = targetId;
      this.targetTitle = targetTitle;
   }

   @Override public final String toString() {
      return "VodMoveTarget";
   }
}
