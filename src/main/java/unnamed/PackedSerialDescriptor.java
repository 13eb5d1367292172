/*
 * Descriptor for a generated serializer that always reports itself inline, because the constructor
 * sets packed to true. equals requires another PackedSerialDescriptor with the same serial name,
 * equal type-parameter descriptors and the same element count. It then compares elements only by
 * serial name and kind at each index. hashCode is the parent hash times 31, so 5 becomes 155.
 */
package unnamed;

import java.util.Arrays;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;

public final class PackedSerialDescriptor extends PluginGeneratedSerialDescriptor {
    public final boolean packed;

    public PackedSerialDescriptor(String serialName, GeneratedSerializer generatedSerializer) {
        super(serialName, generatedSerializer, 1);
        this.packed = true;
    }

    @Override
    public final boolean isInline() {
        return this.packed;
    }

    @Override
    public final int hashCode() {
        return super.hashCode() * 31;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PackedSerialDescriptor) {
                SerialDescriptor descriptor = (SerialDescriptor) other;
                String otherName = descriptor.getSerialName();
                if (serialName.equals(otherName)) {
                    PackedSerialDescriptor packedOther = (PackedSerialDescriptor) other;
                    // Arrays.equals compares the lazily computed type-parameter arrays element by
                    // element, and two null arrays also match.
                    if (packedOther.packed && Arrays.equals((SerialDescriptor[]) typeParameterDescriptors.getValue(), (SerialDescriptor[]) packedOther.typeParameterDescriptors.getValue())) {
                        int otherCount = descriptor.getElementsCount();
                        int count = this.elementsCount;
                        if (count == otherCount) {
                            for (int i = 0; i < count; i++) {
                                if (!ObjectsUtil.equal(getElementDescriptor(i).getSerialName(), descriptor.getElementDescriptor(i).getSerialName())
                                        || !ObjectsUtil.equal(getElementDescriptor(i).getKind(), descriptor.getElementDescriptor(i).getKind())) {
                                    return false;
                                }
                            }
                            return true;
                        }
                    }
                }
            }
            return false;
        }
        // Reached only when other is this same object.
        return true;
    }
}
