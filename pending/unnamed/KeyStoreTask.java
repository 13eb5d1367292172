package unnamed;

import android.security.keystore.KeyGenParameterSpec;

import java.util.ArrayList;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

/**
 * Runs one of several key or path operations chosen by getIndexPosition; any value other than 0 to
 * 3 wraps the key in a KeyWrapper.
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
         case 2: {
            // The generator's list is created on first use or emptied, so fill always starts from
            // no tokens.
            IdGenerator generator = new IdGenerator((byte) 27);
            ArrayList tokens = (ArrayList) generator.values;
            if (tokens == null) {
               tokens = new ArrayList();
               generator.values = tokens;
            } else {
               tokens.clear();
            }

            generator.fill(this.getKey, tokens);
            PathBuilder path = PathFactory.create();
            ArrayList parsed = (ArrayList) generator.values;
            if (parsed != null) {
               AtomicHelper.addAllTo(parsed, path);
            } else {
               path = PathFactory.create();
            }

            return path;
         }
         case 3: {
            String it = this.getKey;
            PathBuilder path;
            // Unlike index 2, a null key gives a null path instead of being parsed.
            if (it != null) {
               IdGenerator generator = new IdGenerator((byte) 27);
               ArrayList tokens = (ArrayList) generator.values;
               if (tokens == null) {
                  tokens = new ArrayList();
                  generator.values = tokens;
               } else {
                  tokens.clear();
               }

               generator.fill(it, tokens);
               path = PathFactory.create();
               ArrayList parsed = (ArrayList) generator.values;
               if (parsed != null) {
                  AtomicHelper.addAllTo(parsed, path);
               } else {
                  path = PathFactory.create();
               }
            } else {
               path = null;
            }

            return path;
         }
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
