/*
 * Shared reflective property reference to the source field of PhoneGateways; get casts its
 * argument to PhoneGateways and reads that field directly.
 */
package unnamed;

public final class SourceProperty extends PropertyReference {
    public static final SourceProperty INSTANCE = new SourceProperty(PhoneGateways.class, "source", "getSource()Lapp/norverio/pairing/SourceGateway;", 0);

    public SourceProperty(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }

    @Override
    public Object get(Object obj) {
        return ((PhoneGateways) obj).source;
    }
}
