/*
 * A shared property reference to the extension field of PhoneGateways. Its get casts the receiver
 * to PhoneGateways, so any other receiver type throws ClassCastException.
 */
package unnamed;

public final class PhoneExtensionProperty extends PropertyReference {
    public static final PhoneExtensionProperty INSTANCE = new PhoneExtensionProperty(PhoneGateways.class, "extension",
            "getExtension()Lapp/norverio/pairing/PhoneExtension;", 0);

    @Override
    public final Object get(Object receiver) {
        return ((PhoneGateways) receiver).extension;
    }

    public PhoneExtensionProperty(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }
}
