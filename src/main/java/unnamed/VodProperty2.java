/*
 * Property reference reading the vod field of a PhoneGateways object; the shared VOD instance
 * names the property and its getter signature.
 */
package unnamed;

public final class VodProperty2 extends PropertyReference {

    public static final VodProperty2 VOD = new VodProperty2(PhoneGateways.class, "vod", "getVod()Lapp/norverio/pairing/VodGateway;", 0);

    public VodProperty2(Class ownerClass, String name, String signature, int flags) {
        super(ownerClass, name, signature, flags);
    }

    @Override
    public final Object get(Object obj) {
        return ((PhoneGateways) obj).vod;
    }
}
