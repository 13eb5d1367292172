/*
 * Shared property reference for PhoneGateways.multi; get casts its argument to PhoneGateways and
 * returns that field.
 */
package unnamed;

public final class MultiScreenProperty extends PropertyReference {
    public static final MultiScreenProperty INSTANCE = new MultiScreenProperty(PhoneGateways.class, "multi", "getMulti()Lapp/norverio/pairing/MultiScreenGateway;", 0);

    @Override
    public final Object get(Object obj) {
        return ((PhoneGateways) obj).multi;
    }

    public MultiScreenProperty(Class cls, String str, String str2, int i) {
        super(cls, str, str2, i);
    }
}
