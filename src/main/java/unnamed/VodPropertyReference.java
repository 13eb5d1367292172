/*
 * A property reference for the vod field of PhoneGateways, shared as INSTANCE. Its get casts the
 * receiver to PhoneGateways and reads the field directly.
 */
package unnamed;

public final class VodPropertyReference extends PropertyReference {
    public static final VodPropertyReference INSTANCE = new VodPropertyReference(PhoneGateways.class, "vod", "getVod()Lapp/norverio/pairing/VodGateway;", 0);

    @Override
    public final Object get(Object $this) {
        return ((PhoneGateways) $this).vod;
    }

    public VodPropertyReference(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }
}
