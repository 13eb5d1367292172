/*
 * Decodes route JSON through the serializer with the default Json: the fields, given by name,
 * build an equal FilmPageRoute, and JSON without filmKey fails with SerializationException.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import kotlinx.serialization.SerializationException;
import kotlinx.serialization.json.Json;
import org.junit.Test;

/** The film page route's serializer, run by the library's JSON decoder. */
public final class FilmPageRouteSerializerTest {
    @Test
    public void routeDecodesAndNeedsBothFields() {
        // Field order differs from constructor order; decoding goes by name.
        assertEquals(new FilmPageRoute(42L, "film-7"), Json.Default.decodeFromString(FilmPageRouteSerializer.INSTANCE,
                "{\"filmKey\":\"film-7\",\"sourceId\":42}"));
        assertThrows(SerializationException.class,
                () -> Json.Default.decodeFromString(FilmPageRouteSerializer.INSTANCE, "{\"sourceId\":42}"));
    }
}
