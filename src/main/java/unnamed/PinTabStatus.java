/*
 * Immutable pair of a SettingKey and a PIN flag, with value-based equals, hashCode and toString.
 */
package unnamed;

public final class PinTabStatus {
   public final SettingKey adultMode;
   public final boolean isPinSet;

   public PinTabStatus(SettingKey adultMode, boolean isPinSet) {
      super();
      this.adultMode = adultMode;
      this.isPinSet = isPinSet;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PinTabStatus)) {
         return false;
      } else {
         PinTabStatus status = (PinTabStatus)other;
         // adultMode is compared by identity, so two statuses are equal only when they hold the
         // same SettingKey instance.
         if (!(this.adultMode == status.adultMode)) {
            return false;
         } else {
            return this.isPinSet == status.isPinSet;
         }
      }
   }

   @Override
   public final int hashCode() {
      // adultMode must be non-null here. Standard 31-multiplier fold: the key's hash times 31,
      // plus the flag's hash.
      int result = this.adultMode.hashCode() * 31;
      return Boolean.hashCode(this.isPinSet) + result;
   }

   @Override
   public final String toString() {
      return "PinTabStatus(adultMode=" + this.adultMode + ", isPinSet=" + this.isPinSet + ")";
   }
}
