/*
 * Singleton route object whose serializer is built lazily on first request. Any two
 * OnboardingGraph instances are equal, share a fixed hash and print as OnboardingGraph.
 */
package unnamed;

import kotlin.Lazy;

@ClassProvider
public final class OnboardingGraph implements RouteObject {
    public static final OnboardingGraph INSTANCE = new OnboardingGraph();
    /**
     * Built through CursorUtils.lazy in PUBLICATION mode from a RouteRegistry factory;
     * serializer() casts the result to Deserializer.
     */
    public static final Lazy serializerLazy = CursorUtils.lazy(LazyMode.PUBLICATION, new RouteRegistry((byte) 6));

    public final Deserializer serializer() {
        return (Deserializer) serializerLazy.getValue();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OnboardingGraph)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -208223943;
    }

    @Override
    public final String toString() {
        return "OnboardingGraph";
    }
}
