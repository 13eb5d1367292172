/*
 * Holds the arguments for a timed effect and, when invoked with a Composer, draws it through one
 * of two display helpers chosen by the stored kind byte, then returns Unit.
 */
package unnamed;

import kotlin.Unit;

public final class TimedActionEffect implements SuspendFunction2 {
   public final byte kind;
   public final EffectSource source;
   public final String label;
   public final Supplier2 action;
   public final float duration;
   public final String message;

   /**
    * The changed argument is accepted but never stored, so only kind and the five display
    * arguments survive construction.
    */
   public TimedActionEffect(EffectSource source, String label, Supplier2 action, float duration, String message, int changed, byte kind) {
      this.kind = kind;
      this.source = source;
      this.label = label;
      this.action = action;
      this.duration = duration;
      this.message = message;
   }

   @Override
   public final Object invoke(Object composerValue, Object changedValue) {
      byte kind = this.kind;
      // Both branches return this same Unit instance, so the caller gets no result that tells the
      // branches apart.
      Unit unit = Unit.INSTANCE;
      // kind 0 renders through Utils.showEffect. Every other value, not just 1, goes to
      // DisplayTextUtils.showTimedEffect.
      switch(kind) {
      case 0: {
         // The cast throws ClassCastException if composerValue is not a Composer.
         Composer composer = (Composer)composerValue;
         // Flags are built from 1 on every call in both branches, and changedValue is not read.
         int updated = Assertions.updateChangedFlags(1);
         Utils.showEffect(this.source, this.label, this.action, this.duration, this.message, composer, updated);
         return unit;
      }
      default: {
         Composer composer = (Composer)composerValue;
         int updated = Assertions.updateChangedFlags(1);
         DisplayTextUtils.showTimedEffect(this.source, this.label, this.action, this.duration, this.message, composer, updated);
         return unit;
      }
      }
   }
}
