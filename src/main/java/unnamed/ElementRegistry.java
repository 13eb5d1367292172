package unnamed;

import java.util.Collections;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.descriptors.SerialDescriptor;

/**
 * Adds elements to the library's {@link ClassSerialDescriptorBuilder} with no annotations, as
 * required elements (the defaults of its {@code element} function).
 */
public final class ElementRegistry {
    private ElementRegistry() {
    }

    public static void elementDescriptor(ClassSerialDescriptorBuilder builder, String name, SerialDescriptor descriptor) {
        builder.element(name, descriptor, Collections.emptyList(), false);
    }

    public static void register(ClassSerialDescriptorBuilder builder, String name, SerialDescriptor descriptor) {
        builder.element(name, descriptor, Collections.emptyList(), false);
    }
}
