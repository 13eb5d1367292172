package unnamed;

import kotlin.Lazy;

/**
 * The navigation route object {@code app.norverio.HomeRoute} (Home (live TV tabs)): all instances are equal; its serializer is
 * DefaultLocalProvider2 kind 3.
 */
@ClassProvider
public final class HomeRoute implements RouteObject {
    public static final HomeRoute INSTANCE = new HomeRoute();
    public static final Lazy serializerLazy = LazyFactory.create(LazyMode.PUBLICATION, new DefaultLocalProvider2((byte) 3));

    public final Deserializer serializer() {
        return (Deserializer) serializerLazy.getValue();
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || other instanceof HomeRoute;
    }

    @Override
    public final int hashCode() {
        return "HomeRoute".hashCode();
    }

    @Override
    public final String toString() {
        return "HomeRoute";
    }
}
