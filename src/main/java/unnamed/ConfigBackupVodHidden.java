/*
 * Value pairing a VodType with a label; two instances are equal only when both the kind and the
 * label match.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ConfigBackupVodHidden {
   public final String label;
   public final VodType kind;

   public ConfigBackupVodHidden(VodType kind, String label) {
      // A null label throws NullPointerException here.
      label.getClass();
      this.kind = kind;
      this.label = label;
   }

   public final String getLabel() {
      return this.label;
   }

   public final VodType getKind() {
      return this.kind;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof ConfigBackupVodHidden) {
            ConfigBackupVodHidden that = (ConfigBackupVodHidden) other;
            if (this.kind == that.kind && Intrinsics.areEqual(this.label, that.label)) {
               return true;
            }
         }
         return false;
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      // The hash is the label's hash plus 31 times the kind's hash, which agrees with equals.
      return this.label.hashCode() + this.kind.hashCode() * 31;
   }

   @Override
   public final String toString() {
      // Shows only the kind's key and leaves the label out.
      return StringHelpers.concat("ConfigBackupVodHidden(kind=", this.kind.key, ")");
   }
}
