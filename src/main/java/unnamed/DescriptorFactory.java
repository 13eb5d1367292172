package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.descriptors.StructureKind;

/**
 * Builds, when first asked, the descriptor of an object serializer: a structure of kind OBJECT with
 * no elements, carrying the object's class annotations.
 */
public final class DescriptorFactory implements Function0 {
    public final String serialName;
    public final AnnotatedObjectSerializer owner;
    public final byte kind;

    public DescriptorFactory(String serialName, AnnotatedObjectSerializer owner, byte kind) {
        this.serialName = serialName;
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        SerialDescriptor descriptor = SerialDescriptorsKt.buildSerialDescriptor(serialName, StructureKind.OBJECT.INSTANCE,
                new SerialDescriptor[0], builder -> {
                    builder.setAnnotations(owner.annotations);
                    return Unit.INSTANCE;
                });
        return ShortNamedDescriptor.of(descriptor);
    }
}
