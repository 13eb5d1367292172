/*
 * Iterable view of the children of one group in a PageSource, tied to the tree version seen at
 * creation. Equality needs the same tree instance, index and version; hashCode leaves the version
 * out.
 */
package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.sequences.Sequence;
import java.util.Iterator;

public final class NodeChildren implements Sequence, Iterable, KMappedMarker {
   public final PageSource tree;
   public final int index;
   public final int modCount;

   public NodeChildren(PageSource tree, int index, int modCount) {
      super();
      this.tree = tree;
      this.index = index;
      this.modCount = modCount;
   }

   @Override
   public boolean equals(Object other) {
      if (other instanceof NodeChildren otherChildren) {
         return otherChildren.index == this.index && otherChildren.modCount == this.modCount && otherChildren.tree == this.tree;
      }

      return false;
   }

   @Override
   public int hashCode() {
      return this.index + this.tree.hashCode() * 31;
   }

   @Override
   public Iterator iterator() {
      PageSource tree = this.tree;
      // A tree changed since this view was made reports a concurrent modification instead of
      // iterating stale groups.
      if (tree.version != this.modCount) {
         ModificationErrors.concurrentModification();
      }

      // Example: start 2 with groups[13] holding 4 gives an iterator over bounds 3 and 6.
      int start = this.index;
      tree.checkGroup(start);
      // each group takes five ints; the fourth holds the group's size
      return new GroupIterator(tree, start + 1, (tree.groups[start * 5 + 3] + start));
   }
}
