package unnamed;

/**
 * What Home does on coming back to it, as a navigation local (RouteKeys.KEY_BYTE_17; MainScreenContent2 kind 0
 * provides it): whether to focus the pill and whether to switch to live TV, each with the action that clears its
 * saved-state flag once handled, and the rail's mode navigation (ObservableHandler kind 0: films and series open
 * their graphs).
 */
public final class ReturnFocusState {
    public final boolean focusPill;
    public final Supplier2 onFocusPillHandled;
    public final Invokable onModeSelected;
    public final boolean switchToLiveTv;
    public final Supplier2 onSwitchHandled;

    public ReturnFocusState(boolean focusPill, Supplier2 onFocusPillHandled, Invokable onModeSelected, boolean switchToLiveTv, Supplier2 onSwitchHandled) {
        this.focusPill = focusPill;
        this.onFocusPillHandled = onFocusPillHandled;
        this.onModeSelected = onModeSelected;
        this.switchToLiveTv = switchToLiveTv;
        this.onSwitchHandled = onSwitchHandled;
    }
}
