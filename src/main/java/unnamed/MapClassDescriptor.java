package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.LinkedHashMapClassDesc;

/**
 * The descriptor of a map with the given serial name, handed on to the library's map descriptor:
 * element 0 is the key and element 1 the value.
 */
public final class MapClassDescriptor extends ForwardingDescriptor {
    public final String serialName;

    public MapClassDescriptor(String serialName, SerialDescriptor keyDescriptor, SerialDescriptor valueDescriptor) {
        super(new LinkedHashMapClassDesc(keyDescriptor, valueDescriptor));
        this.serialName = serialName;
    }

    @Override
    public String getSerialName() {
        return serialName;
    }
}
