package unnamed;

public final class StateFieldSetter implements SuspendInvoker {
    public final byte variant;
    public final VodBrowseModel model;

    public StateFieldSetter(VodBrowseModel model, byte variant) {
        this.variant = variant;
        this.model = model;
    }

    @Override
    public final Object invoke(Object value, ResultSink sink) {
        switch (this.variant) {
            case 0:
                // The state is pruned only when the value is false; true leaves it unchanged.
                if (!((Boolean) value).booleanValue()) {
                    this.model.pruneState();
                }
                return UnitValue.INSTANCE;
            case 1:
                // Storing the query also flags a reload.
                this.model.lastQuery = (String) value;
                this.model.reloadPending = true;
                return UnitValue.INSTANCE;
            // Every variant other than 0 and 1 lands here, so the value must be a PinTabStatus or
            // the cast throws.
            default:
                this.model.loadState = (PinTabStatus) value;
                this.model.stateChanged = true;
                return UnitValue.INSTANCE;
        }
    }
}
