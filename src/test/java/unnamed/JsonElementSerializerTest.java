package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import kotlinx.serialization.SerializationException;
import kotlinx.serialization.json.Json;
import org.junit.Test;

/** The JSON element serializer, run by the library's JSON format. */
public final class JsonElementSerializerTest {
    @Test
    public void replyDecodesToATreeThatEncodesBackUnchanged() {
        String reply = "{\"user_info\":{\"auth\":1,\"status\":\"Active\",\"allowed_output_formats\":[\"m3u8\",\"ts\"]},"
                + "\"server_info\":null}";
        Object tree = Json.Default.decodeFromString(JsonElementSerializer.INSTANCE, reply);
        assertEquals(reply, Json.Default.encodeToString(JsonElementSerializer.INSTANCE, tree));
    }

    @Test
    public void malformedReplyFailsWithASerializationError() {
        assertThrows(SerializationException.class,
                () -> Json.Default.decodeFromString(JsonElementSerializer.INSTANCE, "{\"user_info\":{\"auth\":1,"));
    }
}
