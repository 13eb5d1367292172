/*
 * Converts a FilmPageRoute to and from two elements, a long sourceId at index 0 and a string
 * filmKey at index 1, both added as non-optional. deserialize collects whichever fields arrive,
 * records each in a bitmask and hands the mask and the values to the FilmPageRoute constructor.
 * serialize writes both elements in index order.
 */
package unnamed;

import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;

public final class FilmPageRouteSerializer implements Serializer {
    /**
     * Must stay above the static block: static initialisers run in textual order, so INSTANCE is
     * already set when the descriptor receives it.
     */
    public static final FilmPageRouteSerializer INSTANCE = new FilmPageRouteSerializer();

    static {
        PluginGeneratedSerialDescriptor yz = new PluginGeneratedSerialDescriptor("app.norverio.FilmPageRoute", INSTANCE, 2);
        yz.addElement("sourceId", false);
        yz.addElement("filmKey", false);
        descriptor = yz;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(Record decoder) {
        SerialDescriptor serialDesc = descriptor;
        ValueAccessor c = decoder.beginRead(serialDesc);
        boolean decodeSequentially = true;
        long sourceId = 0;
        String filmKey = null;
        // Bit 1 marks sourceId and bit 2 marks filmKey; a stream with both yields 3, and one
        // without filmKey yields 1 with filmKey left null.
        int bitMask0 = 0;
        // Fields may arrive in any order. Reading stops when readCount returns -1, and any other
        // unknown index throws UnknownFieldException.
        while (decodeSequentially) {
            int index = c.readCount(serialDesc);
            switch (index) {
                case -1:
                    decodeSequentially = false;
                    break;
                case 0:
                    sourceId = c.readLong(serialDesc, 0);
                    bitMask0 |= 1;
                    break;
                case 1:
                    filmKey = c.readString(serialDesc, 1);
                    bitMask0 |= 2;
                    break;
                default:
                    throw new UnknownFieldException(index);
            }
        }
        // Called once, after -1 ends the loop and before the route is built.
        c.endRead(serialDesc);
        return new FilmPageRoute(bitMask0, sourceId, filmKey);
    }

    private static final SerialDescriptor descriptor;

    @Override
    public final Deserializer[] childSerializers() {
        // Order matches the element indices: the long deserializer for index 0, the string one for
        // index 1.
        return new Deserializer[]{LongDeserializer.INSTANCE, StringKeySerializer.INSTANCE};
    }

    @Override
    public final void serialize(SerialEncoder encoder, Object value) {
        FilmPageRoute self = (FilmPageRoute) value;
        self.getClass();
        SerialDescriptor serialDesc = descriptor;
        serialDesc.getClass();
        long sourceId = self.sourceId;
        // The index must be written with encodeElement() before encodeLong() writes the long. filmKey carries index 1
        // in the same call.
        encoder.encodeElement(serialDesc, 0);
        encoder.encodeLong(sourceId);
        encoder.encodeStringElement(serialDesc, 1, self.filmKey);
    }
}
