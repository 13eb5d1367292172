package unnamed;

import android.security.keystore.KeyGenParameterSpec;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

/**
 * KeyStoreTask kind 0 as its own supplier: generates a new AES-256 GCM key in the Android key store under the
 * alias, for {@link KeyStoreAlias}.
 */
public final class AliasKeyGenerator implements Supplier2 {
    public final String alias;

    public AliasKeyGenerator(String alias) {
        this.alias = alias;
    }

    @Override
    public final Object invoke() {
        try {
            // Purpose 3 is encrypt plus decrypt. GCM requires NoPadding, and with randomized
            // encryption required the keystore picks each IV, so callers cannot supply their own.
            KeyGenParameterSpec spec = (new KeyGenParameterSpec.Builder(this.alias, 3)).setBlockModes(new String[]{"GCM"}).setEncryptionPaddings(new String[]{"NoPadding"}).setKeySize(256).setRandomizedEncryptionRequired(true).build();
            KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
            keyGenerator.init(spec);
            SecretKey key = keyGenerator.generateKey();
            key.getClass();
            return key;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
