/*
 * A property reference whose get reads the vod field of a PhoneGateways receiver, with VOD as its
 * shared instance.
 */
package unnamed;

public final class VodProperty3 extends PropertyReference {
    public static final VodProperty3 VOD = new VodProperty3(PhoneGateways.class, "vod", "getVod()Lapp/norverio/pairing/VodGateway;", 0);

    @Override
    public final java.lang.Object get(java.lang.Object receiver) {
        // A receiver of any other type throws ClassCastException.
        return ((PhoneGateways) receiver).vod;
    }

    public VodProperty3(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }
}
