package unnamed;

import kotlin.jvm.internal.PropertyReference1Impl;

/**
 * A reference to a property read from a receiver ({@code Owner::name}): Kotlin's
 * {@link PropertyReference1Impl}. A subclass's {@code get(receiver)} reads the property.
 */
public class PropertyReference extends PropertyReference1Impl {
    public PropertyReference(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }

    public PropertyReference(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }
}
