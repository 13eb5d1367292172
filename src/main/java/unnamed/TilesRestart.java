/*
 * Keeps every argument of one showTiles call so that invoke can run the same call again with the
 * composer it is handed. The second argument of invoke is not read; the stored change flags are
 * passed on instead.
 */
package unnamed;

import java.util.List;

/** The restart block of {@link MultiScreenComposables#showTiles}. Not a first-commit file: its class was lost; written from the screen's calls. */
public final class TilesRestart implements SuspendFunction2 {
    public final List tiles;
    public final List tileRects;
    public final List dividerLines;
    public final int focusedIndex;
    public final float barHeight;
    public final List cues;
    public final CaptionStyle captionStyle;
    public final boolean captionsCrowded;
    public final List tileFocus;
    public final Invokable onTileClick;
    /**
     * The change flags of the captured call, read only when invoke repeats it.
     */
    public final int changed;

    public TilesRestart(List tiles, List tileRects, List dividerLines, int focusedIndex, float barHeight, List cues, CaptionStyle captionStyle, boolean captionsCrowded, List tileFocus, Invokable onTileClick, int changed) {
        this.tiles = tiles;
        this.tileRects = tileRects;
        this.dividerLines = dividerLines;
        this.focusedIndex = focusedIndex;
        this.barHeight = barHeight;
        this.cues = cues;
        this.captionStyle = captionStyle;
        this.captionsCrowded = captionsCrowded;
        this.tileFocus = tileFocus;
        this.onTileClick = onTileClick;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object changedValue) {
        // Bit 1 is set on the stored flags before Assertions.updateChangedFlags turns them into
        // the flags the repeated call gets.
        MultiScreenComposables.showTiles(tiles, tileRects, dividerLines, focusedIndex, barHeight, cues, captionStyle, captionsCrowded, tileFocus, onTileClick, (Composer) composer, Assertions.updateChangedFlags(changed | 1));
        return kotlin.Unit.INSTANCE;
    }
}
