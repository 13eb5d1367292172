/*
 * A route with no arguments, held as one shared INSTANCE: any two instances are equal, hash and
 * text come from the fixed route name, and the serializer is built lazily on first use.
 */
package unnamed;

import kotlin.Lazy;

/** The navigation route object {@code app.norverio.PhoneImportingRoute}: all instances are equal; its serializer is RouteRegistry kind 10. */
@ClassProvider
public final class UnitInstance implements RouteObject {
    public static final UnitInstance INSTANCE = new UnitInstance();
    public static final Lazy serializerLazy = LazyFactory.create(LazyMode.PUBLICATION, new RouteRegistry((byte) 10));

    public final Deserializer serializer() {
        return (Deserializer) serializerLazy.getValue();
    }

    @Override
    public final boolean equals(Object other) {
        // Compares by type rather than identity, so any other instance still equals INSTANCE.
        return this == other || other instanceof UnitInstance;
    }

    @Override
    public final int hashCode() {
        return "PhoneImportingRoute".hashCode();
    }

    @Override
    public final String toString() {
        return "PhoneImportingRoute";
    }
}
