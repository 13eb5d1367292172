/*
 * Reads a HasShape from the composer through a static StoreProvider key, built once from a
 * TaggedLambda over SharedValues.SHARED.
 */
package unnamed;

public abstract class ServiceLookup {
    public static final StoreProvider lookupKey;

    static {
        TaggedLambda taggedLambda = new TaggedLambda(SharedValues.SHARED, (byte) 5);
        lookupKey = new StoreProvider(taggedLambda);
    }

    public static HasShape resolve(LocalReader composer) {
        return (HasShape) composer.read(ServiceLookup.lookupKey);
    }
}
