/*
 * Two-argument callback that calls HomeScreenSections.eventCard again with the ten values captured
 * at construction and the composer it receives. Both variant branches run the same code, so the
 * variant byte does not change the outcome.
 */
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import java.util.List;

public final class ListPanelLambda implements SuspendFunction2 {
   public final byte variant;
   /**
    * event through title are passed to eventCard in exactly this order, so a new field must be
    * added to the constructor and to each branch.
    */
   public final HomeChannel event;
   public final List items;
   public final boolean enabled;
   public final FlowSource shape;
   public final GuideTextFormatter formatter;
   public final Combinable style;
   public final Invokable onClick;
   public final Invokable onLongClick;
   public final boolean selected;
   public final String title;
   /**
    * The flags word from the original call; every replay reuses it rather than taking flags from
    * the new composer.
    */
   public final int changed;

   public ListPanelLambda(HomeChannel event, List items, boolean enabled, FlowSource shape, GuideTextFormatter formatter, Combinable style, Invokable onClick, Invokable onLongClick, boolean selected, String title, int changed, byte variant) {
      this.variant = variant;
      this.event = event;
      this.items = items;
      this.enabled = enabled;
      this.shape = shape;
      this.formatter = formatter;
      this.style = style;
      this.onClick = onClick;
      this.onLongClick = onLongClick;
      this.selected = selected;
      this.title = title;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      byte variant = this.variant;
      Unit unit = Unit.INSTANCE;
      int changed = this.changed;
      switch (variant) {
         case 0: {
            Composer composer = (Composer) composerArg;
            int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
            HomeScreenSections.eventCard(this.event, this.items, this.enabled, this.shape, this.formatter, this.style, this.onClick, this.onLongClick, this.selected, this.title, composer, flags);
            return unit;
         }
         default: {
            Composer composer = (Composer) composerArg;
            int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
            HomeScreenSections.eventCard(this.event, this.items, this.enabled, this.shape, this.formatter, this.style, this.onClick, this.onLongClick, this.selected, this.title, composer, flags);
            return unit;
         }
      }
   }
}
