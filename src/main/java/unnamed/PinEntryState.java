/*
 * Immutable PIN entry state made of an entered count and a phase. The no-argument constructor
 * starts at zero in PinIdle. isEditing is true for any phase that is neither MarkerType nor
 * PinLocked, and isLocked is true for PinLocked alone. equals compares the count and the phase,
 * and toString prints PinEntryUiState rather than the class name.
 */
package unnamed;

public final class PinEntryState {
   public final int enteredCount;
   public final TypeRef phase;

   public PinEntryState() {
      this(0, PinIdle.INSTANCE);
   }

   public PinEntryState(int enteredCount, TypeRef phase) {
      this.enteredCount = enteredCount;
      this.phase = phase;
   }

   public final boolean isEditing() {
      TypeRef phase = this.phase;
      return !(phase instanceof MarkerType) && !(phase instanceof PinLocked);
   }

   public final boolean isLocked() {
      return this.phase instanceof PinLocked;
   }

   public final TypeRef getPhase() {
      return this.phase;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      }
      if(!(other instanceof PinEntryState)) {
         return false;
      }
      PinEntryState state = (PinEntryState)other;
      if(this.enteredCount != state.enteredCount) {
         return false;
      }
      if(!ObjectsUtil.areEqual(this.phase, state.phase)) {
         return false;
      }
      return true;
   }

   @Override
   public final int hashCode() {
      // phase must be non-null here. The hash is 31 times the count plus the phase's hash.
      int result = Integer.hashCode(this.enteredCount) * 31;
      return this.phase.hashCode() + result;
   }

   @Override
   public final String toString() {
      return "PinEntryUiState(enteredCount=" + this.enteredCount + ", phase=" + this.phase + ")";
   }
}
