/*
 * Captures every argument for one call to VodPlayerScreens.FilmDetailsOverlay and replays that
 * call when invoked with a composer, so the overlay can be composed again with the same inputs.
 * The constructor only stores values. invoke derives two flag words through
 * Assertions.updateChangedFlags and passes the stored fields in constructor order, followed by the
 * composer and those two words.
 */
package unnamed;

public final class PairingScreenBody implements SuspendFunction2 {
    public final DataSyncViewModel $viewModel;
    public final Supplier2 $onBack;
    public final Supplier2 $onOpen;
    public final Supplier2 $onClose;
    public final SuspendFunction3 $onSelect;
    public final SuspendFunction2 $onConfirm;
    public final Supplier2 $onCancel;
    public final Invokable $onRetry;
    public final Invokable $onDismiss;
    public final Supplier2 $onHelp;
    public final Supplier2 $onSettings;
    public final Combinable $modifier;
    public final Supplier2 $onNext;
    public final Supplier2 $onPrevious;
    public final Supplier2 $onFinish;
    public final ScreenColors $colors;
    public final boolean $enabled;
    public final SuspendFunction3 $onLeave;
    public final SuspendFunction3 $onEnter;
    public final DisplayCallback $content;
    /**
     * Taken from the constructor's last argument; it becomes the default-flags word on each
     * invoke.
     */
    public final int $$default;

    public PairingScreenBody(DataSyncViewModel dataSyncViewModel, Supplier2 supplier2, Supplier2 supplier22, Supplier2 supplier23,
            SuspendFunction3 suspendFunction3, SuspendFunction2 suspendFunction2, Supplier2 supplier24, Invokable invokable,
            Invokable invokable2, Supplier2 supplier25, Supplier2 supplier26, Combinable combinable, Supplier2 supplier27,
            Supplier2 supplier28, Supplier2 supplier29, ScreenColors screenColors, boolean z, SuspendFunction3 suspendFunction32,
            SuspendFunction3 suspendFunction33, DisplayCallback displayCallback, int i, int i2) {
        this.$viewModel = dataSyncViewModel;
        this.$onBack = supplier2;
        this.$onOpen = supplier22;
        this.$onClose = supplier23;
        this.$onSelect = suspendFunction3;
        this.$onConfirm = suspendFunction2;
        this.$onCancel = supplier24;
        this.$onRetry = invokable;
        this.$onDismiss = invokable2;
        this.$onHelp = supplier25;
        this.$onSettings = supplier26;
        this.$modifier = combinable;
        this.$onNext = supplier27;
        this.$onPrevious = supplier28;
        this.$onFinish = supplier29;
        this.$colors = screenColors;
        this.$enabled = z;
        this.$onLeave = suspendFunction32;
        this.$onEnter = suspendFunction33;
        this.$content = displayCallback;
        this.$$default = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Composer, and the second must be a non-null Integer, or
        // getClass throws before anything is composed.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The changed-flags word is always built from the constant 1, so the Integer passed in
        // does not affect it; only the stored default word varies between instances.
        int changedFlags = Assertions.updateChangedFlags(1);
        int defaultFlags = Assertions.updateChangedFlags(this.$$default);
        VodPlayerScreens.FilmDetailsOverlay(this.$viewModel, this.$onBack, this.$onOpen, this.$onClose, this.$onSelect, this.$onConfirm,
                this.$onCancel, this.$onRetry, this.$onDismiss, this.$onHelp, this.$onSettings, this.$modifier, this.$onNext,
                this.$onPrevious, this.$onFinish, this.$colors, this.$enabled, this.$onLeave, this.$onEnter, this.$content, composer,
                changedFlags, defaultFlags);
        // Returns the shared unit value; the overlay's output goes through the composer, not
        // through the return value.
        return UnitValue.INSTANCE;
    }
}
