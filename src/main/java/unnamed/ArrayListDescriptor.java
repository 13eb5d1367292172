package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.ArrayListClassDesc;

/** The descriptor of a list of elements, handed on to the library's list descriptor. */
public final class ArrayListDescriptor extends ForwardingDescriptor {
    public final byte kind;

    public ArrayListDescriptor(SerialDescriptor elementDescriptor, byte kind) {
        super(new ArrayListClassDesc(elementDescriptor));
        this.kind = kind;
    }
}
