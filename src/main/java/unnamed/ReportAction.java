/*
 * Logs an open-ready event when invoked, reading the item count, the entry count and the elapsed
 * time at that moment.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ReportAction implements Supplier2 {
    public final ZapController session;
    public final long sessionId;
    public final String eventName;
    public final List items;
    public final ArrayList entries;
    public final long baseTime;
    public final long extra;

    public ReportAction(ZapController session, long sessionId, String eventName, List items, ArrayList entries, long baseTime, long extra) {
        this.session = session;
        this.sessionId = sessionId;
        this.eventName = eventName;
        this.items = items;
        this.entries = entries;
        this.baseTime = baseTime;
        this.extra = extra;
    }

    @Override
    public final Object invoke() {
        ZapController playerHost = this.session;
        PlaybackLogger deletedItemsCounter = playerHost.logs;
        // Sizes are taken at invocation, so list changes made after construction are counted.
        int size = this.items.size();
        int size2 = this.entries.size();
        // clockSource must return a Number; duration is now minus baseTime, in that clock's units.
        long duration = ((Number) playerHost.clockSource.invoke()).longValue() - this.baseTime;
        long startTime = this.extra;
        // extra is passed as the start time, and the two remaining arguments are fixed at 0.
        deletedItemsCounter.logOpenReady(this.sessionId, this.eventName, size, size2, duration, 0, startTime, 0);
        return UnitValue.INSTANCE;
    }
}
