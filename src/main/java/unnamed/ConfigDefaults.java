/*
 * Builds one shared ByteKeyHolder at class load, wrapping a DefaultValueProvider.
 */
package unnamed;

public abstract class ConfigDefaults {
    public static final ByteKeyHolder defaultInstance;

    static {
        DefaultValueProvider lastAttribute = new DefaultValueProvider((byte) 16);
        defaultInstance = new ByteKeyHolder(lastAttribute, (byte) 1);
    }
}
