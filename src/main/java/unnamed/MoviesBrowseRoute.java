package unnamed;

import kotlin.Lazy;

/**
 * The navigation route object {@code app.norverio.MoviesBrowseRoute} (film browse, the movies graph's start): all instances are equal; its serializer is
 * DefaultLocalProvider2 kind 29.
 */
@ClassProvider
public final class MoviesBrowseRoute implements RouteObject {
    public static final MoviesBrowseRoute INSTANCE = new MoviesBrowseRoute();
    public static final Lazy serializerLazy = LazyFactory.create(LazyMode.PUBLICATION, new DefaultLocalProvider2((byte) 29));

    public final Deserializer serializer() {
        return (Deserializer) serializerLazy.getValue();
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || other instanceof MoviesBrowseRoute;
    }

    @Override
    public final int hashCode() {
        return "MoviesBrowseRoute".hashCode();
    }

    @Override
    public final String toString() {
        return "MoviesBrowseRoute";
    }
}
