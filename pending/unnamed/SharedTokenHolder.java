/*
 * Creates one ProviderHolder at class load, building its cached value only when
 * FeatureFlags.isEnabled(), else null.
 */
package unnamed;

public final class SharedTokenHolder {
    public static final ProviderHolder sharedKey;

    static {
        ProviderHolder attributeKey = new ProviderHolder((byte) 17, (char) 0);
        attributeKey.cached = FeatureFlags.isEnabled() ? attributeKey.build() : null;
        sharedKey = attributeKey;
    }
}
