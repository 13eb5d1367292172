package unnamed;

/**
 * Picks one of three callbacks from the open trigger and the visibility flag. Each holder's value
 * is read at call time, so the latest callback runs.
 */
public final class ToggleStateAction implements Supplier2 {
    public final PanelState state;
    public final boolean isVisible;
    public final MutableStateHolder onHidden;
    public final MutableStateHolder onLoading;
    public final MutableStateHolder onReady;

    public ToggleStateAction(PanelState panelState, boolean isVisible, MutableStateHolder mutableState, MutableStateHolder mutableState2, MutableStateHolder mutableState3) {
        this.state = panelState;
        this.isVisible = isVisible;
        this.onHidden = mutableState;
        this.onLoading = mutableState2;
        this.onReady = mutableState3;
    }

    @Override
    public final Object invoke() {
        OpenTrigger trigger = this.state.trigger;
        boolean isVisible = this.isVisible;
        MutableStateHolder mutableState = this.onHidden;
        MutableStateHolder mutableState2 = this.onLoading;
        MutableStateHolder mutableState3 = this.onReady;
        // For a directional-key opening that is not yet handled, the hide callback receives the
        // return target. Otherwise visibility chooses between the loading and ready callbacks.
        if (trigger instanceof OpenedByDirectionalKey) {
            if (!this.state.handled) {
                ((Invokable) mutableState.getValue()).execute(((OpenedByDirectionalKey) trigger).returnTarget);
            } else if (!isVisible) {
                ((Supplier2) mutableState2.getValue()).invoke();
            } else {
                ((Supplier2) mutableState3.getValue()).invoke();
            }
        } else if (ObjectsUtil.areEqual(trigger, OpenedDirectly.INSTANCE)) {
            // A direct opening skips the handled check.
            if (!isVisible) {
                ((Supplier2) mutableState2.getValue()).invoke();
            } else {
                ((Supplier2) mutableState3.getValue()).invoke();
            }
        } else {
            // Any other trigger kind reaches the no-match guard.
            Unreachable.fail();
            return null;
        }
        return UnitValue.INSTANCE;
    }
}
