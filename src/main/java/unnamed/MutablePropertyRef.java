package unnamed;

import kotlin.jvm.internal.MutablePropertyReference1Impl;

/**
 * A reference to a property read and written on a receiver ({@code Owner::name} of a {@code var}):
 * Kotlin's {@link MutablePropertyReference1Impl}. A subclass's {@code get} and {@code set} reach the property.
 */
public abstract class MutablePropertyRef extends MutablePropertyReference1Impl {
    public MutablePropertyRef(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }
}
