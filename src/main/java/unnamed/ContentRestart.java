/*
 * Holds every argument of one showScreen call, so that Compose can run that call again when its
 * scope has to recompose. invoke passes the stored arguments back unchanged, along with the
 * composer it is given. It also passes the stored changed flags with the low bit set, adjusted by
 * updateChangedFlags.
 */
package unnamed;

import java.util.List;

/** The restart block of {@link MultiScreenComposables#showScreen}. Not a first-commit file: its class was lost; written from the screen's calls. */
public final class ContentRestart implements SuspendFunction2 {
    public final ScreenState state;
    public final Invokable onMove;
    public final Supplier2 onOk;
    public final Invokable onTileClick;
    public final Supplier2 onBack;
    public final Supplier2 onStopPlayback;
    public final Supplier2 onAnyKey;
    public final Combinable modifier;
    public final List cues;
    public final CaptionStyle captionStyle;
    public final SuspendFunction2 setSurface;
    /**
     * The changed-flag bit mask from the original showScreen call.
     */
    public final int changed;

    public ContentRestart(ScreenState state, Invokable onMove, Supplier2 onOk, Invokable onTileClick, Supplier2 onBack, Supplier2 onStopPlayback, Supplier2 onAnyKey, Combinable modifier, List cues, CaptionStyle captionStyle, SuspendFunction2 setSurface, int changed) {
        this.state = state;
        this.onMove = onMove;
        this.onOk = onOk;
        this.onTileClick = onTileClick;
        this.onBack = onBack;
        this.onStopPlayback = onStopPlayback;
        this.onAnyKey = onAnyKey;
        this.modifier = modifier;
        this.cues = cues;
        this.captionStyle = captionStyle;
        this.setSurface = setSurface;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object changedValue) {
        // Setting the low bit follows Compose's changed-flag convention, under which that bit
        // forces the body to run again instead of being skipped.
        MultiScreenComposables.showScreen(state, onMove, onOk, onTileClick, onBack, onStopPlayback, onAnyKey, modifier, cues, captionStyle, setSurface, (Composer) composer, Assertions.updateChangedFlags(changed | 1));
        // The restart block returns Unit because it is a two-argument function.
        return kotlin.Unit.INSTANCE;
    }
}
