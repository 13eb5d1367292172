/*
 * Captures the fifteen arguments of one HomeScreenSections.homeGrid call and replays it when
 * invoked with a Composer. The stored fields are passed in constructor order, followed by the
 * composer and a change value.
 */
package unnamed;

import java.util.List;

public final class ScreenStateEffect implements SuspendFunction2 {
   public final HomeTab layout;
   public final List items;
   public final PageLoader2 header;
   public final float scale;
   public final FlowSource shape;
   public final GuideTextFormatter colors;
   public final boolean enabled;
   public final TileGuideController modifier;
   public final Supplier2 onClick;
   public final Deferred2 padding;
   public final Supplier2 onLongClick;
   public final SuspendFunction2 overlay;
   public final Invokable onDismiss;
   public final Invokable onConfirm;
   public final String title;

   public ScreenStateEffect(HomeTab layout, List items, PageLoader2 header, float scale, FlowSource shape, GuideTextFormatter colors, boolean enabled, TileGuideController modifier, Supplier2 onClick, Deferred2 padding, Supplier2 onLongClick, SuspendFunction2 overlay, Invokable onDismiss, Invokable onConfirm, String title, int changed) {
      this.layout = layout;
      this.items = items;
      this.header = header;
      this.scale = scale;
      this.shape = shape;
      this.colors = colors;
      this.enabled = enabled;
      this.modifier = modifier;
      this.onClick = onClick;
      this.padding = padding;
      this.onLongClick = onLongClick;
      this.overlay = overlay;
      this.onDismiss = onDismiss;
      this.onConfirm = onConfirm;
      this.title = title;
   }

   /**
    * Casts the first argument to Composer, so any other type throws ClassCastException, and
    * returns UnitValue.INSTANCE after homeGrid completes.
    */
   @Override
   public final Object invoke(Object composerValue, Object changedValue) {
      Composer composer = (Composer)composerValue;
      // changedValue is not consulted: the last homeGrid argument comes from updateChangedFlags(1)
      // on every call, so each replay passes the same value.
      int updated = Assertions.updateChangedFlags(1);
      HomeScreenSections.homeGrid(
         this.layout,
         this.items,
         this.header,
         this.scale,
         this.shape,
         this.colors,
         this.enabled,
         this.modifier,
         this.onClick,
         this.padding,
         this.onLongClick,
         this.overlay,
         this.onDismiss,
         this.onConfirm,
         this.title,
         composer,
         updated
      );
      return UnitValue.INSTANCE;
   }
}
