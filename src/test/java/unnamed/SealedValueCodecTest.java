/*
 * Seals a stream address with SealedValueCodec under a key filled with 7s. The sealed bytes must
 * start with 1, and sealing the same address again must give the same bytes. Opening under the
 * same purpose must return the address unchanged, while opening under another purpose, or after
 * one bit is flipped, must give null.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import org.junit.Test;

/** Imported stream addresses are sealed per purpose: one opens only under the purpose it was sealed for. */
public final class SealedValueCodecTest {

    @Test
    public void sealedValueOpensOnlyUnderItsPurposeAndUnchanged() {
        byte[] key = new byte[32];
        Arrays.fill(key, (byte) 7);
        SealedValueCodec codec = new SealedValueCodec(key);
        String url = "http://panel.test/live/u/p/42.ts";

        AddressRequest sealed = codec.seal(url, AddressKey.STREAM_URL);
        assertEquals(1, sealed.data[0]);
        assertArrayEquals(sealed.data, codec.seal(url, AddressKey.STREAM_URL).data);
        assertEquals(url, codec.unsealOrNull(sealed, AddressKey.STREAM_URL));
        assertNull(codec.unsealOrNull(sealed, AddressKey.CATCHUP_SOURCE));

        byte[] tampered = sealed.data.clone();
        // Flips the lowest bit of the last byte; unsealOrNull must return null for it rather than
        // throw.
        tampered[tampered.length - 1] ^= 1;
        assertNull(codec.unsealOrNull(new AddressRequest(tampered), AddressKey.STREAM_URL));
    }
}
