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
                // Rows revealed by PIN are dropped only when the unlock ends; true leaves them.
                if (!((Boolean) value).booleanValue()) {
                    this.model.dropRestrictedRows();
                }
                return UnitValue.INSTANCE;
            case 1:
                // Storing the provider hint also turns provider tracking on.
                this.model.setActiveProviderHint((String) value);
                this.model.setTrackProvider(true);
                return UnitValue.INSTANCE;
            // Every variant other than 0 and 1 lands here, so the value must be a PinTabStatus or
            // the cast throws.
            default:
                this.model.setLockState((PinTabStatus) value);
                this.model.setTrackLock(true);
                return UnitValue.INSTANCE;
        }
    }
}
