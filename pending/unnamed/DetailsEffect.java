/*
 * Holds the arguments of one PlaylistItemRenderer.render call and replays that call when invoked
 * with a Composer. The constructor only stores values. invoke does all the work and always returns
 * UnitValue.INSTANCE.
 */
package unnamed;

import java.util.List;

public final class DetailsEffect implements SuspendFunction2 {
   public final String title;
   public final String subtitle;
   public final List items;
   public final List tags;
   public final Invokable onPrimary;
   public final Invokable onSecondary;
   public final Supplier2 icon;
   public final Options theme;
   public final boolean enabled;
   public final AnimationSpec animation;
   public final Invokable onDismiss;
   public final int width;
   public final int height;
   /**
    * Narrowed from the int constructor argument, so only the low 16 bits are kept: for example
    * 70000 is stored as 4464 (70000 minus 65536).
    */
   public final short flags;

   public DetailsEffect(String title, String subtitle, List items, List tags, Invokable onPrimary, Invokable onSecondary, Supplier2 icon, Options theme, boolean enabled, AnimationSpec animation, Invokable onDismiss, int width, int height, int flags) {
      this.title = title;
      this.subtitle = subtitle;
      this.items = items;
      this.tags = tags;
      this.onPrimary = onPrimary;
      this.onSecondary = onSecondary;
      this.icon = icon;
      this.theme = theme;
      this.enabled = enabled;
      this.animation = animation;
      this.onDismiss = onDismiss;
      this.width = width;
      this.height = height;
      this.flags = (short)flags;
   }

   /**
    * Casts the first argument to Composer, so any other type throws ClassCastException;
    * changedValue is not read.
    */
   @Override
   public final Object invoke(Object composerValue, Object changedValue) {
      Composer composer = (Composer)composerValue;
      // Bit 0 is forced on before width goes through updateChangedFlags, so 6 becomes 7, while
      // height goes through unchanged. These two results and flags fill the last three render
      // arguments.
      int updatedWidth = Assertions.updateChangedFlags(this.width | 1);
      int updatedHeight = Assertions.updateChangedFlags(this.height);
      PlaylistItemRenderer.render(
         this.title,
         this.subtitle,
         this.items,
         this.tags,
         this.onPrimary,
         this.onSecondary,
         this.icon,
         this.theme,
         this.enabled,
         this.animation,
         this.onDismiss,
         composer,
         updatedWidth,
         updatedHeight,
         this.flags
      );
      return UnitValue.INSTANCE;
   }
}
