/*
 * A pairing state for the locked case carrying one boolean, checking; equality, hashing and text
 * all go by that flag, so two instances with the same flag are equal.
 */
package unnamed;

public final class LockedState implements PairingState {
   public final boolean checking;

   public LockedState(boolean checking) {
      super();
      this.checking = checking;
   }

   public boolean equals(Object other) {
      if (this != other) {
         if (!(other instanceof LockedState)) {
            return false;
         } else {
            LockedState state = (LockedState)other;
            if (this.checking != state.checking) {
               return false;
            } else {
               return true;
            }
         }
      } else {
         return true;
      }
   }

   public int hashCode() {
      return Boolean.hashCode(this.checking);
   }

   public String toString() {
      // The text uses the label Locked rather than the class name.
      return "Locked(checking=" + this.checking + ")";
   }
}
