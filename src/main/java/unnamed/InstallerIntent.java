/*
 * Install action that wraps one Android Intent, deferring equality, hashing and printing to that
 * intent.
 */
package unnamed;

import android.content.Intent;

public final class InstallerIntent implements InstallAction {
   public final Intent intent;

   public InstallerIntent(Intent intent) {
      this.intent = intent;
   }

   @Override
   public final boolean equals(Object other) {
      // Identical references return true at once; otherwise the result is whatever Intent.equals
      // reports for the two wrapped intents.
      if (this != other) {
         if (!(other instanceof InstallerIntent)) {
            return false;
         }

         InstallerIntent installer = (InstallerIntent) other;
         if (!this.intent.equals(installer.intent)) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final int hashCode() {
      return this.intent.hashCode();
   }

   @Override
   public final String toString() {
      // The printed name is OpenInstaller, not the class name, so log searches must use that text.
      return "OpenInstaller(intent=" + this.intent + ")";
   }
}
