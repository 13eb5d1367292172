/*
 * Holds a fixed visibility flag alongside a mutable enabled flag and action; E and z0 report the
 * two flags, and x0 hands its receiver to the current action.
 */
package unnamed;

public final class ConfigurableTrigger extends fp5 implements y58 {

    public final boolean visible;

    public boolean enabled;

    public Invokable action;

    /**
     * Action is stored without a null check, so a null action only throws when x0 runs.
     */
    public ConfigurableTrigger(boolean enabled, boolean visible, Invokable action) {
        this.enabled = enabled;
        this.visible = visible;
        this.action = action;
    }

    @Override
    public final boolean E() {
        return this.visible;
    }

    @Override
    public final void x0(h68 receiver) {
        // Delegates to action; action and enabled can change after construction, visible cannot.
        this.action.invoke(receiver);
    }

    @Override
    public final boolean z0() {
        return this.enabled;
    }
}
