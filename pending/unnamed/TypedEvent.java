/*
 * An event that carries a one-byte kind and always reports EventModes.DEFAULT as its mode.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.name.FqName;

public final class TypedEvent extends BaseEvent {
    public final byte kind;

    public TypedEvent(Descriptor descriptor, FqName annotationTarget, byte eventType) {
        super(descriptor, annotationTarget);
        // Kind 1 skips the null checks on descriptor and target; every other kind requires both to
        // be non-null.
        if (eventType != 1) {
            descriptor.getClass();
            annotationTarget.getClass();
        }
        this.kind = eventType;
    }

    @Override
    public final EventMode getMode() {
        return EventModes.DEFAULT;
    }
}
