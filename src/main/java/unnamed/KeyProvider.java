/*
 * Supplies a string key, and shares one CategoryLookup constant with every implementation.
 */
package unnamed;

public interface KeyProvider {
    public static final CategoryLookup LOOKUP = CategoryLookup.INSTANCE;

    public abstract String getKey();
}
