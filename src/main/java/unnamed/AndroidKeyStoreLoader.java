package unnamed;

import java.security.KeyStore;

/**
 * ProviderFactory2 kind 8 as its own supplier: the platform's Android key store, loaded, for {@link KeyStoreAlias}.
 */
public final class AndroidKeyStoreLoader implements Supplier2 {
    @Override
    public final Object invoke() {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            // The Android key store must be loaded with null before use. Any failure,
            // checked or not, is rethrown unchanged.
            keyStore.load(null);
            return keyStore;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // rethrows a checked exception without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
