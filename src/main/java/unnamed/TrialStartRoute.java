package unnamed;

import kotlin.Lazy;

/**
 * The navigation route object {@code app.norverio.TrialStartRoute} (the start-trial screen): all instances are
 * equal; its serializer is ConstantSupplier variant 4.
 */
@ClassProvider
public final class TrialStartRoute implements RouteObject {
    public static final TrialStartRoute INSTANCE = new TrialStartRoute();
    public static final Lazy serializerLazy = LazyFactory.create(LazyMode.PUBLICATION, new ConstantSupplier((byte) 4));

    public final Deserializer serializer() {
        return (Deserializer) serializerLazy.getValue();
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || other instanceof TrialStartRoute;
    }

    @Override
    public final int hashCode() {
        return "TrialStartRoute".hashCode();
    }

    @Override
    public final String toString() {
        return "TrialStartRoute";
    }
}
