/*
 * Immutable pairing of a supplier with a handler; only the supplier has a getter.
 */
package unnamed;

public final class ServicePair {
   public final Supplier2 supplier;
   public final Invokable handler;

   public ServicePair(Supplier2 supplier, Invokable handler) {
      super();
      this.supplier = supplier;
      this.handler = handler;
   }

   public final Supplier2 getSupplier() {
      return this.supplier;
   }
}
