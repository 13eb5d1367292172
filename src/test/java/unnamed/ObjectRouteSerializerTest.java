/*
 * Checks that AnnotatedObjectSerializer, built over one fixed instance with the serial name
 * app.norverio.ImportingRoute and no annotations, round-trips through Json.Default as an empty
 * object and refuses input that carries a field.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.lang.annotation.Annotation;
import kotlinx.serialization.SerializationException;
import kotlinx.serialization.json.Json;
import org.junit.Test;

/** The serializer of object routes (routes without arguments), run by the library's JSON format. */
public final class ObjectRouteSerializerTest {
    private static final Object ROUTE = new Object();
    private static final AnnotatedObjectSerializer SERIALIZER =
            new AnnotatedObjectSerializer("app.norverio.ImportingRoute", ROUTE, new Annotation[0]);

    @Test
    public void objectRouteIsAnEmptyStructureAndDecodesToTheSameInstance() {
        // Encoding writes no properties, so the whole output is {}; decoding hands back the very
        // instance given to the serializer, hence assertSame.
        String json = Json.Default.encodeToString(SERIALIZER, ROUTE);
        assertEquals("{}", json);
        assertSame(ROUTE, Json.Default.decodeFromString(SERIALIZER, json));
    }

    @Test
    public void objectRouteWithAFieldIsRejected() {
        assertThrows(SerializationException.class, () -> Json.Default.decodeFromString(SERIALIZER, "{\"sourceId\":1}"));
    }
}
