/*
 * Captures a controller and the data of one open request; invoke reads the controller's clock,
 * subtracts startedAt and hands the elapsed value, request id, channel key and item and entry
 * counts to the controller's logs, then returns the unit value.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Logs an open-ready event with the time elapsed since [startedAt].
 */
public final class FrameReporter implements Thunk {

    public final ZapController host;
    public final long requestId;
    public final ChannelInfo2 channel;
    public final List items;
    public final ArrayList entries;
    public final long startedAt;
    public final long firstMark;
    public final long secondMark;

    public FrameReporter(final ZapController playerHost, final long requestId, final ChannelInfo2 channel, final List items, final ArrayList entries, final long startedAt, final long firstMark, final long secondMark) {
        this.host = playerHost;
        this.requestId = requestId;
        this.channel = channel;
        this.items = items;
        this.entries = entries;
        this.startedAt = startedAt;
        this.firstMark = firstMark;
        this.secondMark = secondMark;
    }

    @Override
    public final Object invoke() {
        // Elapsed is in the clock's unit, e.g. clock 1500 with startedAt 1200 logs 300; list sizes
        // are read when invoked, not when captured.
        this.host.logs.logOpenReady(this.requestId, this.channel.key, this.items.size(), this.entries.size(), ((Number) this.host.clockSource.invoke()).longValue() - this.startedAt, 0L, this.firstMark, this.secondMark);
        return UnitValue.INSTANCE;
    }
}
