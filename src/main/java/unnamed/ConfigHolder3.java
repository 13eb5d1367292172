package unnamed;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonConfiguration;
import kotlinx.serialization.json.JsonElement;

/**
 * kotlinx.serialization's Json format as its callers name it: it holds a served {@link Json}, and
 * parsing hands on to it.
 */
public abstract class ConfigHolder3 {
    public static final Charset2 DEFAULT = new Charset2(Json.Default);
    public final Json json;
    public final JsonConfiguration options;

    public ConfigHolder3(Json json) {
        this.json = json;
        this.options = json.getConfiguration();
    }

    public final JsonElement parse(String text) {
        // Rejects any content left after the first element, so trailing text makes parsing fail.
        return this.json.parseToJsonElement(text);
    }
}
