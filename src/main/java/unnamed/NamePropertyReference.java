/*
 * Property reference to RawFilm's name. get reads the name field of the given film, and INSTANCE
 * is the shared reference.
 */
package unnamed;

public final class NamePropertyReference extends PropertyReference {
    public static final NamePropertyReference INSTANCE = new NamePropertyReference(RawFilm.class, "name", "getName()Ljava/lang/String;", 0);
    public NamePropertyReference(Class cls, String name, String signature, int flags) {
        super(cls, name, signature, flags);
    }

    @Override
    public final Object get(Object obj) {
        return ((RawFilm) obj).name;
    }
}
