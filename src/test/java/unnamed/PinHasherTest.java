package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** A parental PIN is kept as a salted PBKDF2 record that only the same PIN matches. */
public final class PinHasherTest {
    @Test
    public void onlyTheSamePinMatchesItsRecord() {
        PinHasher hasher = new PinHasher();
        StoredPin stored = hasher.encryptPin("4071");

        assertTrue(hasher.verifyPin("4071", stored));
        assertFalse(hasher.verifyPin("4072", stored));
        assertFalse(hasher.verifyPin("", stored));
    }

    @Test
    public void aRecordAskingForTooFewIterationsIsRefused() {
        PinHasher hasher = new PinHasher();
        StoredPin stored = hasher.encryptPin("4071");
        byte[] record = stored.getPinKey().clone();
        // A well-formed record of the same PIN and salt, but made with 1000 iterations (bytes 1
        // to 4), below the accepted floor.
        record[1] = 0;
        record[2] = 0;
        record[3] = (byte) (1000 >>> 8);
        record[4] = (byte) 1000;
        byte[] weakKey = PinHasher.deriveKey("4071", stored.getPinHash(), 1000);
        System.arraycopy(weakKey, 0, record, 5, weakKey.length);

        assertFalse(hasher.verifyPin("4071", new StoredPin(record, stored.getPinHash())));
    }
}
