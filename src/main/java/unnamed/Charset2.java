package unnamed;

import kotlinx.serialization.json.Json;

/** A Json format instance under the name its callers use: the default one is {@link ConfigHolder3#DEFAULT}. */
public final class Charset2 extends ConfigHolder3 {
    public Charset2(Json json) {
        super(json);
    }
}
