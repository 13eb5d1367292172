/*
 * Reads and deletes one secret-key entry, named by alias, in a KeyStore obtained from provider.
 * Both methods are synchronized on the instance, so a read and a delete on the same object never
 * overlap. Any failure, checked or not, propagates unchanged.
 */
package unnamed;

import java.security.Key;
import java.security.KeyStore;

import javax.crypto.SecretKey;

public final class KeyStoreAlias {
    public final String alias;
    public final ProviderFactory2 provider;
    public final KeyStoreTask task;

    public final synchronized SecretKey getSecretKey() {
        try {
            // The KeyStore is fetched again on each call and is never kept in a field.
            KeyStore keyStore = (KeyStore) provider.invoke();
            if (!keyStore.containsAlias(alias)) {
                return null;
            }
            Key key = keyStore.getKey(alias, null);
            // Returns null when the entry is missing or when it holds a key that is not a
            // SecretKey, such as a private key.
            return key instanceof SecretKey ? (SecretKey) key : null;
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    public final synchronized void remove() {
        try {
            KeyStore keyStore = (KeyStore) provider.invoke();
            // Checking for the alias first makes remove do nothing when the alias is absent.
            if (keyStore.containsAlias(alias)) {
                keyStore.deleteEntry(alias);
            }
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    public KeyStoreAlias(String alias) {
        ProviderFactory2 providerFactory = new ProviderFactory2((byte) 8);
        KeyStoreTask keyStoreTask = new KeyStoreTask(alias, (byte) 0);
        this.alias = alias;
        this.provider = providerFactory;
        this.task = keyStoreTask;
    }

    // Rethrows checked keystore exceptions as they are, without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
