/*
 * Property reference to the pin field of PhoneGateways, created once as a static instance; get
 * reads that field from the receiver it is given.
 */
package unnamed;

public final class PinPropertyReference
extends PropertyReference {
    public static final PinPropertyReference pinProperty;

    static {
        pinProperty = new PinPropertyReference(PhoneGateways.class, "pin", "getPin()Lapp/norverio/pairing/PinGateway;", 0);
    }

    @Override
    public final Object get(Object object) {
        // The receiver must be a PhoneGateways; anything else throws ClassCastException.
        return ((PhoneGateways)object).pin;
    }

    public PinPropertyReference(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }
}
