/*
 * Sniff failure recording an atom's type, its declared size and the minimum header size it was
 * expected to reach. toString renders all three for display.
 */
package unnamed;

import androidx.media3.extractor.SniffFailure;
import com.google.common.primitives.Ints;
import java.nio.charset.StandardCharsets;

public final class AtomSizeTooSmall implements SniffFailure {
   public final int type;
   public final long size;
   public final byte minHeaderSize;

   public AtomSizeTooSmall(int type, int minHeaderSize, long size) {
      this.type = type;
      this.size = size;
      // The header size is narrowed to a byte, so only values that fit in a byte are kept
      // unchanged.
      this.minHeaderSize = (byte) minHeaderSize;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("AtomSizeTooSmall{type=");
      // The type int's four big-endian bytes are read as US-ASCII: bytes 0x61 0x62 0x63 0x64 print
      // as "abcd".
      return HashUtils.appendAndClose(builder.append(new String(Ints.toByteArray(this.type), StandardCharsets.US_ASCII)).append(", size=").append(this.size).append(", minHeaderSize="), this.minHeaderSize, "}");
   }
}
