/*
 * Singleton property reference for FilmBrowseItem.versionKey, built with the getter's name and JVM
 * signature; get casts its argument, so any other type throws ClassCastException.
 */
package unnamed;

public final class VersionKeyProperty2 extends PropertyReference {
    /**
     * Property reference that reads FilmBrowseItem.versionKey straight from the field.
     */
    public static final VersionKeyProperty2 INSTANCE = new VersionKeyProperty2(FilmBrowseItem.class, "versionKey", "getVersionKey()Ljava/lang/String;", 0);

    public VersionKeyProperty2(Class cls, String str, String str2, int i) {
        super(cls, str, str2, i);
    }

    @Override
    public final Object get(Object obj) {
        return ((FilmBrowseItem) obj).versionKey;
    }
}
