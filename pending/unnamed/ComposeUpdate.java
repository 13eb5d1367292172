/*
 * Holds fifteen values fixed at construction. Each invoke call casts p1 to Composer, rebuilds two
 * changed-flag ints from flags and count, and forwards everything, with that composer, to
 * CoroutineUtils.drawContent.
 */
package unnamed;

/**
 * Captures every argument of one drawContent call so the call can be repeated with a new composer.
 */
public final class ComposeUpdate implements SuspendFunction2 {
   public final Combinable scope;
   public final ApiHost state;
   public final ContentConfig config;
   public final boolean enabled;
   public final ObservableHolder options;
   public final boolean visible;
   public final ActionHandler handler;
   public final UpdateListener listener;
   public final Measurer provider;
   public final ItemRepository observer;
   public final ConfigHolder host;
   public final Invokable callback;
   /**
    * Kept raw; invoke passes flags and count through Assertions.updateChangedFlags on every call
    * instead of forwarding them as stored.
    */
   public final int flags;
   public final int count;
   public final short priority;

   public ComposeUpdate(Combinable scope, ApiHost state, ContentConfig config, boolean enabled, ObservableHolder options, boolean visible, ActionHandler handler, UpdateListener listener, Measurer provider, ItemRepository observer, ConfigHolder host, Invokable callback, int flags, int count, int priority) {
      this.scope = scope;
      this.state = state;
      this.config = config;
      this.enabled = enabled;
      this.options = options;
      this.visible = visible;
      this.handler = handler;
      this.listener = listener;
      this.provider = provider;
      this.observer = observer;
      this.host = host;
      this.callback = callback;
      this.flags = flags;
      this.count = count;
      // Narrowed to short, so values outside the short range wrap.
      this.priority = (short)priority;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      // p1 must be a Composer, or the cast throws ClassCastException before drawContent runs.
      Composer composer = (Composer)p1;
      ((Integer)p2).getClass();
      // Bit 0 is forced on before the flags are updated.
      int changedFlags = Assertions.updateChangedFlags(this.flags | 1);
      // count goes through the same update as flags, but without bit 0 forced on.
      int countFlags = Assertions.updateChangedFlags(this.count);
      CoroutineUtils.drawContent(this.scope, this.state, this.config, this.enabled, this.options, this.visible, this.handler, this.listener, this.provider, this.observer, this.host, this.callback, composer, changedFlags, countFlags, this.priority);
      // The result is always the unit value, so a caller gets nothing back from the draw.
      return UnitValue.INSTANCE;
   }
}
