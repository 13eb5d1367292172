/*
 * Runs one seal or open operation each time it is invoked. AES-GCM uses keys.encKey, and a
 * per-thread MAC from keys.threadCipher runs over descriptor.aad, a zero byte and the plaintext.
 * The IV therefore depends only on the MAC key, descriptor.aad and the plaintext. Opening returns
 * the plaintext bytes; sealing returns an AddressRequest wrapping the sealed array. Any failure is
 * rethrown as it is.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Objects;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.GCMParameterSpec;

/**
 * Mode 0 opens a sealed value and checks that its IV is the HMAC of the plaintext;
 * any other mode seals the payload with an IV derived from its HMAC.
 * Sealed layout: version byte 1, 12-byte IV, AES/GCM ciphertext.
 */
public final class SealedValueCodec2 implements Supplier2 {
    public final byte mode;
    public final SealedValueCodec keys;
    public final byte[] payload;
    public final AddressKey descriptor;

    public SealedValueCodec2(SealedValueCodec keys, byte[] payload, AddressKey descriptor, byte mode) {
        this.mode = mode;
        this.keys = keys;
        this.payload = payload;
        this.descriptor = descriptor;
    }

    @Override
    public final Object invoke() {
        try {
            byte mode = this.mode;
            AddressKey descriptor = this.descriptor;
            byte[] payload = this.payload;
            SealedValueCodec keys = this.keys;
            switch (mode) {
                case 0: {
                    Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                    // The tag length is 128 bits, and the IV is read from payload offsets 1
                    // through 12, after the leading byte.
                    cipher.init(Cipher.DECRYPT_MODE, keys.encKey, new GCMParameterSpec(128, payload, 1, 12));
                    // Authentication covers descriptor.aad, so doFinal throws unless the value was
                    // sealed with the same AAD.
                    cipher.updateAAD(descriptor.aad);
                    // Ciphertext and tag start at offset 13; a 40-byte payload passes 27 bytes to
                    // doFinal.
                    byte[] plain = cipher.doFinal(payload, 13, payload.length - 13);
                    Mac mac = keys.threadCipher.get();
                    mac.update(descriptor.aad);
                    mac.update((byte) 0);
                    byte[] digest = mac.doFinal(plain);
                    // The MAC is recomputed over the recovered plaintext, and its first 12 bytes
                    // are compared in constant time with the stored IV. This rejects any value
                    // whose IV was not derived from this plaintext.
                    if (!MessageDigest.isEqual(Arrays.copyOf(digest, 12), ArrayUtil.copyOfRange(payload, 1, 13))) {
                        throw new DecryptionException(StringHelpers.concatThreeStrings("Sealed ", descriptor.name(), " value has another IV"), null);
                    }
                    return plain;
                }
                default: {
                    Mac mac = keys.threadCipher.get();
                    mac.update(descriptor.aad);
                    mac.update((byte) 0);
                    byte[] digest = mac.doFinal(payload);
                    byte[] iv = Arrays.copyOf(digest, 12);
                    Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                    byte[] sealed = keys.encryptWith(cipher, iv, payload, descriptor);
                    // The buffer holds 1 version byte, 12 IV bytes and the sealed bytes; 20 sealed
                    // bytes give a 33-byte result.
                    return new AddressRequest(Objects.requireNonNull(ByteBuffer.allocate(sealed.length + 13).put((byte) 1)
                            .put(iv).put(sealed).array()));
                }
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
