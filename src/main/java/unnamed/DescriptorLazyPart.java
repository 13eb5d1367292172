/*
 * Computes, one value per kind, what a plugin-generated descriptor builds lazily: its child
 * serializers, its type parameters' descriptors, and its hash code. Kinds 0 and 1 read the
 * descriptor's kind field, and answer an empty array when it is null.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptorKt;

/**
 * The lazy parts of a {@link PluginGeneratedSerialDescriptor}, chosen by kind: 0 the child
 * serializers, 1 the type parameters' descriptors, 2 the hash code.
 */
public final class DescriptorLazyPart implements Function0 {
    public final PluginGeneratedSerialDescriptor descriptor;
    public final byte kind;

    public DescriptorLazyPart(PluginGeneratedSerialDescriptor descriptor, byte kind) {
        this.descriptor = descriptor;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: {
                // A null kind field or a null array both yield an empty array, so callers never
                // get null here.
                KSerializer[] children = descriptor.kind == null ? null : descriptor.kind.childSerializers();
                return children == null ? new KSerializer[0] : children;
            }
            case 1: {
                KSerializer[] parameters = descriptor.kind == null ? null : descriptor.kind.typeParametersSerializers();
                if (parameters == null) {
                    return new ShortNamedDescriptor[0];
                }
                ShortNamedDescriptor[] descriptors = new ShortNamedDescriptor[parameters.length];
                for (int i = 0; i < parameters.length; i++) {
                    // Each type parameter serializer's descriptor is wrapped through
                    // ShortNamedDescriptor.of.
                    descriptors[i] = ShortNamedDescriptor.of(parameters[i].getDescriptor());
                }
                return descriptors;
            }
            // Every kind other than 0 and 1 lands here; getValue forces the type-parameter
            // descriptors before they are hashed.
            default:
                return PluginGeneratedSerialDescriptorKt.hashCodeImpl(descriptor,
                        (SerialDescriptor[]) descriptor.typeParameterDescriptors.getValue());
        }
    }
}
