/*
 * Wraps stored screen inputs in a two-argument function that draws one of two screens with the
 * given Composer and returns Unit.
 */
package unnamed;

import java.time.Clock;

/**
 * kind 0 renders PrimaryScreen and any other value renders SecondaryScreen, both with the same
 * state, clock and actions.
 */
public final class SyncTask implements SuspendFunction2 {
   public final byte kind;
   public final ScreenState state;
   public final Clock clock;
   public final ScreenActions actions;

   /**
    * flags is not stored; only kind, state, clock and actions are kept.
    */
   public SyncTask(ScreenState state, Clock clock, ScreenActions actions, int flags, byte kind) {
      this.kind = kind;
      this.state = state;
      this.clock = clock;
      this.actions = actions;
   }

   @Override
   public final Object invoke(Object arg1, Object arg2) {
      kotlin.Unit unit = UnitResult.INSTANCE;
      // arg1 must be a Composer and arg2 an Integer, or these casts throw ClassCastException.
      Composer composer = (Composer)arg1;
      ((Integer)arg2).intValue();
      switch(this.kind) {
      case 0:
         // Both branches pass the same updateChangedFlags(385) result as the changed flags.
         PrimaryScreen.Content(this.state, this.clock, this.actions, composer, Assertions.updateChangedFlags(385));
         return unit;
      default:
         SecondaryScreen.Content(this.state, this.clock, this.actions, composer, Assertions.updateChangedFlags(385));
         return unit;
      }
   }
}
