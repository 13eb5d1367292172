/*
 * Property reference to the personal field of PhoneGateways, kept as the single instance PERSONAL.
 * get casts the receiver to PhoneGateways and reads that field directly.
 */
package unnamed;

public final class PersonalPropertyReference extends PropertyReference {
    public static final PersonalPropertyReference PERSONAL = new PersonalPropertyReference(PhoneGateways.class, "personal", "getPersonal()Lapp/norverio/pairing/PersonalGateway;", 0);

    @Override
    public final Object get(Object receiver) {
        return ((PhoneGateways) receiver).personal;
    }

    public PersonalPropertyReference(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }
}
