package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;

/**
 * A serial descriptor: kotlinx.serialization's own {@link SerialDescriptor}, with the shorter
 * member names some callers use.
 */
public interface WriteBuffer extends SerialDescriptor {
    default int elementCount() {
        return getElementsCount();
    }

    default int getElementCount() {
        return getElementsCount();
    }

    default String elementName(int index) {
        return getElementName(index);
    }
}
