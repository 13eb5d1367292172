/*
 * Receives media source events that name a window and a period. Each event is rewritten through
 * toEventTime into combined-timeline coordinates, and a task carrying the result is posted to
 * hub.resolver. Every listener method has the same three steps: convert, drop the event if the
 * result is null, then post a task built from this forwarder, the converted pair and the event's
 * own arguments. Because events are posted rather than called directly, delivery happens whenever
 * the resolver runs the task.
 */
package unnamed;

import android.util.Pair;

import java.io.IOException;

public final class MediaEventForwarder implements MediaEventListener, EventSource2 {
    public final ItemSequence hub;
    public final WindowInfo eventWindow;

    public MediaEventForwarder(ItemSequence hub, WindowInfo eventWindow) {
        this.hub = hub;
        this.eventWindow = eventWindow;
    }

    @Override
    public final void onMediaPeriodCreated(int windowIndex, MediaPeriodId mediaPeriodId) {
        // A null pair means the period is not part of eventWindow, so nothing is posted. The same
        // check guards every listener method below.
        Pair eventTime = toEventTime(windowIndex, mediaPeriodId);
        if (eventTime != null) {
            // The same task class is posted with tag 0 here and tag 1 in onMediaPeriodReleased.
            hub.resolver.post(new EventTaskSimple(this, eventTime, (byte) 0));
        }
    }

    @Override
    public final void onDownstreamFormatChanged(
            int windowIndex, MediaPeriodId mediaPeriodId, DummyMediaDrm mediaLoadData) {
        Pair eventTime = toEventTime(windowIndex, mediaPeriodId);
        if (eventTime != null) {
            // EventTask is also posted from onDrmSessionManagerError with tag 13, where it carries
            // an Exception instead of load data.
            hub.resolver.post(new EventTask(this, eventTime, mediaLoadData, (byte) 12));
        }
    }

    @Override
    public final void onLoadCanceled(
            int windowIndex, MediaPeriodId mediaPeriodId, LoadInfo loadInfo, MediaLoad mediaLoadData, int mediaLoadId) {
        Pair eventTime = toEventTime(windowIndex, mediaPeriodId);
        if (eventTime != null) {
            // The load id is passed to the task unchanged, alongside the load info and load data.
            hub.resolver.post(new DispatchTask5(this, eventTime, loadInfo, mediaLoadData, mediaLoadId));
        }
    }

    // Maps a child period id into the combined timeline; null when it is not part of this window.
    public final Pair toEventTime(int windowIndex, MediaPeriodId mediaPeriodId) {
        WindowInfo window = eventWindow;
        MediaPeriodId childPeriodId = null;
        // A null mediaPeriodId skips the lookup, and the result is a pair with a null period id,
        // so window-level events still get through.
        if (mediaPeriodId != null) {
            int i = 0;
            while (true) {
                // If no listed period has this window sequence number, childPeriodId stays null
                // and the method returns null.
                if (i >= window.periodIds.size()) {
                    childPeriodId = null;
                    break;
                }
                // Periods match by windowSequenceNumber alone, and the first match wins.
                if (((MediaPeriodId) window.periodIds.get(i)).windowSequenceNumber == mediaPeriodId.windowSequenceNumber) {
                    // The new id gets a period uid that pairs window.uid with the incoming period
                    // uid, so the uid also names this window.
                    childPeriodId =
                            mediaPeriodId.withPeriodUid(
                                    Pair.create(
                                            window.uid, mediaPeriodId.periodUid));
                    break;
                }
                i++;
            }
            if (childPeriodId == null) {
                return null;
            }
        }
        // Example: with windowOffset 3, windowIndex 2 is returned as 5, paired with the rewritten
        // period id or null.
        return Pair.create(windowIndex + window.windowOffset, childPeriodId);
    }

    @Override
    public final void onDrmSessionManagerError(int windowIndex, MediaPeriodId mediaPeriodId, Exception error) {
        Pair eventTime = toEventTime(windowIndex, mediaPeriodId);
        if (eventTime != null) {
            hub.resolver.post(new EventTask(this, eventTime, error, (byte) 13));
        }
    }

    @Override
    public final void onUpstreamDiscarded(int windowIndex, MediaPeriodId mediaPeriodId, MediaLoad mediaLoadData) {
        Pair eventTime = toEventTime(windowIndex, mediaPeriodId);
        if (eventTime != null) {
            // EventTaskMedia is posted with tag 1 here and tag 0 in onReadingStarted.
            hub.resolver.post(new EventTaskMedia(this, eventTime, mediaLoadData, (byte) 1));
        }
    }

    @Override
    public final void onReadingStarted(int windowIndex, MediaPeriodId mediaPeriodId, MediaLoad mediaLoadData) {
        Pair eventTime = toEventTime(windowIndex, mediaPeriodId);
        if (eventTime != null) {
            hub.resolver.post(new EventTaskMedia(this, eventTime, mediaLoadData, (byte) 0));
        }
    }

    @Override
    public final void onDrmSessionAcquired(int windowIndex, MediaPeriodId mediaPeriodId, int state) {
        Pair eventTime = toEventTime(windowIndex, mediaPeriodId);
        if (eventTime != null) {
            // The DRM session state is passed to the task as an int.
            hub.resolver.post(new EventTaskCount(this, eventTime, state, (byte) 2));
        }
    }

    @Override
    public final void onLoadStarted(
            int windowIndex, MediaPeriodId mediaPeriodId, LoadInfo loadInfo, MediaLoad mediaLoadData) {
        Pair eventTime = toEventTime(windowIndex, mediaPeriodId);
        if (eventTime != null) {
            // EventTaskLoad is posted with tag 0 here and tag 1 in onLoadCompleted.
            hub.resolver.post(new EventTaskLoad(this, eventTime, loadInfo, mediaLoadData, (byte) 0));
        }
    }

    @Override
    public final void onLoadCompleted(
            int windowIndex, MediaPeriodId mediaPeriodId, LoadInfo loadInfo, MediaLoad mediaLoadData) {
        Pair eventTime = toEventTime(windowIndex, mediaPeriodId);
        if (eventTime != null) {
            hub.resolver.post(new EventTaskLoad(this, eventTime, loadInfo, mediaLoadData, (byte) 1));
        }
    }

    @Override
    public final void onLoadError(
            int windowIndex,
            MediaPeriodId mediaPeriodId,
            LoadInfo loadInfo,
            MediaLoad mediaLoadData,
            IOException error,
            boolean wasCanceled) {
        Pair eventTime = toEventTime(windowIndex, mediaPeriodId);
        if (eventTime != null) {
            // Unlike the other tasks, EventTaskError takes its tag as the first argument. It
            // carries both the IOException and the wasCanceled flag.
            hub.resolver.post(new EventTaskError((byte) 1, this, eventTime, loadInfo, mediaLoadData, error, wasCanceled));
        }
    }

    @Override
    public final void onMediaPeriodReleased(int windowIndex, MediaPeriodId mediaPeriodId) {
        Pair eventTime = toEventTime(windowIndex, mediaPeriodId);
        if (eventTime != null) {
            hub.resolver.post(new EventTaskSimple(this, eventTime, (byte) 1));
        }
    }
}
