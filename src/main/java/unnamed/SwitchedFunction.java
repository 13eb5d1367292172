package unnamed;

/**
 * Three function bodies in one class: each constructor fixes kind and what first, second and third
 * hold, and kind selects the branch. Kind 2 seals one credential text for storage with the provider's
 * cipher (the argument is the retry flag executeWithRetry passes); kinds 0 and 1 name classes with no
 * file yet and are split off into SwitchedFunctionCases (pending/).
 */
public final class SwitchedFunction implements Invokable {

    public final byte kind;

    public final Object first;

    public final Object second;

    public final Object third;

    public final boolean flag;

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
            case 1:
                throw new IllegalArgumentException("SwitchedFunction kind " + this.kind + " is in SwitchedFunctionCases");
            default: {
                CatalogueKeyProvider provider = (CatalogueKeyProvider) this.first;
                String input = (String) this.second;
                CredentialKey credential = (CredentialKey) this.third;
                boolean booleanValue = ((Boolean) obj).booleanValue();
                ProviderHolder cipher = provider.cipher;
                // With flag set, input is encoded with u11.a and transformed as bytes, with obj's
                // boolean passed along; otherwise obj is ignored.
                if (this.flag) {
                    byte[] bytes = input.getBytes(u11.a);
                    return ProviderHolder.encrypt(bytes, credential, new DispatchTask4(cipher, credential, booleanValue));
                }
                return cipher.encryptString(input, credential);
            }
        }
    }

    /**
     * Kind 2: transforms input with provider's cipher.
     */
    public SwitchedFunction(boolean z, CatalogueKeyProvider provider, String input, CredentialKey credential) {
        this.kind = 2;
        this.flag = z;
        this.first = provider;
        this.second = input;
        this.third = credential;
    }
}
