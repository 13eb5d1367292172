/*
 * Captured call to TextComposables.render, held as a two-argument function so it can be run again
 * with a new composer. maxLines, changed and defaults are narrowed when captured and widened back
 * when passed to render.
 */
package unnamed;

public final class ContentRenderer2 implements SuspendFunction2 {
   public final String text;
   public final TypeRole role;
   public final long color;
   public final Combinable modifier;
   public final byte maxLines;
   public final String flags;
   public final boolean $changed;
   public final int onClick;
   public final short $$default;

   public ContentRenderer2(final String text, final TypeRole role, final long color, final Combinable modifier, final int maxLines, final String flags, final int changed, final int onClick, final int defaults) {
      super();
      this.text = text;
      this.role = role;
      this.color = color;
      this.modifier = modifier;
      this.maxLines = (byte)maxLines;
      this.flags = flags;
      // Stored as a boolean and passed back as 1 or 0, so any nonzero value, for example 5,
      // reaches render as 1.
      this.$changed = changed != 0;
      this.onClick = onClick;
      this.$$default = (short)defaults;
   }

   @Override
   public final Object invoke(Object composerValue, Object flagsValue) {
      Composer composer = (Composer)composerValue;
      ((Integer)flagsValue).getClass();
      // Flags for render come from onClick with bit 1 set, run through
      // Assertions.updateChangedFlags; the incoming flagsValue is only null-checked and otherwise
      // ignored.
      int $changed = Assertions.updateChangedFlags(this.onClick | 1);
      TextComposables.render(this.text, this.role, this.color, this.modifier, this.maxLines, this.flags, this.$changed ? 1 : 0, composer, $changed, this.$$default);
      return UnitValue.INSTANCE;
   }

}
