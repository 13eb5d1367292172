/*
 * Immutable row value for one licence entry, keyed by a label derived from its visible index.
 * equals and hashCode use only visibleIndex and entry; label follows from visibleIndex, so
 * comparing it would add nothing.
 */
package unnamed;

public final class LicenceItem implements AboutRow {
   public final int visibleIndex;
   public final LicenceEntry entry;
   public final String label;

   public LicenceItem(int visibleIndex, LicenceEntry entry) {
      // The null check throws before any field is set.
      entry.getClass();
      this.visibleIndex = visibleIndex;
      this.entry = entry;
      this.label = StringUtils.withPrefix(visibleIndex, "about.row.licence.");
   }

   @Override
   public final String getKey() {
      return this.label;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof LicenceItem)) {
         return false;
      } else {
         LicenceItem item = (LicenceItem)other;
         if (this.visibleIndex != item.visibleIndex) {
            return false;
         } else {
            return ObjectsUtil.areEqual(this.entry, item.entry);
         }
      }
   }

   @Override
   public final int hashCode() {
      // For example, visibleIndex 2 gives 62 plus the entry's hash.
      int result = Integer.hashCode(this.visibleIndex) * 31;
      return this.entry.hashCode() + result;
   }

   @Override
   public final String toString() {
      return "Licence(visibleIndex=" + this.visibleIndex + ", entry=" + this.entry + ")";
   }
}
