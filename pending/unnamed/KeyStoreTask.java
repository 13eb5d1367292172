package unnamed;

import android.security.keystore.KeyGenParameterSpec;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

/**
 * Runs one of several key operations chosen by getIndexPosition; any value other than 0 or 1 wraps
 * the key in a KeyWrapper. (The path kinds 2 and 3 are VectorPathParser's.)
 */
public final class KeyStoreTask implements Supplier2 {
public final String getKey;
public final byte getIndexPosition;

public KeyStoreTask(String key, byte indexPosition) {
   this.getIndexPosition = indexPosition;
   this.getKey = key;
}

@Override
public final Object invoke() {
   try {
      switch (this.getIndexPosition) {
         case 0: {
            // Purpose 3 is encrypt plus decrypt. GCM requires NoPadding, and with randomized
            // encryption required the keystore picks each IV, so callers cannot supply their own.
            KeyGenParameterSpec spec = (new KeyGenParameterSpec.Builder(this.getKey, 3)).setBlockModes(new String[]{"GCM"}).setEncryptionPaddings(new String[]{"NoPadding"}).setKeySize(256).setRandomizedEncryptionRequired(true).build();
            spec.getClass();
            KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
            keyGenerator.init(spec);
            SecretKey key = keyGenerator.generateKey();
            key.getClass();
            return key;
         }
         case 1:
            return ContextUtil.toKey(this.getKey);
         default:
            return new KeyWrapper(this.getKey);
      }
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
