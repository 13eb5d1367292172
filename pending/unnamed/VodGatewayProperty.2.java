package unnamed;

/**
 * Reads the vod field directly, so obj must be a PhoneGateways or the cast throws.
 */
public final class VodGatewayProperty extends PropertyReference {
    public static final VodGatewayProperty INSTANCE = new VodGatewayProperty(PhoneGateways.class, "vod", "getVod()Lapp/norverio/pairing/VodGateway;", 0);

    public VodGatewayProperty(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }

    @Override
    public final Object get(Object obj) {
        return ((PhoneGateways) obj).vod;
    }
}
