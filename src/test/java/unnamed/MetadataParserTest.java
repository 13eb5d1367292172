/*
 * Checks that MetadataParser turns loosely typed reply fields into numbers, flags and id lists,
 * and that malformed or out-of-range fields give null or an empty list instead of throwing.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.Collections;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonObject;
import org.junit.Test;

/** Metadata of a film or series reply, decoded by the library's JSON format and read by MetadataParser. */
public final class MetadataParserTest {
    /**
     * Parses through the library's default Json as a generic element; a reply that is not a JSON
     * object fails the cast.
     */
    private static JsonObject decode(String reply) {
        return (JsonObject) Json.Default.decodeFromString(JsonElementSerializer.INSTANCE, reply);
    }

    @Test
    public void sampleReplyGivesItsValues() {
        JsonObject info = decode("{\"rating\":\"7,5\",\"rating_5based\":4.5,\"episode_run_time\":\"45\","
                + "\"tmdb_id\":\"1234.0\",\"adult\":\"No\",\"category_ids\":[12,\" 7 \",null]}");
        // A comma decimal is accepted: "7,5" reads as 75, that is 7.5 × 10.
        assertEquals(Integer.valueOf(75), MetadataParser.getRating10(info));
        // 4.5 on the five-point scale gives 90, that is 4.5 × 2 × 10.
        assertEquals(Integer.valueOf(90), MetadataParser.getRating5Based(info));
        assertEquals(Integer.valueOf(45), MetadataParser.getIntValue(info, "episode_run_time"));
        assertEquals(Long.valueOf(1234), MetadataParser.getLongValue(info, "tmdb_id"));
        assertEquals(Boolean.FALSE, MetadataParser.getBooleanValue(info, "adult"));
        // Numbers and trimmed strings both become ids; the null entry is dropped.
        assertEquals(Arrays.asList("12", "7"), MetadataParser.getCategoryIds(info));
    }

    @Test
    public void badValuesGiveNullInsteadOfFailing() {
        JsonObject info = decode("{\"rating\":\"11\",\"rating_5based\":null,\"episode_run_time\":\"3000000000\","
                + "\"tmdb_id\":\"42.5\",\"adult\":{\"x\":1},\"category_ids\":{}}");
        assertNull(MetadataParser.getRating10(info));
        assertNull(MetadataParser.getRating5Based(info));
        assertNull(MetadataParser.getIntValue(info, "episode_run_time"));
        assertNull(MetadataParser.getLongValue(info, "tmdb_id"));
        assertNull(MetadataParser.getBooleanValue(info, "adult"));
        assertEquals(Collections.emptyList(), MetadataParser.getCategoryIds(info));
    }
}
