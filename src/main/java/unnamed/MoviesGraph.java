/*
 * Singleton route object for a movies graph. Any MoviesGraph instance compares equal, and every
 * instance hashes to one fixed constant. Its serializer comes from a lazy value built from a
 * RouteRegistry.
 */
package unnamed;

import kotlin.Lazy;

@ClassProvider
public final class MoviesGraph implements RouteObject {
    public static final MoviesGraph INSTANCE = new MoviesGraph();
    public static final Lazy serializerLazy = LazyFactory.create(LazyMode.PUBLICATION,
            new RouteRegistry((byte) 0));

    @Override
    public final boolean equals(Object object) {
        return this == object ? true : object instanceof MoviesGraph;
    }

    @Override
    public final int hashCode() {
        return -1640276975;
    }

    public final Deserializer serializer() {
        // The cast assumes the registry yields a Deserializer; any other value fails here with
        // ClassCastException.
        return (Deserializer) serializerLazy.getValue();
    }

    @Override
    public final String toString() {
        return "MoviesGraph";
    }
}
