/*
 * A singleton property reference to FilmBrowseItem's countryCode, registered with owner class,
 * name and getter signature. get casts its argument and reads the field directly rather than
 * calling the getter.
 */
package unnamed;

/**
 * Property reference that reads FilmBrowseItem.countryCode. get throws ClassCastException for other
 * types.
 */
public final class CountryCodeProperty extends PropertyReference {
    public static final CountryCodeProperty instance = new CountryCodeProperty(FilmBrowseItem.class, "countryCode",
            "getCountryCode()Ljava/lang/String;", 0);

    public CountryCodeProperty(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }

    @Override
    public final Object get(Object obj) {
        return ((FilmBrowseItem) obj).countryCode;
    }
}
