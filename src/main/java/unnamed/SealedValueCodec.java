/*
 * Derives an AES key and an HMAC key from one 32-byte key by running HMAC-SHA256 over the labels
 * "enc" and "mac". It seals strings with AES-GCM and binds each value to a purpose through that
 * purpose's AAD. seal and unseal pass their work to SealedValueCodec2 through unsealOrThrow, which
 * turns failures into DecryptionException. unsealOrNull returns null instead of throwing on any
 * such failure.
 */
package unnamed;

import kotlin.text.Charsets;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.util.Objects;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.Mac;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class SealedValueCodec {
  public static final byte[] ENC_LABEL = "enc".getBytes(Charsets.UTF_8);
  public static final byte[] MAC_LABEL = "mac".getBytes(Charsets.UTF_8);
  public final SecretKeySpec encKey;
  public final SecretKeySpec macKey;
  public final ThreadLocal<Mac> threadCipher;

  /**
   * Any key length other than 32 is rejected before any key derivation.
   */
  public SealedValueCodec(byte[] key) {
    try {
      if (key.length != 32) {
        Preconditions3.failArgument("A catalogue data key is 32 bytes");
        throw null;
      }
      // Each derived key is HMAC-SHA256(key, label), so both are 32 bytes, and the AES key is
      // therefore AES-256.
      Mac derive = Mac.getInstance("HmacSHA256");
      derive.init(new SecretKeySpec(key, "HmacSHA256"));
      byte[] encDerived = derive.doFinal(ENC_LABEL);
      encDerived.getClass();
      this.encKey = new SecretKeySpec(encDerived, "AES");
      Mac derive2 = Mac.getInstance("HmacSHA256");
      derive2.init(new SecretKeySpec(key, "HmacSHA256"));
      byte[] macDerived = derive2.doFinal(MAC_LABEL);
      this.macKey = new SecretKeySpec(Objects.requireNonNull(macDerived), "HmacSHA256");
      // One Mac per thread, since a Mac instance holds state between init and doFinal.
      this.threadCipher = ThreadLocal.withInitial(new HmacSupplier(this));
    } catch (GeneralSecurityException failure) {
      // The checked exception is rethrown unchanged, so the constructor declares none.
      throw sneakyThrow(failure);
    }
  }

  /**
   * A DecryptionException passes through unchanged. GeneralSecurityException and RuntimeException
   * are wrapped with the message "Cannot use a sealed <purpose> value" and kept as the cause. seal
   * also goes through this method.
   */
  public static Object unsealOrThrow(AddressKey purpose, Supplier2 block) {
    try {
      // Lets the checked exceptions below be caught although get() does not declare them.
      if (false) {
        throw (DecryptionException) null;
      }
      if (false) {
        throw (GeneralSecurityException) null;
      }
      return block.get();
    } catch (DecryptionException decryptionFailure) {
      throw sneakyThrow(decryptionFailure);
    } catch (GeneralSecurityException failure) {
      throw sneakyThrow(new DecryptionException(StringHelpers.concatThreeStrings("Cannot use a sealed ", purpose.name(), " value"), failure));
    } catch (RuntimeException failure) {
      throw sneakyThrow(new DecryptionException(StringHelpers.concatThreeStrings("Cannot use a sealed ", purpose.name(), " value"), failure));
    }
  }

  public byte[] encryptWith(Cipher cipher, byte[] nonce, byte[] plaintext, AddressKey purpose) throws InvalidAlgorithmParameterException,
      InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
    // Uses a 128-bit GCM tag with the caller's nonce, and under GCM a nonce must not be reused
    // with the same key. The purpose's AAD is authenticated, so a value sealed for one purpose
    // fails decryption under another.
    cipher.init(Cipher.ENCRYPT_MODE, this.encKey, new GCMParameterSpec(128, nonce));
    cipher.updateAAD(purpose.aad);
    byte[] result = cipher.doFinal(plaintext);
    result.getClass();
    return result;
  }

  public byte[] unseal(AddressRequest sealed, AddressKey purpose) throws DecryptionException {
    sealed.getClass();
    purpose.getClass();
    byte[] data = sealed.data;
    // Data shorter than 29 bytes, or whose first byte is not 1, is rejected before any
    // cryptography runs, and the exception carries no cause.
    if (data.length < 29 || data[0] != 1) {
      throw new DecryptionException(StringHelpers.concatThreeStrings("Not a sealed ", purpose.name(), " value"), null);
    }
    // Flag 0 is passed here, while seal passes 1 with the plaintext bytes.
    Object result = unsealOrThrow(purpose, new SealedValueCodec2(this, data, purpose, (byte) 0));
    result.getClass();
    return (byte[]) result;
  }

  public String unsealOrNull(AddressRequest sealed, AddressKey purpose) {
    sealed.getClass();
    purpose.getClass();
    String result = null;
    // A null argument still throws from the checks above. Only decryption failures inside this try
    // become null, which covers tampered data and the wrong purpose.
    try {
      String temp = new String(unseal(sealed, purpose), Charsets.UTF_8);
      result = temp;
    } catch (DecryptionException decryptionFailure) {
    }
    return result;
  }

  public AddressRequest seal(String plaintext, AddressKey purpose) {
    plaintext.getClass();
    purpose.getClass();
    // The plaintext is encoded as UTF-8, which matches the decoding in unsealOrNull.
    byte[] fallbackPlaintext = plaintext.getBytes(Charsets.UTF_8);
    fallbackPlaintext.getClass();
    return (AddressRequest) unsealOrThrow(purpose, new SealedValueCodec2(this, fallbackPlaintext, purpose, (byte) 1));
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased at runtime, so any throwable is thrown as is. The RuntimeException
    // return type lets callers write "throw sneakyThrow(...)".
    throw (T) thrown;
  }
}
