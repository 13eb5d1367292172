/*
 * Orders Integer values by their absolute distance from target. With target 5, the values 3 and 8
 * compare as 2 versus 3, so 3 sorts first.
 */
package unnamed;

import java.util.Comparator;

public final class DistanceComparator implements Comparator {
   public SelectionState context;
   public int target;

   @Override
   public final int compare(final Object first, final Object second) {
      Integer left = (Integer) first;
      Integer right = (Integer) second;
      return Integer.compare(Math.abs(left.intValue() - this.target), Math.abs(right.intValue() - this.target));
   }
}
