/*
 * Caches the first value the delegate returns and serves it on later calls, using double-checked
 * locking: the volatile delegate field is swapped for the UNSET stub once the value is stored.
 */
package unnamed;

public final class MemoizingSupplier2 implements ValueSupplier {
   /**
    * Marker meaning the value is already stored; it is compared by identity only.
    */
   public static final SupplierStub UNSET = new SupplierStub((byte)5);
   public volatile ValueSupplier delegate;
   public final Object lock = new Object();
   public Object value;

   public MemoizingSupplier2(ValueSupplier delegate) {
      this.delegate = delegate;
   }

   @Override
   public final Object get() {
      ValueSupplier current = this.delegate;
      ValueSupplier unset = UNSET;
      if (current != unset) {
         synchronized(this.lock) {
            if (this.delegate != unset) {
               // The value is written before the volatile write of UNSET, so a reader that sees
               // UNSET also sees the value; if get throws, delegate stays set and the next call
               // retries.
               Object computed = this.value = this.delegate.get();
               this.delegate = unset;
               return computed;
            }
         }
      }

      return this.value;
   }

   @Override
   public final String toString() {
      Object shown = this.delegate;
      if (shown == UNSET) {
         StringBuilder valueText = new StringBuilder();
         valueText.append("<supplier that returned ");
         valueText.append(this.value);
         valueText.append(">");
         shown = valueText.toString();
      }

      StringBuilder builder = new StringBuilder();
      builder.append("Suppliers.memoize(");
      builder.append(shown);
      builder.append(")");
      return builder.toString();
   }
}
