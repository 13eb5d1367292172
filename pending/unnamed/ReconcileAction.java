/*
 * Deferred render call that captures every input for ReconcileEngine.render and, when invoked with
 * a Composer and an Integer, passes them on with change flags from Assertions.updateChangedFlags.
 */
package unnamed;

public final class ReconcileAction implements SuspendFunction2 {
    public final Combinable scope;
    public final ConfigHolder config;
    public final Measurer listener;
    public final ItemRepository repository;
    public final int startIndex;
    public final int count;
    public final DisplayCallback handler;

    public ReconcileAction(Combinable scope, ConfigHolder config, Measurer listener, ItemRepository repository, int startIndex, int count, DisplayCallback handler, int flags) {
        this.scope = scope;
        this.config = config;
        this.listener = listener;
        this.repository = repository;
        this.startIndex = startIndex;
        this.count = count;
        this.handler = handler;
    }

    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        int changedFlags = Assertions.updateChangedFlags(1572865);
        // The captured fields pass through unchanged, and the Composer comes from the first
        // argument.
        ReconcileEngine.render(this.scope, this.config, this.listener, this.repository, this.startIndex, this.count, this.handler, (Composer) obj, changedFlags);
        return UnitValue.INSTANCE;
    }
}
