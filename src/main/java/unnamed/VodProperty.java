/*
 * Singleton property reference to PhoneGateways.vod. get reads that field from a receiver that
 * must be a PhoneGateways, or the cast throws.
 */
package unnamed;

public final class VodProperty extends PropertyReference {
    /**
     * The signature string gives the getter name and its return type in JVM descriptor form.
     */
    public static final VodProperty VOD = new VodProperty(PhoneGateways.class, "vod", "getVod()Lapp/norverio/pairing/VodGateway;", 0);

    @Override
    public final Object get(Object receiver) {
        return ((PhoneGateways) receiver).vod;
    }

    public VodProperty(Class ownerClass, String name, String signature, int flags) {
        super(ownerClass, name, signature, flags);
    }
}
