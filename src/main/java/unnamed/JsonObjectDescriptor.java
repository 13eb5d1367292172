/*
 * Describes a JSON object as a map of string keys to JSON elements for kotlinx.serialization.
 * Element names, indices and descriptors come from a map descriptor built over the key and value
 * serializers' descriptors. This class reports its own serial name, map kind, two elements, and no
 * annotations. A single shared INSTANCE is created at class load.
 */
package unnamed;

import java.util.List;
import kotlin.collections.EmptyList;
import kotlinx.serialization.descriptors.SerialKind;
import kotlinx.serialization.descriptors.SerialDescriptor;

public final class JsonObjectDescriptor implements SerialDescriptor {
    public static final JsonObjectDescriptor INSTANCE;
    public static final String SERIAL_NAME;
    public final MapClassDescriptor delegate;

    static {
        JsonObjectDescriptor jSONObjectDescriptor = new JsonObjectDescriptor();
        INSTANCE = jSONObjectDescriptor;
        SERIAL_NAME = "kotlinx.serialization.json.JsonObject";
    }

    public JsonObjectDescriptor() {
        Deserializer keySerializer = StringKeySerializer.INSTANCE;
        Deserializer valueSerializer = JsonElementSerializer.INSTANCE;
        SerialDescriptor keyDescriptor = keySerializer.getDescriptor();
        SerialDescriptor valueDescriptor = valueSerializer.getDescriptor();
        // The delegate is named kotlin.collections.LinkedHashMap, while getSerialName reports the
        // JSON object name.
        this.delegate = new MapClassDescriptor("kotlin.collections.LinkedHashMap", keyDescriptor, valueDescriptor);
    }

    @Override
    public final String getSerialName() {
        return SERIAL_NAME;
    }

    @Override
    public final boolean isNullable() {
        return false;
    }

    @Override
    public final int getElementIndex(String name) {
        return this.delegate.getElementIndex(name);
    }

    @Override
    public final int getElementsCount() {
        // Two elements, matching a map's key and value.
        return 2;
    }

    @Override
    public final String getElementName(int index) {
        return this.delegate.getElementName(index);
    }

    @Override
    public final List getElementAnnotations(int index) {
        // The delegate still sees the index, so any check it makes applies, but its result is
        // dropped and an empty list returned.
        this.delegate.getElementAnnotations(index);
        return EmptyList.INSTANCE;
    }

    @Override
    public final List getAnnotations() {
        return EmptyList.INSTANCE;
    }

    @Override
    public final boolean isInline() {
        return false;
    }

    @Override
    public final SerialDescriptor getElementDescriptor(int index) {
        return this.delegate.getElementDescriptor(index);
    }

    @Override
    public final boolean isElementOptional(int index) {
        // As with annotations, the delegate's answer is discarded and every element is reported as
        // required.
        this.delegate.isElementOptional(index);
        return false;
    }

    @Override
    public final SerialKind getKind() {
        return StructureKinds.MAP;
    }
}
