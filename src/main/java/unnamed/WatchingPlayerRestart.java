/*
 * Captures every argument of one call to MiscUtilKt.WatchingStatusBar, fifty-three values plus
 * four changed-flag words and a defaults mask, so that invoke can repeat that call with whatever
 * composer it is handed. The constructor only copies its parameters into final fields, and invoke
 * reads them back in the call's order; nothing is computed or kept between calls, so each invoke
 * makes the same call apart from the composer. Adding an argument to WatchingStatusBar means
 * adding it at the same position in the fields, the constructor and the call, since a shift would
 * hand values to the wrong parameters.
 */
package unnamed;

import java.time.Clock;
import java.util.ArrayList;

/** The restart block of {@link MiscUtilKt#WatchingStatusBar}: it calls the player screen again with the same arguments. */
public final class WatchingPlayerRestart implements SuspendFunction2 {
    /**
     * These fields line up one to one with WatchingStatusBar's leading parameters; the field order
     * itself does not matter, but the constructor's parameter order and the call's argument order
     * must both match that function's.
     */
    public final String sessionKey;
    public final String streamKey;
    public final PlayerStatus playbackState;
    /**
     * bitrate is a primitive long while peakBitrate is a boxed Long, so only the peak can arrive
     * here, and be passed on, as null.
     */
    public final long bitrate;
    public final Long peakBitrate;
    public final float progress;
    public final boolean isBuffering;
    public final boolean keepAwake;
    public final boolean showDetails;
    public final boolean showConnecting;
    public final boolean isReconnecting;
    public final String statusText;
    public final String title;
    public final String description;
    public final String subtitle;
    public final String panelTitle;
    public final String dialogText;
    /**
     * Raw ArrayList types, so nothing checks the element type here; the fields hold the very lists
     * the caller passed, not copies, and later changes to those lists show in the next call.
     */
    public final ArrayList audioTracks;
    public final ArrayList subtitleTracks;
    public final boolean tracksEnabled;
    /**
     * selection is typed Object, so any value the caller passed reaches the call without a cast or
     * a check.
     */
    public final Object selection;
    public final PlayerOverlayError streamInfo;
    public final Clock clock;
    public final VodPlayerTagsConfig tags;
    /**
     * From here to background the fields are mostly callbacks and content slots; each is stored
     * and handed to WatchingStatusBar without being invoked by this class.
     */
    public final String animationLabel;
    public final Invokable onAudioSelected;
    public final Invokable onSubtitleSelected;
    public final Invokable onTrackChanged;
    public final Supplier2 onTap;
    public final Supplier2 onDoubleTap;
    public final Supplier2 onLongPress;
    public final SuspendFunction3 onDrag;
    public final SuspendFunction2 onDragEnd;
    public final Supplier2 onPanelDismiss;
    public final Invokable onAudioPick;
    public final Invokable onSubtitlePick;
    public final Supplier2 onInfoClick;
    public final Supplier2 onBack;
    public final Supplier2 onRetry;
    public final Supplier2 onErrorDismiss;
    public final DisplayCallback errorPanel;
    public final Combinable modifier;
    public final Supplier2 onInteraction;
    public final Invokable onTimeout;
    public final PlaybackErrorInfo error;
    public final boolean showClock;
    public final boolean isMinimized;
    public final Supplier2 onMinimizedBack;
    public final Invokable onMinimizedEvent;
    public final GestureCallback gestureCallback;
    public final DisplayCallback minimizedContent;
    public final SuspendFunction3 onSurfaceEvent;
    public final DisplayCallback background;
    /**
     * The four changed words and the defaults mask follow the composer in the call; they are the
     * only values invoke alters before passing them on.
     */
    public final int changed0;
    public final int changed1;
    public final int changed2;
    public final int changed3;
    public final int defaults;

    /**
     * Takes the arguments in the exact order of WatchingStatusBar's parameters and does no null or
     * range checks, so whatever is given is stored as is.
     */
    public WatchingPlayerRestart(String sessionKey, String streamKey, PlayerStatus playbackState, long bitrate,
            Long peakBitrate, float progress, boolean isBuffering, boolean keepAwake, boolean showDetails,
            boolean showConnecting, boolean isReconnecting, String statusText, String title, String description,
            String subtitle, String panelTitle, String dialogText, ArrayList audioTracks, ArrayList subtitleTracks,
            boolean tracksEnabled, Object selection, PlayerOverlayError streamInfo, Clock clock,
            VodPlayerTagsConfig tags, String animationLabel, Invokable onAudioSelected, Invokable onSubtitleSelected,
            Invokable onTrackChanged, Supplier2 onTap, Supplier2 onDoubleTap, Supplier2 onLongPress,
            SuspendFunction3 onDrag, SuspendFunction2 onDragEnd, Supplier2 onPanelDismiss, Invokable onAudioPick,
            Invokable onSubtitlePick, Supplier2 onInfoClick, Supplier2 onBack, Supplier2 onRetry,
            Supplier2 onErrorDismiss, DisplayCallback errorPanel, Combinable modifier, Supplier2 onInteraction,
            Invokable onTimeout, PlaybackErrorInfo error, boolean showClock, boolean isMinimized,
            Supplier2 onMinimizedBack, Invokable onMinimizedEvent, GestureCallback gestureCallback,
            DisplayCallback minimizedContent, SuspendFunction3 onSurfaceEvent, DisplayCallback background,
            int changed0, int changed1, int changed2, int changed3, int defaults) {
        this.sessionKey = sessionKey;
        this.streamKey = streamKey;
        this.playbackState = playbackState;
        this.bitrate = bitrate;
        this.peakBitrate = peakBitrate;
        this.progress = progress;
        this.isBuffering = isBuffering;
        this.keepAwake = keepAwake;
        this.showDetails = showDetails;
        this.showConnecting = showConnecting;
        this.isReconnecting = isReconnecting;
        this.statusText = statusText;
        this.title = title;
        this.description = description;
        this.subtitle = subtitle;
        this.panelTitle = panelTitle;
        this.dialogText = dialogText;
        this.audioTracks = audioTracks;
        this.subtitleTracks = subtitleTracks;
        this.tracksEnabled = tracksEnabled;
        this.selection = selection;
        this.streamInfo = streamInfo;
        this.clock = clock;
        this.tags = tags;
        this.animationLabel = animationLabel;
        this.onAudioSelected = onAudioSelected;
        this.onSubtitleSelected = onSubtitleSelected;
        this.onTrackChanged = onTrackChanged;
        this.onTap = onTap;
        this.onDoubleTap = onDoubleTap;
        this.onLongPress = onLongPress;
        this.onDrag = onDrag;
        this.onDragEnd = onDragEnd;
        this.onPanelDismiss = onPanelDismiss;
        this.onAudioPick = onAudioPick;
        this.onSubtitlePick = onSubtitlePick;
        this.onInfoClick = onInfoClick;
        this.onBack = onBack;
        this.onRetry = onRetry;
        this.onErrorDismiss = onErrorDismiss;
        this.errorPanel = errorPanel;
        this.modifier = modifier;
        this.onInteraction = onInteraction;
        this.onTimeout = onTimeout;
        this.error = error;
        this.showClock = showClock;
        this.isMinimized = isMinimized;
        this.onMinimizedBack = onMinimizedBack;
        this.onMinimizedEvent = onMinimizedEvent;
        this.gestureCallback = gestureCallback;
        this.minimizedContent = minimizedContent;
        this.onSurfaceEvent = onSurfaceEvent;
        this.background = background;
        this.changed0 = changed0;
        this.changed1 = changed1;
        this.changed2 = changed2;
        this.changed3 = changed3;
        this.defaults = defaults;
    }

    @Override
    public Object invoke(Object composer, Object changedValue) {
        // Only changed0 gets bit 0 set before updateChangedFlags, turning a stored 0 into 1 and a
        // stored 6 into 7; changed1 to changed3 go through updateChangedFlags as stored, and
        // defaults is passed untouched.
        MiscUtilKt.WatchingStatusBar(sessionKey, streamKey, playbackState, bitrate, peakBitrate, progress, isBuffering,
                keepAwake, showDetails, showConnecting, isReconnecting, statusText, title, description, subtitle,
                panelTitle, dialogText, audioTracks, subtitleTracks, tracksEnabled, selection, streamInfo, clock, tags,
                animationLabel, onAudioSelected, onSubtitleSelected, onTrackChanged, onTap, onDoubleTap, onLongPress,
                onDrag, onDragEnd, onPanelDismiss, onAudioPick, onSubtitlePick, onInfoClick, onBack, onRetry,
                onErrorDismiss, errorPanel, modifier, onInteraction, onTimeout, error, showClock, isMinimized,
                onMinimizedBack, onMinimizedEvent, gestureCallback, minimizedContent, onSurfaceEvent, background,
                (Composer) composer, Assertions.updateChangedFlags(changed0 | 1),
                Assertions.updateChangedFlags(changed1), Assertions.updateChangedFlags(changed2),
                Assertions.updateChangedFlags(changed3), defaults);
        // Unit.INSTANCE is returned because the call yields no value of its own, which fits the
        // two-argument function contract this object fulfils.
        return kotlin.Unit.INSTANCE;
    }
}
