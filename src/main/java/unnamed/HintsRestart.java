package unnamed;

/** The restart block of {@link MultiScreenComposables#showHints} (kind 0 from its early return, 1 from its end). Not a first-commit file: its class was lost; written from the screen's calls. */
public final class HintsRestart implements SuspendFunction2 {
    public final boolean stillWatching;
    public final boolean hintsVisible;
    public final boolean fullShown;
    public final float barHeight;
    public final int changed;
    public final byte kind;

    public HintsRestart(boolean stillWatching, boolean hintsVisible, boolean fullShown, float barHeight, int changed, byte kind) {
        this.stillWatching = stillWatching;
        this.hintsVisible = hintsVisible;
        this.fullShown = fullShown;
        this.barHeight = barHeight;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changedValue) {
        MultiScreenComposables.showHints(stillWatching, hintsVisible, fullShown, barHeight, (Composer) composer, Assertions.updateChangedFlags(changed | 1));
        return kotlin.Unit.INSTANCE;
    }
}
