package unnamed;

/**
 * DispatchTask4 kind 14 as its own supplier: the key store key an existing value was sealed under, for
 * {@link KeyVault#encrypt}; a missing key fails with MISSING_ALIAS instead of a new key being made. The boolean
 * its callers pass is not used.
 */
public final class RequiredKey implements Supplier2 {
    public final KeyVault vault;
    public final CredentialKey credential;

    public RequiredKey(KeyVault vault, CredentialKey credential, boolean z) {
        this.vault = vault;
        this.credential = credential;
    }

    @Override
    public final Object invoke() {
        // A missing key leaves as SourceException, which KeyVault.guard passes on unchanged.
        return this.vault.requireKey(this.credential);
    }
}
