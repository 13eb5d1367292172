package unnamed;

import static org.junit.Assert.assertThrows;

import kotlinx.serialization.SerializationException;
import kotlinx.serialization.json.Json;
import org.junit.Test;

/** The JSON element serializer, run by the library's JSON format. */
public final class JsonElementSerializerTest {
    @Test
    public void malformedReplyFailsWithASerializationError() {
        assertThrows(SerializationException.class,
                () -> Json.Default.decodeFromString(JsonElementSerializer.INSTANCE, "{\"user_info\":{\"auth\":1,"));
    }
}
