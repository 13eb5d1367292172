/*
 * A reflective property reference to the vod field of PhoneGateways. get casts its receiver to
 * PhoneGateways and returns that field. VOD_PROPERTY is the shared instance, carrying the property
 * name and getter signature.
 */
package unnamed;

public final class VodGatewayProperty extends PropertyReference {
    public static final VodGatewayProperty VOD_PROPERTY = new VodGatewayProperty(PhoneGateways.class, "vod", "getVod()Lapp/norverio/pairing/VodGateway;", 0);

    @Override
    public final Object get(Object obj) {
        return ((PhoneGateways) obj).vod;
    }

    public VodGatewayProperty(Class cls, String str, String str2, int i) {
        super(cls, str, str2, i);
    }
}
