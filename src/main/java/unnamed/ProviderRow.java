package unnamed;

/** One provider's row of a film or series version, as {@link VodOverrideStore} reads it for an override. */
public final class ProviderRow {
    public final long providerOrder;
    public final String key;
    public final String tabKey;
    public final boolean adult;

    public ProviderRow(long providerOrder, String key, String tabKey, boolean adult) {
        this.providerOrder = providerOrder;
        this.key = key;
        this.tabKey = tabKey;
        this.adult = adult;
    }
}
