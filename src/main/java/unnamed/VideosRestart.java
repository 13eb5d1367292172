/*
 * Holds the arguments of one showTileProgress call. When invoked with a composer, it calls
 * showTileProgress again with them and returns Unit. The second invoke argument is ignored.
 */
package unnamed;

import java.util.List;

/** The restart block of {@link MultiScreenComposables#showTileProgress}. Not a first-commit file: its class was lost; written from the screen's calls. */
public final class VideosRestart implements SuspendFunction2 {
    public final List tiles;
    public final List tileRects;
    public final boolean fullShown;
    public final boolean errorShown;
    public final Integer fullIndex;
    public final SuspendFunction2 setSurface;
    public final int changed;

    public VideosRestart(List tiles, List tileRects, boolean fullShown, boolean errorShown, Integer fullIndex, SuspendFunction2 setSurface, int changed) {
        this.tiles = tiles;
        this.tileRects = tileRects;
        this.fullShown = fullShown;
        this.errorShown = errorShown;
        this.fullIndex = fullIndex;
        this.setSurface = setSurface;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object changedValue) {
        // The captured changed flags get their lowest bit set, as Compose restart blocks do, and
        // pass through updateChangedFlags before the call.
        MultiScreenComposables.showTileProgress(tiles, tileRects, fullShown, errorShown, fullIndex, setSurface, (Composer) composer, Assertions.updateChangedFlags(changed | 1));
        return kotlin.Unit.INSTANCE;
    }
}
