/*
 * Immutable holder for a UUID, a 16-bit flags value and a byte array.
 */
package unnamed;

import java.util.UUID;

public final class BeaconRecord {

   public final UUID uuid;
   public final short flags;
   public final byte[] data;

   public BeaconRecord(UUID uuid, int flags, byte[] data, UUID[] update) {
      this.uuid = uuid;
      // The cast keeps only the low 16 bits, so 0x1FFFF is stored as -1.
      this.flags = (short) flags;
      this.data = data;
   }
}
