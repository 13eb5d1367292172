/*
 * Checks EpisodePlayerRoute's serializer in both directions. ArgumentEncoder captures each element
 * as a name and value pair, the json helper turns that map into JSON text, and the library's
 * default Json decoder reads it back into a route. The second test shows that a missing fromStart
 * decodes as false while a missing episodeKey is rejected.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.LinkedHashMap;
import java.util.Map;
import kotlinx.serialization.SerializationException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.AbstractEncoder;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.modules.SerializersModule;
import kotlinx.serialization.modules.SerializersModuleBuildersKt;
import org.junit.Test;

/** The episode player route's serializer, run by the library's JSON decoder and a route-argument encoder. */
public final class EpisodePlayerRouteSerializerTest {
    /** Collects element values by name, as the navigation library's route encoder does. */
    static final class ArgumentEncoder extends AbstractEncoder {
        /**
         * Insertion order is kept, so toString lists elements in the order the serializer encodes
         * them, which the first test's expected string relies on.
         */
        final Map<String, Object> arguments = new LinkedHashMap<>();
        /**
         * Set by encodeElement and used by the next encodeValue, so the pairing depends on the
         * encoder calling them alternately for each element.
         */
        private String name;

        @Override
        public SerializersModule getSerializersModule() {
            return SerializersModuleBuildersKt.EmptySerializersModule();
        }

        @Override
        public boolean encodeElement(SerialDescriptor descriptor, int index) {
            name = descriptor.getElementName(index);
            // Returning true tells the serializer to go on and encode every element.
            return true;
        }

        @Override
        public void encodeValue(Object value) {
            // AbstractEncoder's typed methods such as encodeLong, encodeString and encodeBoolean
            // all fall through to encodeValue by default, so every primitive element arrives here
            // boxed.
            arguments.put(name, value);
        }
    }

    private static String json(Map<String, Object> arguments) {
        StringBuilder sb = new StringBuilder("{");
        for (Map.Entry<String, Object> e : arguments.entrySet()) {
            Object v = e.getValue();
            // A comma is added only once something follows the opening brace. For example,
            // {sourceId=42, seriesKey=series-7} becomes {"sourceId":42,"seriesKey":"series-7"}:
            // strings are quoted without escaping and other values use toString.
            sb.append(sb.length() > 1 ? "," : "").append('"').append(e.getKey()).append("\":")
                    .append(v instanceof String ? "\"" + v + "\"" : v);
        }
        return sb.append('}').toString();
    }

    @Test
    public void routeRoundTripsThroughItsArguments() {
        EpisodePlayerRoute route = new EpisodePlayerRoute(42L, "series-7", "episode-3", 2, 5, true);
        ArgumentEncoder encoder = new ArgumentEncoder();
        EpisodePlayerRouteSerializer.INSTANCE.serialize(encoder, route);

        assertEquals("{sourceId=42, seriesKey=series-7, episodeKey=episode-3, season=2, number=5, fromStart=true}",
                encoder.arguments.toString());
        Object decoded = Json.Default.decodeFromString(EpisodePlayerRouteSerializer.INSTANCE, json(encoder.arguments));
        assertEquals(route, decoded);
    }

    @Test
    public void fromStartIsOptionalAndTheOtherElementsAreRequired() {
        Object decoded = Json.Default.decodeFromString(EpisodePlayerRouteSerializer.INSTANCE,
                "{\"sourceId\":1,\"seriesKey\":\"s\",\"episodeKey\":\"e\",\"season\":1,\"number\":2}");
        // The last value of the expected route, false, is what an absent fromStart decodes to.
        assertEquals(new EpisodePlayerRoute(1L, "s", "e", 1, 2, false), decoded);

        // The same input without episodeKey makes the decoder throw.
        assertThrows(SerializationException.class, () -> Json.Default.decodeFromString(
                EpisodePlayerRouteSerializer.INSTANCE, "{\"sourceId\":1,\"seriesKey\":\"s\",\"season\":1,\"number\":2}"));
    }
}
