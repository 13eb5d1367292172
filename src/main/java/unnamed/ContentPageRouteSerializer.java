/*
 * Encodes and decodes ContentPageRoute as a three-element structure: sourceId as a long, then
 * itemKey and itemTitle as strings, at element indices 0, 1 and 2. The descriptor is built once in
 * the static block and shared by every call and by getDescriptor. deserialize takes elements in
 * whatever order the decoder reports them and marks each in a bit mask. The route's four-argument
 * constructor then rejects any structure that lacks one of the three.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;

/**
 * Serializer of {@link ContentPageRoute}, written as the plugin writes the other routes' (EpisodePlayerRouteSerializer).
 * The serial name is this build's choice: no first-commit line gives it.
 */
public final class ContentPageRouteSerializer implements GeneratedSerializer {
    public static final ContentPageRouteSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        INSTANCE = new ContentPageRouteSerializer();
        // The descriptor is declared with 3 elements, which the three addElement calls fill in
        // index order.
        PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("app.norverio.ContentPageRoute", INSTANCE, 3);
        // The false argument marks the element as not optional, so a payload without it is an
        // error.
        pluginDescriptor.addElement("sourceId", false);
        pluginDescriptor.addElement("itemKey", false);
        pluginDescriptor.addElement("itemTitle", false);
        descriptor = pluginDescriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        CompositeDecoder structure = decoder.beginStructure(descriptor);
        // The bits of seen are 1 for sourceId, 2 for itemKey and 4 for itemTitle; a payload
        // holding only sourceId and itemTitle leaves seen at 5, and because 5 & 7 != 7 the
        // constructor throws a missing-field exception.
        int seen = 0;
        long sourceId = 0L;
        String itemKey = null;
        String itemTitle = null;
        while (true) {
            int index = structure.decodeElementIndex(descriptor);
            // -1 is the decoder's signal that no elements remain.
            if (index == -1) {
                break;
            } else if (index == 0) {
                sourceId = structure.decodeLongElement(descriptor, 0);
                seen |= 1;
            } else if (index == 1) {
                itemKey = structure.decodeStringElement(descriptor, 1);
                seen |= 2;
            } else if (index == 2) {
                itemTitle = structure.decodeStringElement(descriptor, 2);
                seen |= 4;
            } else {
                // An index outside 0 to 2 is rejected.
                throw new UnknownFieldException(index);
            }
        }
        // The structure is closed before the route is built, so a missing-field exception comes
        // after the whole input has been read.
        structure.endStructure(descriptor);
        return new ContentPageRoute(seen, sourceId, itemKey, itemTitle);
    }

    @Override
    public final KSerializer[] childSerializers() {
        // The order of the serializers matches the element indices: a long, then two strings.
        return new KSerializer[] { LongSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE };
    }

    @Override
    public final void serialize(SerialEncoder encoder, Object value) {
        ContentPageRoute route = (ContentPageRoute) value;
        // Elements are written in descriptor order 0, 1, 2.
        encoder.encodeElement(descriptor, 0);
        encoder.encodeLong(route.sourceId);
        encoder.encodeStringElement(descriptor, 1, route.itemKey);
        encoder.encodeStringElement(descriptor, 2, route.itemTitle);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
