/*
 * A singleton route object whose serializer is built lazily and then kept in a static field.
 * Equality is by type, so any two EmptySerializer instances are equal. The hash is taken from the
 * same route name that toString returns.
 */
package unnamed;

import kotlin.Lazy;

/** The navigation route object {@code app.norverio.CountryPickerRoute}: all instances are equal; its serializer is CompositionLocalDefaults kind 10. */
@ClassProvider
public final class EmptySerializer implements RouteObject {
    public static final EmptySerializer INSTANCE = new EmptySerializer();
    public static final Lazy serializerLazy = LazyFactory.create(LazyMode.PUBLICATION, new CompositionLocalDefaults((byte) 10));

    public final Deserializer serializer() {
        return (Deserializer) serializerLazy.getValue();
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || other instanceof EmptySerializer;
    }

    @Override
    public final int hashCode() {
        // Every instance hashes alike, which matches the type-only equals above.
        return "CountryPickerRoute".hashCode();
    }

    @Override
    public final String toString() {
        return "CountryPickerRoute";
    }
}
