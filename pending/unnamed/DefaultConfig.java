/*
 * Shared BaseConfig singleton with no overrides, reached through INSTANCE.
 */
package unnamed;

public final class DefaultConfig extends BaseConfig {

    public static final DefaultConfig INSTANCE = new DefaultConfig();

}
