/*
 * Keeps MainScreen's arguments and its changed flags so that MainScreen can be called again with
 * the same values and the composer handed to invoke.
 */
package unnamed;

/** The restart block of {@link MainScreenContent#MainScreen}. Not a first-commit file: its class was lost; written from the screen's call. */
public final class MainScreenRestart implements SuspendFunction2 {
    public final PlayerState model;
    public final boolean globalBackHandlingEnabled;
    public final Supplier2 onRequestGlassBackground;
    public final DisplayCallback uiProfile;
    public final int changed;

    public MainScreenRestart(PlayerState model, boolean globalBackHandlingEnabled, Supplier2 onRequestGlassBackground, DisplayCallback uiProfile, int changed) {
        this.model = model;
        this.globalBackHandlingEnabled = globalBackHandlingEnabled;
        this.onRequestGlassBackground = onRequestGlassBackground;
        this.uiProfile = uiProfile;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object changedValue) {
        // The changedValue argument is ignored; the stored flags are used instead, with their
        // lowest bit set before updateChangedFlags adjusts them.
        MainScreenContent.MainScreen(model, globalBackHandlingEnabled, onRequestGlassBackground, uiProfile, (Composer) composer, Assertions.updateChangedFlags(changed | 1));
        return kotlin.Unit.INSTANCE;
    }
}
