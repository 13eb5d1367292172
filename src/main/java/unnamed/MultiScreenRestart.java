package unnamed;

/** The restart block of {@link MultiScreenComposables#showMultiScreen} (kind 3). Not a first-commit file: its class was lost; written from the screen's calls. */
public final class MultiScreenRestart implements SuspendFunction2 {
    public final MultiViewModel viewModel;
    public final Supplier2 onClose;
    public final Combinable modifier;
    public final Supplier2 onResumed;
    public final int changed;
    public final byte kind;

    public MultiScreenRestart(MultiViewModel viewModel, Supplier2 onClose, Combinable modifier, Supplier2 onResumed, int changed, byte kind) {
        this.viewModel = viewModel;
        this.onClose = onClose;
        this.modifier = modifier;
        this.onResumed = onResumed;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changedValue) {
        MultiScreenComposables.showMultiScreen(viewModel, onClose, modifier, onResumed, (Composer) composer, Assertions.updateChangedFlags(changed | 1));
        return kotlin.Unit.INSTANCE;
    }
}
