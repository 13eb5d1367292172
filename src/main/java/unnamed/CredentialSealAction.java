package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * SwitchedFunction kind 2 as its own function: seals one credential text for storage with the provider's
 * cipher, for {@link CatalogueKeyProvider#resolveSources}. The argument is the retry flag executeWithRetry passes.
 */
public final class CredentialSealAction implements Invokable {
    public final boolean flag;
    public final CatalogueKeyProvider provider;
    public final String input;
    public final CredentialKey credential;

    public CredentialSealAction(boolean z, CatalogueKeyProvider provider, String input, CredentialKey credential) {
        this.flag = z;
        this.provider = provider;
        this.input = input;
        this.credential = credential;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        KeyVault cipher = this.provider.cipher;
        // With flag set, the text is sealed under the existing key only; otherwise a missing key is made first
        // and obj is ignored.
        if (this.flag) {
            byte[] bytes = this.input.getBytes(StandardCharsets.UTF_8);
            return KeyVault.encrypt(bytes, this.credential, new RequiredKey(cipher, this.credential, booleanValue));
        }
        return cipher.encryptString(this.input, this.credential);
    }
}
