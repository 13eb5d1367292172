/*
 * A singleton route marker. Every ManageRoute instance is equal to the others and has the same
 * constant hash. serializer() returns a deserializer that is built on the first call and then held
 * by the Lazy.
 */
package unnamed;

import kotlin.Lazy;

@ClassProvider
public final class ManageRoute implements RouteObject {
    public static final ManageRoute INSTANCE = new ManageRoute();
    public static final Lazy serializerLazy = CursorUtils.lazyOf(LazyMode.PUBLICATION, new DefaultLocalProvider2((byte) 26));

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ManageRoute)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A constant hash keeps hashCode consistent with equals, which treats every instance
        // alike.
        return -1282614230;
    }

    public final Deserializer serializer() {
        return (Deserializer) serializerLazy.getValue();
    }

    @Override
    public final String toString() {
        return "ManageRoute";
    }
}
