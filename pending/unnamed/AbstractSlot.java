/*
 * Holds the Format that a slot index picks out of a track group, together with that group, the
 * slot and an id. Subclasses report the size.
 */
package unnamed;

import androidx.media3.common.Format;

public abstract class AbstractSlot {
   public final Format entry;
   public final int id;
   public final int slot;
   public final TrackGroup table;

   public AbstractSlot(int id, TrackGroup table, int slot) {
      this.id = id;
      this.table = table;
      this.slot = slot;
      // The format is read once here, so slot must lie within table.formats.
      this.entry = table.formats[slot];
   }

   public abstract int getSize();

   public boolean canMerge(AbstractSlot other) {
      HostAddress address = (HostAddress) other;
      return false;
   }
}
