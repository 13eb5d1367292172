/*
 * A singleton route: every instance compares equal and shares a fixed hash. Its serializer is
 * created lazily through BuildUtil.lazy with PUBLICATION mode and fetched by serializer().
 */
package unnamed;

import kotlin.Lazy;

@ClassProvider
public final class WelcomeRoute implements RouteObject {
    public static final WelcomeRoute INSTANCE;
    public static final Lazy lazySerializer;

    static {
        INSTANCE = new WelcomeRoute();
        ConstantSupplier provider = new ConstantSupplier((byte) 11);
        lazySerializer = BuildUtil.lazy(LazyMode.PUBLICATION, provider);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof WelcomeRoute)) return false;
        // Any WelcomeRoute equals any other, which matches the constant hashCode.
        return true;
    }

    @Override
    public final int hashCode() {
        return -1550590847;
    }

    public final Deserializer serializer() {
        // The first call builds the serializer from the provider; later calls return the stored
        // value.
        return (Deserializer) lazySerializer.getValue();
    }

    @Override
    public final String toString() {
        return "WelcomeRoute";
    }
}
