/*
 * A singleton route value with no fields, used as a navigation destination. Any two instances
 * compare equal and share one hash code and name, so an instance made apart from INSTANCE is still
 * the same route. Its serializer comes from RouteRegistry kind 25, created on first use.
 */
package unnamed;

import kotlin.Lazy;

/** The navigation route object {@code app.norverio.SeriesBrowseRoute}: all instances are equal; its serializer is RouteRegistry kind 25. */
@ClassProvider
public final class SeriesBrowseRouteSerializer implements RouteObject {
    public static final SeriesBrowseRouteSerializer INSTANCE = new SeriesBrowseRouteSerializer();
    /**
     * Built on the first serializer() call, not when the class loads.
     */
    public static final Lazy serializerLazy = LazyFactory.create(LazyMode.PUBLICATION, new RouteRegistry((byte) 25));

    public final Deserializer serializer() {
        return (Deserializer) serializerLazy.getValue();
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || other instanceof SeriesBrowseRouteSerializer;
    }

    @Override
    public final int hashCode() {
        // Equal instances must hash alike, so the hash comes from the fixed name and not from
        // identity.
        return "SeriesBrowseRoute".hashCode();
    }

    @Override
    public final String toString() {
        return "SeriesBrowseRoute";
    }
}
