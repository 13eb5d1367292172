/*
 * Immutable pair of two ints with no equals or hashCode of its own.
 */
package unnamed;

public final class IntPair {
   public final int first;
   public final int second;

   public IntPair(int first, int second) {
      this.first = first;
      this.second = second;
   }
}
