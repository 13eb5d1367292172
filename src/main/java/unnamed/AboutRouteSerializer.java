package unnamed;

import kotlin.Lazy;

/**
 * The navigation route object {@code app.norverio.AboutRoute} (the About screen), under the name its serializer's
 * caller gives it: all instances are equal; its serializer is ProviderFactory2 kind 0.
 */
@ClassProvider
public final class AboutRouteSerializer implements RouteObject {
    public static final AboutRouteSerializer INSTANCE = new AboutRouteSerializer();
    public static final Lazy serializerLazy = LazyFactory.create(LazyMode.PUBLICATION, new ProviderFactory2((byte) 0));

    public final Deserializer serializer() {
        return (Deserializer) serializerLazy.getValue();
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || other instanceof AboutRouteSerializer;
    }

    @Override
    public final int hashCode() {
        return "AboutRoute".hashCode();
    }

    @Override
    public final String toString() {
        return "AboutRoute";
    }
}
