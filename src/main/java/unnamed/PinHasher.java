/*
 * Hashes PINs with PBKDF2 and checks them later. encryptPin draws a 16-byte random salt, derives a
 * 32-byte key with 120000 iterations and packs it into a 37-byte record; verifyPin parses such a
 * record, refuses anything malformed, re-derives with the stored salt and iteration count and
 * compares. deriveKey is the shared step and clears the PIN characters after use.
 */
package unnamed;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public final class PinHasher
{
    public final SecureRandom random;

    public PinHasher()
    {
        this.random = new SecureRandom();
    }


    public static byte[] deriveKey(final String password, final byte[] salt, final int iterations)
    {
        try
        {
            final char[] chars = password.toCharArray();
            // A 256-bit length gives the 32-byte key that the 37-byte record layout expects.
            final PBEKeySpec spec = new PBEKeySpec(chars, salt, iterations, 256);
            try
            {
                final byte[] encoded = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
                return encoded;

            }
            finally
            {
                spec.clearPassword();
                Arrays.fill(chars, '\0');
            }
        }
        catch (final Throwable thrown)
        {
            // rethrow throws the original throwable unchanged, so checked exceptions such as
            // NoSuchAlgorithmException leave this method neither declared nor wrapped.
            throw rethrow(thrown);
        }
    }

    public final StoredPin encryptPin(final String s) {
        s.getClass();
        if (s.length() > 0) {
            final byte[] array = new byte[16];
            this.random.nextBytes(array);
            final byte[] hash = deriveKey(s, array, 120000);
            // layout: version byte, iteration count (big-endian int), 32-byte derived key
            byte[] key = new byte[37];
            try {
                key[0] = (byte)1;
                // Example: 120000 is 0x0001D4C0, so indices 1 to 4 hold 0x00, 0x01, 0xD4 and 0xC0.
                key[1] = (byte)(120000 >>> 24 & 0xFF);
                key[2] = (byte)(120000 >>> 16 & 0xFF);
                key[3] = (byte)(120000 >>> 8 & 0xFF);
                key[4] = (byte)(120000 & 0xFF);
                System.arraycopy(hash, 0, key, 5, 32);
                return new StoredPin(key, array);
            }
            finally {
                Arrays.fill(hash, (byte)0);
                Arrays.fill(key, (byte)0);
                Arrays.fill(array, (byte)0);
            }
        }
        Preconditions3.failArgument("PIN must not be empty");
        return null;
    }

    public final boolean verifyPin(final String password, final StoredPin storedPin)
    {
        password.getClass();
        storedPin.getClass();
        boolean b = false;
        if (password.length() == 0)
        {
            return false;
        }
        PinVerifier pinVerifier = null;
        // verifyPin reads the salt from getPinHash and the 37-byte record from getPinKey, and
        // requires version byte 1.
        if (storedPin.getPinHash().length == 16)
        {
            final byte[] record = storedPin.getPinKey();
            if (record.length == 37 && record[0] == 1)
            {
                final int iterations = (record[1] & 0xff) << 24 | (record[2] & 0xff) << 16 | (record[3] & 0xff) << 8 | record[4] & 0xff;
                // Counts outside 100000 to 10000000 make verification fail without deriving
                // anything.
                if (iterations >= 100000 && iterations <= 10000000)
                {
                    pinVerifier = new PinVerifier(iterations, ArrayUtil.copyOfRange(record, 5, 37), (byte) 7);
                }
            }
        }
        if (pinVerifier == null)
        {
            return false;
        }
        // A malformed record, an empty password and a wrong PIN all return false; only a derived
        // key equal to the stored 32 bytes returns true.
        final byte[] hash = deriveKey(password, storedPin.getPinHash(), pinVerifier.getIterations());
        try
        {
            if (MessageDigest.isEqual(hash, pinVerifier.getDerivedKey()))
            {
                b = true;
            }
            return b;
        }
        finally
        {
            Arrays.fill(hash, (byte)0);
            Arrays.fill(pinVerifier.getDerivedKey(), (byte)0);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T
    {
        throw (T) thrown;
    }

}
