/*
 * Reads and writes EpisodePlayerRoute through kotlinx.serialization using one shared descriptor
 * with six elements in a fixed index order: sourceId, seriesKey, episodeKey, season, number,
 * fromStart. deserialize accepts elements in whatever order the decoder reports them and records
 * which ones it saw in a bit mask, which it hands to the EpisodePlayerRoute constructor together
 * with the values. serialize writes all six elements in index order. childSerializers lists the
 * element serializers in that same order.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;

/**
 * Generated serializer for [EpisodePlayerRoute]. Every element is required except [fromStart].
 */
public final class EpisodePlayerRouteSerializer implements GeneratedSerializer {
    public static final EpisodePlayerRouteSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        INSTANCE = new EpisodePlayerRouteSerializer();
        // The element count 6 must match the addElement calls below, the cases in deserialize, the
        // writes in serialize and the childSerializers array.
        final PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("app.norverio.EpisodePlayerRoute", EpisodePlayerRouteSerializer.INSTANCE, 6);
        pluginDescriptor.addElement("sourceId", false);
        pluginDescriptor.addElement("seriesKey", false);
        pluginDescriptor.addElement("episodeKey", false);
        pluginDescriptor.addElement("season", false);
        pluginDescriptor.addElement("number", false);
        // Only fromStart is marked optional, so it is the one element a decoder may leave out.
        pluginDescriptor.addElement("fromStart", true);
        descriptor = pluginDescriptor;
    }

    @Override
    public final Object deserialize(final Decoder decoder) {
        final SerialDescriptor descriptor = EpisodePlayerRouteSerializer.descriptor;
        final CompositeDecoder beginStructure = decoder.beginStructure(descriptor);
        // Bit mask of the elements read, where bit i is set when element i is decoded; reading
        // only sourceId and fromStart gives 0x1 | 0x20 = 0x21.
        int n = 0;
        long lng = 0L;
        String s = null;
        String s2 = null;
        int int1 = 0;
        int int2 = 0;
        boolean boolean1 = false;
        // The loop runs until the decoder reports -1 for the end of the structure; the defaults
        // above are what the constructor receives for any element that was never read.
        boolean b = true;
        while (b) {
            final int index = beginStructure.decodeElementIndex(descriptor);
            switch (index) {
                default: {
                    // An index outside -1..5 throws UnknownFieldException, which stops decoding
                    // before endStructure is called.
                    throw new UnknownFieldException(index);
                }
                case -1: {
                    b = false;
                    continue;
                }
                case 0: {
                    lng = beginStructure.decodeLongElement(descriptor, 0);
                    n |= 0x1;
                    continue;
                }
                case 1: {
                    s = beginStructure.decodeStringElement(descriptor, 1);
                    n |= 0x2;
                    continue;
                }
                case 2: {
                    s2 = beginStructure.decodeStringElement(descriptor, 2);
                    n |= 0x4;
                    continue;
                }
                case 3: {
                    int1 = beginStructure.decodeIntElement(descriptor, 3);
                    n |= 0x8;
                    continue;
                }
                case 4: {
                    int2 = beginStructure.decodeIntElement(descriptor, 4);
                    n |= 0x10;
                    continue;
                }
                case 5: {
                    boolean1 = beginStructure.decodeBooleanElement(descriptor, 5);
                    n |= 0x20;
                    continue;
                }
            }
        }
        // endStructure follows the loop so the decoder can close the composite once the last
        // element has been read.
        beginStructure.endStructure(descriptor);
        return new EpisodePlayerRoute(n, lng, s, s2, int1, int2, boolean1);
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Serializers are listed in element order 0 to 5, matching the descriptor indexes.
        return new KSerializer[] { LongSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE, BooleanSerializer.INSTANCE };
    }

    @Override
    public final void serialize(final SerialEncoder encoder, final Object o) {
        final EpisodePlayerRoute episodePlayerRoute = (EpisodePlayerRoute)o;
        episodePlayerRoute.getClass();
        final SerialDescriptor descriptor = EpisodePlayerRouteSerializer.descriptor;
        descriptor.getClass();
        final long sourceId = episodePlayerRoute.sourceId;
        // Each primitive is written as encodeElement for its index followed by the value itself,
        // keeping the elements in order 0 to 5.
        encoder.encodeElement(descriptor, 0);
        encoder.encodeLong(sourceId);
        encoder.encodeStringElement(descriptor, 1, episodePlayerRoute.seriesKey);
        encoder.encodeStringElement(descriptor, 2, episodePlayerRoute.episodeKey);
        final int season = episodePlayerRoute.season;
        encoder.encodeElement(descriptor, 3);
        encoder.encodeInt(season);
        final int number = episodePlayerRoute.number;
        encoder.encodeElement(descriptor, 4);
        encoder.encodeInt(number);
        final boolean fromStart = episodePlayerRoute.fromStart;
        // fromStart is written every time even though it is optional, so the output carries all
        // six elements.
        encoder.encodeElement(descriptor, 5);
        encoder.encodeBoolean(fromStart);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return EpisodePlayerRouteSerializer.descriptor;
    }
}
