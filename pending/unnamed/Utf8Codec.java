/*
 * UTF-8 codec whose decode is strict: it rejects a byte slice that does not decode and re-encode
 * to exactly the same bytes. encode delegates to BaseCodec.encodeInto.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class Utf8Codec extends BaseCodec {

  public Utf8Codec() {
    super((byte) 7);
  }

  @Override
  public final String decode(byte[] buffer, int length, int size) throws CodecException {
    String decoded = new String(buffer, length, size, StandardCharsets.UTF_8);
    // The round-trip check runs only when U+FFFD appears. A real U+FFFD re-encodes to its own
    // bytes and passes. A stray 0xFF byte also decodes to U+FFFD, but it re-encodes to three
    // different bytes, so the comparison fails.
    if (decoded.indexOf('\uFFFD') >= 0) {
      byte[] encoded = decoded.getBytes(StandardCharsets.UTF_8);
      byte[] input = Arrays.copyOfRange(buffer, length, length + size);
      if (!Arrays.equals(encoded, input)) {
        throw CodecException.invalid();
      }
    }
    return decoded;
  }

  @Override
  public final int encode(String input, byte[] buffer, int length, int size) {
    return BaseCodec.encodeInto(input, buffer, length, size);
  }

  public Utf8Codec(byte mode) {
    super(mode);
  }
}
