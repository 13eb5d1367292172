package unnamed;

/** The restart block of {@link MultiScreenComposables#showTileFrame} (kind 0 from its early return, 1 from its end). Not a first-commit file: its class was lost; written from the screen's calls. */
public final class FrameUpdate implements SuspendFunction2 {
    public final TileState tile;
    public final TileRect rect;
    public final float barHeight;
    public final boolean nameVisible;
    public final int changed;
    public final byte kind;

    public FrameUpdate(TileState tile, TileRect rect, float barHeight, boolean nameVisible, int changed, byte kind) {
        this.tile = tile;
        this.rect = rect;
        this.barHeight = barHeight;
        this.nameVisible = nameVisible;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changedValue) {
        MultiScreenComposables.showTileFrame(tile, rect, barHeight, nameVisible, (Composer) composer, Assertions.updateChangedFlags(changed | 1));
        return kotlin.Unit.INSTANCE;
    }
}
