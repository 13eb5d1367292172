package unnamed;

/** The restart block of {@link MultiScreenComposables#showNoPicture}. Not a first-commit file: its class was lost; written from the screen's calls. */
public final class NoPictureRestart implements SuspendFunction2 {
    public final TileState tile;
    public final TileRect rect;
    public final boolean focused;
    public final int changed;
    public final byte kind;

    public NoPictureRestart(TileState tile, TileRect rect, boolean focused, int changed, byte kind) {
        this.tile = tile;
        this.rect = rect;
        this.focused = focused;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changedValue) {
        MultiScreenComposables.showNoPicture(tile, rect, focused, (Composer) composer, Assertions.updateChangedFlags(changed | 1));
        return kotlin.Unit.INSTANCE;
    }
}
