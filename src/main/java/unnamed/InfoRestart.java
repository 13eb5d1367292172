/*
 * Re-runs WatchingViews.InfoColumn with the same arguments it was first called with, when the
 * composer asks for that scope to run again. Each input comes from a field set at construction;
 * invoke adds only the composer, taken from its first argument.
 */
package unnamed;

import kotlinx.coroutines.flow.StateFlow;

/** The restart block of {@link WatchingViews#InfoColumn}. */
public final class InfoRestart implements SuspendFunction2 {
    public final WatchingChannel channel;
    public final ChannelPosition connection;
    public final ConnectionStatus status;
    public final String detail;
    public final LoadState5 loadState;
    public final StateFlow now;
    public final WatchingSpeechFormatter formatter;
    public final String stillMessage;
    public final Combinable modifier;
    public final int changed;

    public InfoRestart(WatchingChannel channel, ChannelPosition connection, ConnectionStatus status, String detail, LoadState5 loadState, StateFlow now, WatchingSpeechFormatter formatter, String stillMessage, Combinable modifier, int changed) {
        this.channel = channel;
        this.connection = connection;
        this.status = status;
        this.detail = detail;
        this.loadState = loadState;
        this.now = now;
        this.formatter = formatter;
        this.stillMessage = stillMessage;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object changedValue) {
        // The second argument is never read. The stored changed flags get their lowest bit set and
        // pass through Assertions.updateChangedFlags, while every other argument is handed on
        // unchanged, so the rerun sees what the first call saw.
        WatchingViews.InfoColumn(channel, connection, status, detail, loadState, now, formatter, stillMessage, modifier, (Composer) composer,
                Assertions.updateChangedFlags(changed | 1));
        return kotlin.Unit.INSTANCE;
    }
}
