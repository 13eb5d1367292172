package unnamed;

import android.security.keystore.KeyGenParameterSpec;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

/**
 * Runs one of several key operations chosen by getIndexPosition: kind 0 generates the alias's key (KeyStoreAlias).
 * (The path kinds 2 and 3 are VectorPathParser's; kind 1 and the default, which name ContextUtil and KeyWrapper, lost
 * with no other use, wait in KeyStoreTaskCases in pending/.)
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
         default:
            throw new IllegalStateException("No key kind " + this.getIndexPosition);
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
