/*
 * Singleton visibility level named "package" that ranks itself against other levels and normalises
 * to the protected level.
 */
package unnamed;

public final class PackageVisibility extends OrderedItem {
   public static final PackageVisibility INSTANCE = new PackageVisibility("package", false);

   public PackageVisibility(String name, boolean flag) {
      super(name, flag);
   }

   @Override
   public final Integer compareWith(OrderedItem other) {
      if (this == other) {
         return 0;
      } else {
         Counter2 priorities = EventOrdinals.PRIORITIES;
         // Ranks above the private and private-to-this levels (1) and below any other distinct
         // level (-1).
         return other != PrivateVisibility.INSTANCE && other != PrivateToThisVisibility.INSTANCE ? -1 : 1;
      }
   }

   @Override
   public final String displayName() {
      return "public/*package*/";
   }

   @Override
   public final OrderedItem normalize() {
      return ProtectedVisibility.INSTANCE;
   }
}
