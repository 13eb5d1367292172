/*
 * Holds every argument of one EpisodeOverlay call so the composition can run the overlay again
 * when it recomposes that scope. The constructor stores the arguments and change masks of the call
 * being restarted; invoke takes the composer and replays them unchanged, then returns Unit.
 */
package unnamed;

/** The restart block of {@link SeriesPlayerComposables#EpisodeOverlay}: it calls the episode overlay again with the same arguments. */
public final class EpisodeOverlayRestarter implements SuspendFunction2 {
    /**
     * Every field is final and set once, so a restart replays exactly the values of the call that
     * built it, including the callbacks captured at that time.
     */
    public final EpisodePlayerContent content;
    public final Supplier2 onPin;
    public final Supplier2 onClearTimeCodes;
    public final Supplier2 onSkipSegment;
    public final SuspendFunction3 onToggleAutoplay;
    public final SuspendFunction2 onExpandPlayer;
    public final Supplier2 onAddResult;
    public final Invokable onNextTitle;
    public final Invokable onClose;
    public final Supplier2 onDismissOverlay;
    public final Supplier2 onTypePick;
    public final Supplier2 onCancelAutoplay;
    public final Supplier2 onCueAutoplay;
    public final Combinable overrideModifier;
    public final Invokable onImdb;
    public final Supplier2 onWatchlist;
    public final Supplier2 onWatched;
    public final Supplier2 onMarkSeason;
    public final Invokable onMarkSeries;
    public final PlaybackErrorInfo overlayStyle;
    public final boolean enabled;
    public final SuspendFunction3 onMarkAllSeries;
    public final SuspendFunction3 onQualityChange;
    public final DisplayCallback trackEntry;
    /**
     * The caller's change masks are kept so the rerun gets them back and can still skip work for
     * arguments that did not change.
     */
    public final int changed;
    public final int changed1;

    public EpisodeOverlayRestarter(EpisodePlayerContent content, Supplier2 onPin, Supplier2 onClearTimeCodes,
            Supplier2 onSkipSegment, SuspendFunction3 onToggleAutoplay, SuspendFunction2 onExpandPlayer,
            Supplier2 onAddResult, Invokable onNextTitle, Invokable onClose, Supplier2 onDismissOverlay,
            Supplier2 onTypePick, Supplier2 onCancelAutoplay, Supplier2 onCueAutoplay, Combinable overrideModifier,
            Invokable onImdb, Supplier2 onWatchlist, Supplier2 onWatched, Supplier2 onMarkSeason,
            Invokable onMarkSeries, PlaybackErrorInfo overlayStyle, boolean enabled, SuspendFunction3 onMarkAllSeries,
            SuspendFunction3 onQualityChange, DisplayCallback trackEntry, int changed, int changed1) {
        this.content = content;
        this.onPin = onPin;
        this.onClearTimeCodes = onClearTimeCodes;
        this.onSkipSegment = onSkipSegment;
        this.onToggleAutoplay = onToggleAutoplay;
        this.onExpandPlayer = onExpandPlayer;
        this.onAddResult = onAddResult;
        this.onNextTitle = onNextTitle;
        this.onClose = onClose;
        this.onDismissOverlay = onDismissOverlay;
        this.onTypePick = onTypePick;
        this.onCancelAutoplay = onCancelAutoplay;
        this.onCueAutoplay = onCueAutoplay;
        this.overrideModifier = overrideModifier;
        this.onImdb = onImdb;
        this.onWatchlist = onWatchlist;
        this.onWatched = onWatched;
        this.onMarkSeason = onMarkSeason;
        this.onMarkSeries = onMarkSeries;
        this.overlayStyle = overlayStyle;
        this.enabled = enabled;
        this.onMarkAllSeries = onMarkAllSeries;
        this.onQualityChange = onQualityChange;
        this.trackEntry = trackEntry;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public Object invoke(Object composer, Object changedValue) {
        // The composer arrives as Object and is cast; the second argument is ignored. The first
        // mask gets its low bit set, which Compose treats as forcing the call to run again.
        // updateChangedFlags then rewrites both masks into the form a restarted call expects.
        SeriesPlayerComposables.EpisodeOverlay(content, onPin, onClearTimeCodes, onSkipSegment, onToggleAutoplay,
                onExpandPlayer, onAddResult, onNextTitle, onClose, onDismissOverlay, onTypePick, onCancelAutoplay,
                onCueAutoplay, overrideModifier, onImdb, onWatchlist, onWatched, onMarkSeason, onMarkSeries,
                overlayStyle, enabled, onMarkAllSeries, onQualityChange, trackEntry, (Composer) composer,
                Assertions.updateChangedFlags(changed | 1), Assertions.updateChangedFlags(changed1));
        // The restart block has to return a value, and Unit is returned because nothing reads it.
        return kotlin.Unit.INSTANCE;
    }
}
