/*
 * A stateless route singleton. Every instance equals every other, and hashCode and toString come
 * from one fixed string, so equal routes always share a hash.
 */
package unnamed;

import kotlin.Lazy;

/** The navigation route object {@code app.norverio.SearchRoute}: all instances are equal; its serializer is RouteRegistry kind 23. */
@ClassProvider
public final class SearchRouteSerializer implements RouteObject {
    public static final SearchRouteSerializer INSTANCE = new SearchRouteSerializer();
    public static final Lazy serializerLazy = LazyFactory.create(LazyMode.PUBLICATION, new RouteRegistry((byte) 23));

    /**
     * The lazily built value is cast to Deserializer on each call, so a value of any other type
     * fails here rather than at construction.
     */
    public final Deserializer serializer() {
        return (Deserializer) serializerLazy.getValue();
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || other instanceof SearchRouteSerializer;
    }

    @Override
    public final int hashCode() {
        return "SearchRoute".hashCode();
    }

    @Override
    public final String toString() {
        return "SearchRoute";
    }
}
