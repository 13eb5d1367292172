package unnamed;

/** The restart block of {@link MultiScreenComposables#showTileOverlay}. Not a first-commit file: its class was lost; written from the screen's calls. */
public final class OverlayRestart implements SuspendFunction2 {
    public final TileRect rect;
    public final int changed;
    public final byte kind;

    public OverlayRestart(TileRect rect, int changed, byte kind) {
        this.rect = rect;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changedValue) {
        MultiScreenComposables.showTileOverlay(rect, (Composer) composer, Assertions.updateChangedFlags(changed | 1));
        return kotlin.Unit.INSTANCE;
    }
}
