/*
 * Carries one call's arguments so the same render can be run again later. invoke casts its first
 * argument to ComposeContext and passes it, with the stored fields, to UiTypeUtils.render. It
 * ignores its second argument and returns UnitValue.INSTANCE.
 */
package unnamed;

public final class ComposeInvoker implements Invokable2 {
   public final Float value;
   public final ContentRenderer content;
   public final Combinable modifier;
   public final Combinable secondaryModifier;
   public final Invokable onChange;
   public final Supplier2 provider;
   public final int changed;
   public final byte defaults;

   public ComposeInvoker(
      Float value, ContentRenderer content, Combinable modifier, Combinable secondaryModifier, Invokable onChange, Supplier2 provider, int changed, int defaults
   ) {
      super();
      this.value = value;
      this.content = content;
      this.modifier = modifier;
      this.secondaryModifier = secondaryModifier;
      this.onChange = onChange;
      this.provider = provider;
      this.changed = changed;
      this.defaults = (byte)defaults;
   }

   @Override
   public final Object invoke(Object composer, Object flags) {
      ComposeContext context = (ComposeContext) composer;
      // Bit 0 is set on the stored flags before they go through Assertions.updateChangedFlags, so
      // changed 6 goes in as 7.
      int updated = Assertions.updateChangedFlags(this.changed | 1);
      UiTypeUtils.render(this.value, this.content, this.modifier, this.secondaryModifier, this.onChange, this.provider, context, updated, this.defaults);
      return UnitValue.INSTANCE;
   }
}
