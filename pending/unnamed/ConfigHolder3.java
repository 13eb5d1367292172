package unnamed;

import kotlinx.serialization.json.JsonElement;

public abstract class ConfigHolder3 {
    public static final Charset2 DEFAULT = new Charset2(new JsonOptions(false, true, "    ", "type", true, DiscriminatorMode.POLYMORPHIC, true, 400), ModuleDefaults.EMPTY);
    public final JsonOptions options;
    public final PageLoader3 typeResolver;
    public final ProviderHolder pool;

    public ConfigHolder3(JsonOptions options, PageLoader3 typeResolver) {
        this.options = options;
        this.typeResolver = typeResolver;
        // Each holder owns its own pool, created once per instance.
        this.pool = new ProviderHolder((byte)22);
    }

    public final JsonElement parse(String text) {
        JsonElementSerializer serializer = JsonElementSerializer.INSTANCE;
        JsonReader reader = ProgramUtils.openReader(this, text);
        Object element = (new StreamingDecoder(this, ReadMode.OBJ, reader, serializer.getDescriptor())).decode(serializer);
        // Rejects any content left after the first element, so trailing text makes parsing fail.
        reader.expectEnd();
        return (JsonElement)element;
    }
}
