/*
 * Captures the fifteen arguments of one WatchingViews.WatchingOverlay call and, when invoked with
 * a composer, calls WatchingOverlay again with them in the same order. This lets the overlay be
 * run again by itself. The fields are written only by the constructor and are read only by invoke.
 */
package unnamed;

import kotlinx.coroutines.flow.StateFlow;

/** The restart block of {@link WatchingViews#WatchingOverlay}. */
public final class WatchingViewsBlockLambda4 implements SuspendFunction2 {
    public final WatchingChannel channel;
    public final ChannelPosition connection;
    public final ConnectionStatus status;
    public final String detail;
    public final LoadState5 loadState;
    /**
     * The clock's source is kept as a raw StateFlow and passed on as it is, not read here.
     */
    public final StateFlow now;
    public final WatchingSpeechFormatter formatter;
    public final TimeFormatter timeFormatter;
    public final WatchingChannel upChannel;
    public final WatchingChannel downChannel;
    public final HintFlags hints;
    public final boolean solidBackground;
    public final Combinable modifier;
    public final String stillMessage;
    /**
     * These are the caller's flag bits. Unlike EntryRow's block, there is no defaults mask to
     * carry.
     */
    public final int changed;

    public WatchingViewsBlockLambda4(WatchingChannel channel, ChannelPosition connection, ConnectionStatus status, String detail, LoadState5 loadState, StateFlow now, WatchingSpeechFormatter formatter, TimeFormatter timeFormatter, WatchingChannel upChannel, WatchingChannel downChannel, HintFlags hints, boolean solidBackground, Combinable modifier, String stillMessage, int changed) {
        this.channel = channel;
        this.connection = connection;
        this.status = status;
        this.detail = detail;
        this.loadState = loadState;
        this.now = now;
        this.formatter = formatter;
        this.timeFormatter = timeFormatter;
        this.upChannel = upChannel;
        this.downChannel = downChannel;
        this.hints = hints;
        this.solidBackground = solidBackground;
        this.modifier = modifier;
        this.stillMessage = stillMessage;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object changedValue) {
        // The lowest bit of the stored flags is set before Assertions.updateChangedFlags maps
        // them. The second argument is ignored, and the call always returns Unit.
        WatchingViews.WatchingOverlay(channel, connection, status, detail, loadState, now, formatter, timeFormatter, upChannel, downChannel, hints,
                solidBackground, modifier, stillMessage, (Composer) composer, Assertions.updateChangedFlags(changed | 1));
        return kotlin.Unit.INSTANCE;
    }
}
