/*
 * Relays media-load and DRM events that one child of a CompositeSource raises to the composite's
 * own listeners. On the way, it rewrites the window index, period id and media times into the
 * composite's terms. Every callback first calls shouldForward, which may replace either cached
 * dispatcher, and only then reads the dispatcher field, so that order must be kept. Load events
 * carry a MediaLoad that passes through adjustMediaLoadData; DRM events are forwarded unchanged.
 * Replacement dispatchers are built on the composite's listener lists, so swapping one keeps the
 * registered listeners.
 */
package unnamed;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MediaSourceEventForwarder implements MediaEventListener, DrmEventListener {
    public final CompositeSource mediaSource;

    public final Object mediaPeriodId;
    public EventDispatcher mediaSourceEventDispatcher;
    public DrmRequestContext drmEventDispatcher;

    /**
     * The DRM dispatcher starts at window 0 with no period id; the first forwarded event replaces
     * it if either differs.
     */
    public MediaSourceEventForwarder(CompositeSource mediaSource, Object mediaPeriodId) {
        this.mediaSource = mediaSource;
        this.mediaSourceEventDispatcher = mediaSource.createEventDispatcher(null);
        DrmRequestContext drmRequestContext = mediaSource.drmEventDispatcher;
        this.drmEventDispatcher = new DrmRequestContext(drmRequestContext.listeners, 0, null);
        this.mediaPeriodId = mediaPeriodId;
    }

    @Override
    public final void onDrmKeysRemoved(int i, MediaPeriodId id) {
        if (shouldForward(i, id)) {
            this.drmEventDispatcher.keysRemoved();
        }
    }

    @Override
    public final void onDrmKeysLoaded(int i, MediaPeriodId id, DummyMediaDrm exoMediaDrm) {
        if (shouldForward(i, id)) {
            this.drmEventDispatcher.keysLoaded(exoMediaDrm);
        }
    }

    @Override
    public final void onLoadStarted(int i, MediaPeriodId id, LoadInfo loadInfo, MediaLoad mediaLoad, int i2) {
        if (shouldForward(i, id)) {
            EventDispatcher dispatcher = this.mediaSourceEventDispatcher;
            dispatcher.dispatch(new LoadStartedTask(dispatcher, loadInfo, adjustMediaLoadData(mediaLoad, id), i2));
        }
    }

    // Maps the child's window index and period id to this source's; false means the event is dropped.
    public final boolean shouldForward(int i, MediaPeriodId id) {
        // If the child id is not null but the composite cannot map it, the event is dropped. A
        // null id stays null and the event is still forwarded. Example: the cached windowIndex is
        // 0 and the child reports window 2, so new dispatchers are built for window 2, and later
        // events from that window reuse them.
        MediaPeriodId resolvedId;
        Object childKey = this.mediaPeriodId;
        if (id != null) {
            CompositeSource source = this.mediaSource;
            resolvedId = source.resolvePeriodId(childKey, id);
            if (resolvedId == null) {
                return false;
            }
        } else {
            resolvedId = null;
        }
        int windowIndex = this.mediaSource.resolveWindowIndex(i, childKey);
        EventDispatcher dispatcher = this.mediaSourceEventDispatcher;
        // Dispatchers are rebuilt only when the window index or period id changes, so a run of
        // events for the same period allocates nothing here.
        if (dispatcher.windowIndex != windowIndex || !Objects.equals((MediaPeriodId) dispatcher.periodId, resolvedId)) {
            CompositeSource source = this.mediaSource;
            this.mediaSourceEventDispatcher = new EventDispatcher((CopyOnWriteArrayList) source.eventDispatcher.listeners, windowIndex, resolvedId);
        }
        DrmRequestContext drmRequestContext = this.drmEventDispatcher;
        // The DRM dispatcher is checked separately, because it can be out of step with the media
        // dispatcher, as it is after construction.
        if (drmRequestContext.windowIndex == windowIndex && Objects.equals(drmRequestContext.periodId, resolvedId)) {
            return true;
        }
        CompositeSource source = this.mediaSource;
        this.drmEventDispatcher = new DrmRequestContext(source.drmEventDispatcher.listeners, windowIndex, resolvedId);
        return true;
    }

    public final MediaLoad adjustMediaLoadData(MediaLoad mediaLoad, MediaPeriodId id) {
        // Returns the original object when neither the start nor the end time moves. Otherwise it
        // builds a copy in which only the two times are replaced.
        long startTime = mediaLoad.startTimeMs;
        CompositeSource source = this.mediaSource;
        Object childKey = this.mediaPeriodId;
        long adjustedStart = source.resolveMediaTime(startTime, childKey);
        long adjustedEnd = source.resolveMediaTime(mediaLoad.endTimeMs, childKey);
        return (adjustedStart == startTime && adjustedEnd == mediaLoad.endTimeMs) ? mediaLoad : new MediaLoad(mediaLoad.dataType, mediaLoad.trackType, mediaLoad.format, mediaLoad.selectionReason, mediaLoad.selectionData, adjustedStart, adjustedEnd);
    }

    @Override
    public final void onDrmSessionManagerError(int i, MediaPeriodId id, Exception exc) {
        if (shouldForward(i, id)) {
            this.drmEventDispatcher.sessionManagerError(exc);
        }
    }

    @Override
    public final void onDownstreamFormatChanged(int i, MediaPeriodId id, MediaLoad mediaLoad) {
        if (shouldForward(i, id)) {
            EventDispatcher dispatcher = this.mediaSourceEventDispatcher;
            dispatcher.dispatch(new MultiModeHandler(dispatcher, adjustMediaLoadData(mediaLoad, id), (byte) 14));
        }
    }

    @Override
    public final void onUpstreamDiscarded(int i, MediaPeriodId id, MediaLoad mediaLoad) {
        if (shouldForward(i, id)) {
            EventDispatcher dispatcher = this.mediaSourceEventDispatcher;
            MediaLoad adjusted = adjustMediaLoadData(mediaLoad, id);
            MediaPeriodId periodId = (MediaPeriodId) dispatcher.periodId;
            // The getClass call makes this event fail with NullPointerException when the
            // dispatcher has no period id, as after forwarding an event whose id was null.
            periodId.getClass();
            dispatcher.dispatch(new MultiFunctionAdapter(dispatcher, periodId, adjusted, (byte) 3));
        }
    }

    @Override
    public final void onDrmSessionAcquired(int i, MediaPeriodId id, int i2) {
        if (shouldForward(i, id)) {
            this.drmEventDispatcher.sessionAcquired(i2);
        }
    }

    @Override
    public final void onLoadCompleted(int i, MediaPeriodId id, LoadInfo loadInfo, MediaLoad mediaLoad) {
        if (shouldForward(i, id)) {
            EventDispatcher dispatcher = this.mediaSourceEventDispatcher;
            dispatcher.dispatch(new ByteDispatchConsumer(dispatcher, loadInfo, adjustMediaLoadData(mediaLoad, id), (byte) 1));
        }
    }

    @Override
    public final void onLoadCanceled(int i, MediaPeriodId id, LoadInfo loadInfo, MediaLoad mediaLoad) {
        if (shouldForward(i, id)) {
            EventDispatcher dispatcher = this.mediaSourceEventDispatcher;
            dispatcher.dispatch(new ByteDispatchConsumer(dispatcher, loadInfo, adjustMediaLoadData(mediaLoad, id), (byte) 0));
        }
    }

    @Override
    public final void onLoadError(int i, MediaPeriodId id, LoadInfo loadInfo, MediaLoad mediaLoad, IOException iOException, boolean z) {
        if (shouldForward(i, id)) {
            EventDispatcher dispatcher = this.mediaSourceEventDispatcher;
            dispatcher.dispatch(new LoadErrorTask(dispatcher, loadInfo, adjustMediaLoadData(mediaLoad, id), iOException, z));
        }
    }

    @Override
    public final void onDrmSessionReleased(int i, MediaPeriodId id) {
        if (shouldForward(i, id)) {
            this.drmEventDispatcher.sessionReleased();
        }
    }
}
