/*
 * A navigation route with no fields, exposed as one shared instance; equality, hashing and text
 * all depend only on the type, and its serializer is built once from RouteRegistry kind 1 when
 * first asked for.
 */
package unnamed;

import kotlin.Lazy;

/** The navigation route object {@code app.norverio.MultiScreenRoute}: all instances are equal; its serializer is RouteRegistry kind 1. */
@ClassProvider
public final class MultiScreenRouteSerializer implements RouteObject {
    public static final MultiScreenRouteSerializer INSTANCE = new MultiScreenRouteSerializer();
    public static final Lazy serializerLazy = LazyFactory.create(LazyMode.PUBLICATION, new RouteRegistry((byte) 1));

    public final Deserializer serializer() {
        return (Deserializer) serializerLazy.getValue();
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || other instanceof MultiScreenRouteSerializer;
    }

    @Override
    public final int hashCode() {
        // Hashing the fixed name gives every instance the same hash, as equals requires.
        return "MultiScreenRoute".hashCode();
    }

    @Override
    public final String toString() {
        return "MultiScreenRoute";
    }
}
