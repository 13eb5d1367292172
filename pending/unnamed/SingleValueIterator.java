/*
 * Iterates over exactly one value: hasNext stays true until next has returned it once, and any
 * further next call goes to Preconditions.fail.
 */
package unnamed;

public final class SingleValueIterator extends ListIteratorImpl {
   public final Object value;
   public boolean consumed;

   public SingleValueIterator(Object value) {
      this.value = value;
   }

   @Override
   public final boolean hasNext() {
      return !this.consumed;
   }

   @Override
   public final Object next() {
      if (!this.consumed) {
         this.consumed = true;
         return this.value;
      } else {
         Preconditions.fail();
         return null;
      }
   }
}
