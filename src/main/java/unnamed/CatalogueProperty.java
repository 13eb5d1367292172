/*
 * Property reference to PhoneGateways.catalogue. The shared instance records the owner class, the
 * name and a getter signature with flags 0, and get reads the field directly from the owner cast
 * to PhoneGateways.
 */
package unnamed;

public final class CatalogueProperty extends PropertyReference {
   public static final CatalogueProperty catalogueProperty = new CatalogueProperty(PhoneGateways.class, "catalogue", "getCatalogue()Lapp/norverio/pairing/CatalogueGateway;", 0);

   @Override
   public final Object get(Object owner) {
      return ((PhoneGateways)owner).catalogue;
   }

   public CatalogueProperty(Class ownerClass, String name, String signature, int flags) {
      super(ownerClass, name, signature, flags);
   }
}
