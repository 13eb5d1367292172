/*
 * Composable body, called with a scope, a composer and change flags, that lays out a full-size box
 * aligned top-start. Inside the box it draws an optional title line and the AboutPlayerBody
 * content built from the captured values. It then draws a fade strip between bodyTop and
 * bodyBottom and a sheet-colored box from bodyBottom down to 540, and finally the captured
 * $modifier callback as the last child. When the composer reports nothing to redo, it skips the
 * whole group.
 */
package unnamed;

import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.runtime.CompositionLocalMap;

import kotlinx.coroutines.CoroutineScope;
import java.util.List;

public final class AboutPlayerContent implements SuspendFunction3 {
   public final String $title;
   public final DisplayCallback $modifier;
   public final Counter $colors;
   public final float $elevation;
   public final AdjustmentController $shape;
   public final List $items;
   public final String $subtitle;
   public final PickerShape $layout;
   public final SuspendFunction3 $content;
   public final String $footer;
   public final List $actions;
   public final CoroutineScope $onClick;
   public final Invokable $onDismiss;
   public final float $spacing;
   public final Invokable $onLongClick;
   public final Options4 $style;
   public final Invokable $onSelect;
   public final Deferred2 $theme;

   public AboutPlayerContent(String $title, DisplayCallback $modifier, Counter $colors, float $elevation, AdjustmentController $shape, List $items, String $subtitle, PickerShape $layout, SuspendFunction3 $content, String $footer, List $actions, CoroutineScope $onClick, Invokable $onDismiss, float $spacing, Invokable $onLongClick, Options4 $style, Invokable $onSelect, Deferred2 $theme) {
      this.$title = $title;
      this.$modifier = $modifier;
      this.$colors = $colors;
      this.$elevation = $elevation;
      this.$shape = $shape;
      this.$items = $items;
      this.$subtitle = $subtitle;
      this.$layout = $layout;
      this.$content = $content;
      this.$footer = $footer;
      this.$actions = $actions;
      this.$onClick = $onClick;
      this.$onDismiss = $onDismiss;
      this.$spacing = $spacing;
      this.$onLongClick = $onLongClick;
      this.$style = $style;
      this.$onSelect = $onSelect;
      this.$theme = $theme;
   }

   @Override
   public final Object invoke(Object scope, Object composer, Object changed) {
      Composer $composer = (Composer) composer;
      int $changed = (Integer) changed;
      // (changed & 0x11) != 16 is false only when bit 4 is set and bit 0 is clear, as with changed
      // 16, which lets the composer skip; changed 17 or 0 forces execution.
      if ($composer.shouldExecute($changed & 1, ($changed & 0x11) != 16)) {
         Combinable modifier$iv$iv = SizeModifiers.FILL_MAX_SIZE;
         MeasurePolicy measurePolicy$iv$iv = BoxLayouts.measurePolicy(UiConstants.TOP_START, false);
         int compositeKeyHash$iv$iv = Long.hashCode($composer.compoundKeyHash);
         CompositionLocalMap localMap$iv$iv = $composer.getCurrentCompositionLocalMap();
         Combinable materialized$iv$iv = CoroutinesKt.materialize($composer, modifier$iv$iv);
         // Starts the box's node: during insertion the node is created from Layout2.NODE_FACTORY,
         // otherwise the existing node is reused.
         $composer.startNode();
         if ($composer.inserting) {
            $composer.createNode(Layout2.NODE_FACTORY);
         } else {
            $composer.useNode();
         }

         // Measure policy, locals and key hash are set before prepare and the modifier after it;
         // the endGroup(true) below closes this node.
         NodeUpdater.set(NodeUpdater.SET_MEASURE_POLICY, $composer, measurePolicy$iv$iv);
         NodeUpdater.set(NodeUpdater.SET_LOCALS, $composer, localMap$iv$iv);
         Integer keyHash = compositeKeyHash$iv$iv;
         NodeUpdater.set(NodeUpdater.SET_KEY_HASH, $composer, keyHash);
         NodeUpdater.prepare($composer);
         NodeUpdater.set(NodeUpdater.SET_MODIFIER, $composer, materialized$iv$iv);
         String title = this.$title;
         Combinable modifier = Modifiers.base;
         // A null or empty title still opens and closes a replace group, under a different key, so
         // both branches leave the group structure balanced.
         if (title != null && title.length() != 0) {
            $composer.startReplaceGroup(-288733948);
            TypeRole style = ThemeTokens.bodyText;
            long color = PlayerStrings.lineColor;
            Combinable lineModifier = SizeModifiers.widthAtMost(PaddingUtils.padding(modifier, SheetDimens.sideInset, PlayerDimens.lineInset), SheetDimens.lineMaxWidth);
            Object remembered = $composer.rememberedValue();
            // The IndexWriter is built from $colors only on the first pass through this slot;
            // later recompositions reuse the stored instance.
            if (remembered == ComposerConstants.EMPTY) {
               remembered = new IndexWriter(this.$colors, (byte) 2);
               $composer.updateRememberedValue(remembered);
            }

            MiscUtilsKt.ComposeLabeledText(title, style, color, "about.player_line", Integer.MAX_VALUE, lineModifier, 0, (Invokable) remembered, $composer, 12610560, 64);
            $composer.endGroup(false);
         } else {
            $composer.startReplaceGroup(-288179451);
            $composer.endGroup(false);
         }

         CoroutinesKt.show(ObjectsUtil.rememberComposableLambda(-2091517488, new AboutPlayerBody(this.$elevation, this.$shape, this.$items, this.$subtitle, this.$layout, this.$content, this.$footer, this.$actions, this.$onClick, this.$onDismiss, this.$spacing, this.$onLongClick, this.$style, this.$onSelect, this.$theme), $composer), $composer, 6);
         // The strip starts bodyTop from the top and is bodyBottom - bodyTop high, and the sheet
         // box starts at bodyBottom and is 540 - bodyBottom high, so each ends where the next
         // begins. With bodyTop 100 and bodyBottom 300, the strip covers 100 to 300 and the sheet
         // covers 300 to 540.
         float bodyTop = PlayerDimens.bodyTop;
         Combinable bodyModifier = SizeModifiers.fillWidth(PaddingUtils.padding(modifier, 0.0F, bodyTop, 1), 1.0F);
         float bodyBottom = PlayerDimens.bodyBottom;
         BoxLayouts.box(BackgroundAndClip.background(SizeModifiers.height(bodyModifier, bodyBottom - bodyTop), PlayerBrushes.fade, null, 6), $composer, 0);
         BoxLayouts.box(Modifiers.background(SizeModifiers.height(SizeModifiers.fillWidth(PaddingUtils.padding(modifier, 0.0F, bodyBottom, 1), 1.0F), 540.0F - bodyBottom), PlayerStrings.sheetColor, CanvasShapes.RECTANGLE), $composer, 0);
         Integer changedFlags = 6;
         // Called after the other children with BoxScopeInstance and flags 6, so its content is
         // placed last in the box.
         this.$modifier.invoke(BoxScopeInstance.INSTANCE, $composer, changedFlags);
         $composer.endGroup(true);
      } else {
         $composer.skipToGroupEnd();
      }

      return UnitValue.INSTANCE;
   }
}
