/*
 * Function that takes a Boolean and applies the catalogue key provider's cipher to the stored key
 * bytes. The kind byte picks the operation and slot: decrypt under CATALOGUE_KEY for 0, encrypt
 * under it for 1, decrypt under EPG_URL for 2, and decrypt under PLAYLIST_URL for any other value.
 */
package unnamed;

public final class SettingWriteAction implements Invokable {
    public final byte kind;

    public SettingWriteAction(CatalogueKeyProvider cacheState, byte[] keyBytes, byte b) {
        this.kind = b;
        this.store = cacheState;
        this.key = keyBytes;
    }

    public final CatalogueKeyProvider store;
    public final byte[] key;

    @Override
    public final Object invoke(Object obj) {
        // Unboxing throws NullPointerException for null input and ClassCastException for a
        // non-Boolean.
        boolean booleanValue = (Boolean) obj;
        switch (this.kind) {
            case 0:
                return this.store.cipher.decrypt(this.key, CredentialKey.CATALOGUE_KEY, booleanValue);
            case 1:
                ProviderHolder cipher = this.store.cipher;
                CredentialKey credentialKey = CredentialKey.CATALOGUE_KEY;
                credentialKey.getClass();
                // Encryption goes through the static ProviderHolder.encrypt with a DispatchTask4
                // that carries the cipher, slot and flag, whereas the decrypt branches call the
                // cipher instance directly.
                return ProviderHolder.encrypt(this.key, credentialKey, new DispatchTask4(cipher, credentialKey, booleanValue));
            case 2:
                return this.store.cipher.decrypt(this.key, CredentialKey.EPG_URL, booleanValue);
            default:
                return this.store.cipher.decrypt(this.key, CredentialKey.PLAYLIST_URL, booleanValue);
        }
    }
}
