/*
 * Stores one call's arguments to settingsRow and replays them when invoke runs. The caller
 * supplies the composer, and the stored changed mask is adjusted before the call.
 */
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;

/**
 * Restart callback that calls settingsRow again with the arguments captured at the original call.
 */
public final class SettingsRowLambda implements SuspendFunction2 {
   public final String title;
   public final boolean enabled;
   public final boolean selected;
   public final Supplier2 icon;
   public final j13 leftAction;
   public final j13 rightAction;
   public final j13 topAction;
   public final j13 bottomAction;
   public final j13 endAction;
   public final Combinable modifier;
   /**
    * This is the changed mask from the original call. It is kept as captured, so every invoke
    * starts from the same value.
    */
   public final int changed;

   public SettingsRowLambda(
      String title,
      boolean enabled,
      boolean selected,
      Supplier2 icon,
      j13 leftAction,
      j13 rightAction,
      j13 topAction,
      j13 bottomAction,
      j13 endAction,
      Combinable modifier,
      int changed
   ) {
      this.title = title;
      this.enabled = enabled;
      this.selected = selected;
      this.icon = icon;
      this.leftAction = leftAction;
      this.rightAction = rightAction;
      this.topAction = topAction;
      this.bottomAction = bottomAction;
      this.endAction = endAction;
      this.modifier = modifier;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer) composerArg;
      // Sets the lowest bit of the captured changed mask before passing the flags on, the same as
      // in ListPanelLambda.
      int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
      // Every captured value is passed back in the same order as the constructor received it, so
      // the replayed row gets identical inputs.
      TypeUtils.settingsRow(
         this.title,
         this.enabled,
         this.selected,
         this.icon,
         this.leftAction,
         this.rightAction,
         this.topAction,
         this.bottomAction,
         this.endAction,
         this.modifier,
         composer,
         flags
      );
      // Unit is returned regardless of what settingsRow produces.
      return Unit.INSTANCE;
   }
}
