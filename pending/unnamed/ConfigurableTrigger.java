package unnamed;

public final class ConfigurableTrigger extends fp5 implements y58 {

    public final boolean visible;

    public boolean enabled;

    public k53 action;

    public ConfigurableTrigger(boolean enabled, boolean visible, k53 action) {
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
        this.action.e(receiver);
    }

    @Override
    public final boolean z0() {
        return this.enabled;
    }
}
