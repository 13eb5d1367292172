/*
 * Property reference that reads the country field of a CountryInfo; the shared COUNTRY instance
 * carries the owner class, property name and getter signature.
 */
package unnamed;

public final class CountryProperty extends PropertyReference {

    public static final CountryProperty COUNTRY = new CountryProperty(CountryInfo.class, "country", "getCountry()Lapp/norverio/core/model/CountryInfo;", 0);

    public CountryProperty(Class ownerClass, String name, String signature, int flags) {
        super(ownerClass, name, signature, flags);
    }

    @Override
    public final Object get(Object obj) {
        return ((CountryInfo) obj).country;
    }
}
