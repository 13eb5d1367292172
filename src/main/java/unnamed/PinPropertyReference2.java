/*
 * One shared instance, PIN_PROPERTY, is made with the owner class, property name and getter
 * signature; get casts its argument to PhoneGateways and reads the pin field directly.
 */
package unnamed;

// Property reference to PhoneGateways.pin.
public final class PinPropertyReference2 extends PropertyReference {
    public static final PinPropertyReference2 PIN_PROPERTY = new PinPropertyReference2(PhoneGateways.class, "pin", "getPin()Lapp/norverio/pairing/PinGateway;", 0);

    public PinPropertyReference2(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }

    @Override
    public Object get(Object obj) {
        return ((PhoneGateways) obj).pin;
    }
}
