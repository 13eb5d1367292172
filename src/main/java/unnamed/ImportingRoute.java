/*
 * Singleton route object: any ImportingRoute equals any other, with a fixed hash and name. Its
 * deserializer is created lazily in publication mode and shared by every caller of serializer().
 */
package unnamed;

import kotlin.Lazy;

@ClassProvider
public final class ImportingRoute implements RouteObject {
    public static final ImportingRoute INSTANCE = new ImportingRoute();
    public static final Lazy serializerLazy = CursorUtils.lazyOf(LazyMode.PUBLICATION, new DefaultLocalProvider2((byte) 10));

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof ImportingRoute;
    }

    @Override
    public final int hashCode() {
        // A constant hash agrees with equals, since all instances compare equal.
        return -2057471962;
    }

    @Override
    public final String toString() {
        return "ImportingRoute";
    }

    public final Deserializer serializer() {
        return (Deserializer) serializerLazy.getValue();
    }
}
