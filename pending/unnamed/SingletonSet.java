/*
 * One-element set view over a non-null element. Membership, hashing and text all defer to that
 * element, and the list form, both iterators and the array copy each expose only it.
 */
package unnamed;

import java.util.Iterator;

public final class SingletonSet extends AbstractRangeView {
   public final transient Object element;

   public SingletonSet(final Object element) {
      super();
      // Null is rejected here because contains, hashCode and toString all dereference element.
      element.getClass();
      this.element = element;
   }

   @Override
   public final boolean contains(final Object other) {
      return this.element.equals(other);
   }

   @Override
   public final Iterator iterator() {
      return AppUtils2.wrapValue(this.element);
   }

   @Override
   public final int size() {
      return 1;
   }

   @Override
   public final MediaItemConverter asList() {
      return MediaItemConverter.of(this.element);
   }

   @Override
   public final ListIteratorImpl unmodifiableIterator() {
      return AppUtils2.wrapValue(this.element);
   }

   @Override
   public final int copyInto(final int offset, final Object[] destination) {
      // Writes the element at offset and returns the next free index, so offset 3 returns 4; the
      // caller must supply an array with room.
      destination[offset] = this.element;
      return offset + 1;
   }

   @Override
   public final int hashCode() {
      // The element's own hash, which is the sum of the members' hashes for a set of one.
      return this.element.hashCode();
   }

   @Override
   public final boolean isPartialView() {
      return false;
   }

   @Override
   public final String toString() {
      Object value = this.element;
      return "[" + value.toString() + "]";
   }
}
