/*
 * Singleton property reference whose get reads the catalogue field of a PhoneGateways. The
 * signature string is the getter's JVM descriptor, and other argument types fail the cast.
 */
package unnamed;

public final class CataloguePropertyRef extends PropertyReference {
    public static final CataloguePropertyRef INSTANCE = new CataloguePropertyRef(PhoneGateways.class, "catalogue", "getCatalogue()Lapp/norverio/pairing/CatalogueGateway;", 0);

    @Override
    public final Object get(Object obj) {
        return ((PhoneGateways) obj).catalogue;
    }

    public CataloguePropertyRef(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }
}
