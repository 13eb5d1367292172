/*
 * Exposes FlagsHolder's int flags field as a Kotlin mutable property reference: get boxes the
 * field into an Integer, and set writes back the int value of any Number it is given.
 */
package unnamed;

import kotlin.jvm.internal.MutablePropertyReference1Impl;

public final class FlagsAccessor extends MutablePropertyReference1Impl {
    public static final FlagsAccessor flagsProperty = new FlagsAccessor(FlagsHolder.class, "flags", "getFlags$kotlin_metadata()I", 0);

    @Override
    public final void set(Object obj, Object value) {
        ((FlagsHolder) obj).flags = ((Number) value).intValue();
    }

    @Override
    public final Object get(Object obj) {
        return Integer.valueOf(((FlagsHolder) obj).flags);
    }

    public FlagsAccessor(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }
}
