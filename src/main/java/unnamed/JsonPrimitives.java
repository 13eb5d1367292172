package unnamed;

import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonPrimitive;

/**
 * The served kotlinx.serialization JSON primitive accessors under the names the callers use.
 */
public final class JsonPrimitives {
    private JsonPrimitives() {}

    /** The primitive's content as an int, or null when it is not one. */
    public static Integer intOrNull(JsonPrimitive primitive) {
        return JsonElementKt.getIntOrNull(primitive);
    }
}
