/*
 * Re-runs one of two screen composables with the arguments captured when it was built. Which
 * constructor ran fixes captions and so which call invoke makes: showCaptions with the tile rect,
 * spacious flag and modifier, or showRoot with the name, name bar flag and root focus. The fields
 * only the other call reads stay null or false.
 */
package unnamed;

import java.util.List;

/**
 * The restart block of {@link MultiScreenComposables#showRoot} (the full-screen layer) and of
 * {@link MultiScreenComposables#showCaptions} (a tile's captions): one class for both, told apart by the constructor.
 * Not a first-commit file: its class was lost; written from the screen's calls.
 */
public final class PanelRestart implements SuspendFunction2 {
    /**
     * Only the tile-captions constructor sets this true, and it alone picks the branch in invoke.
     */
    public final boolean captions;
    public final String name;
    public final boolean nameBarVisible;
    public final TileRect rect;
    public final float barHeight;
    public final List cues;
    public final CaptionStyle captionStyle;
    public final boolean spacious;
    public final Combinable modifier;
    public final Deferred2 rootFocus;
    public final int changed;

    public PanelRestart(String name, boolean nameBarVisible, float barHeight, List cues, CaptionStyle captionStyle,
            Deferred2 rootFocus, int changed) {
        this.captions = false;
        this.name = name;
        this.nameBarVisible = nameBarVisible;
        this.rect = null;
        this.barHeight = barHeight;
        this.cues = cues;
        this.captionStyle = captionStyle;
        this.spacious = false;
        this.modifier = null;
        this.rootFocus = rootFocus;
        this.changed = changed;
    }

    public PanelRestart(TileRect rect, float barHeight, List cues, CaptionStyle captionStyle, boolean spacious,
            Combinable modifier, int changed) {
        this.captions = true;
        this.name = null;
        this.nameBarVisible = false;
        this.rect = rect;
        this.barHeight = barHeight;
        this.cues = cues;
        this.captionStyle = captionStyle;
        this.spacious = spacious;
        this.modifier = modifier;
        this.rootFocus = null;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object changedValue) {
        // Bit 0 of the captured mask is set before it goes through Assertions.updateChangedFlags,
        // and the changedValue argument is never read.
        int flags = Assertions.updateChangedFlags(changed | 1);
        if (captions) {
            MultiScreenComposables.showCaptions(rect, barHeight, cues, captionStyle, spacious, modifier, (Composer) composer, flags);
        } else {
            MultiScreenComposables.showRoot(name, nameBarVisible, barHeight, cues, captionStyle, rootFocus, (Composer) composer, flags);
        }
        return kotlin.Unit.INSTANCE;
    }
}
