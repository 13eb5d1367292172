package unnamed;

/**
 * The navigation route {@code app.norverio.UnlockRoute} (the unlock screen) with its one argument,
 * isEntryGate (false when the route string leaves it out).
 */
@ClassProvider
public final class UnlockRoute {
    public final boolean isEntryGate;
    /** The serializer holder that kotlinx.serialization looks up by the name {@code Companion}. */
    public static final SerializerHolder Companion = new SerializerHolder();

    public UnlockRoute(boolean isEntryGate) {
        this.isEntryGate = isEntryGate;
    }

    /** As the route serializer builds it: bit 0 of {@code seenMask} says isEntryGate was read. */
    public UnlockRoute(int seenMask, boolean isEntryGate) {
        this.isEntryGate = (seenMask & 1) != 0 ? isEntryGate : false;
    }

    public final Deserializer serializer() {
        return UnlockRouteSerializer.INSTANCE;
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || other instanceof UnlockRoute && ((UnlockRoute) other).isEntryGate == isEntryGate;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(isEntryGate);
    }

    @Override
    public final String toString() {
        return "UnlockRoute(isEntryGate=" + isEntryGate + ")";
    }

    /** UnlockRoute's companion: its serializer. */
    public static final class SerializerHolder {
        public Deserializer serializer() {
            return UnlockRouteSerializer.INSTANCE;
        }
    }
}
