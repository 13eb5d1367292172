/*
 * Base media source that records which callers have prepared it and which of them are enabled,
 * sends media and DRM events to listeners paired with handlers, and hands each new timeline to
 * every caller. The first prepareSource call binds the source to the calling thread's looper and
 * calls prepareSourceInternal. Later callers on that looper get the cached timeline at once if one
 * exists. enableCaller and disableCaller call onEnabled and onDisabled only when the enabled set
 * moves between empty and non-empty. releaseSource resets the looper, timeline and player id once
 * the last caller leaves. releasePeriod tears down a chunk-based period's sample queues, DRM
 * sessions and variant flags.
 */
package unnamed;

import androidx.media3.common.util.Assertions;
import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.upstream.Allocator;
import androidx.media3.datasource.TransferListener;
import androidx.media3.exoplayer.source.SampleQueue;
import androidx.media3.exoplayer.drm.DrmSession;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class BaseMediaSource {
    /**
     * Callers that have prepared and not yet released, in the order they arrived;
     * refreshSourceInfo invokes each of them in this order.
     */
    public final ArrayList mediaSourceCallers = new ArrayList(1);

    /**
     * Subset of callers that are currently enabled; only its changes between empty and non-empty
     * trigger onEnabled or onDisabled.
     */
    public final HashSet enabledMediaSourceCallers = new HashSet(1);

    /**
     * Dispatcher with no period id; dispatchers from createEventDispatcher share its listener
     * list.
     */
    public final EventDispatcher eventDispatcher = new EventDispatcher(new CopyOnWriteArrayList(), 0, null);

    public final DrmRequestContext drmEventDispatcher = new DrmRequestContext(new CopyOnWriteArrayList(), 0, null);

    /**
     * Null until the first prepareSource, and null again after the last releaseSource;
     * enableCaller requires it to be set.
     */
    public Looper looper;

    /**
     * Last timeline given to refreshSourceInfo, replayed to callers that prepare after it arrived.
     */
    public Timeline timeline;

    public PlayerId playerId;

    public TransferListener transferListener;

    public final void addDrmEventListener(Handler handler, EventSource2 eventSource) {
        // A null handler throws NullPointerException here, before any entry is added.
        handler.getClass();
        CopyOnWriteArrayList copyOnWriteArrayList = this.drmEventDispatcher.listeners;
        DrmEventEntry drmEventDispatcherData = new DrmEventEntry();
        drmEventDispatcherData.handler = handler;
        drmEventDispatcherData.listener = eventSource;
        copyOnWriteArrayList.add(drmEventDispatcherData);
    }

    public final void addEventListener(Handler handler, MediaEventListener listener) {
        handler.getClass();
        // Adding the same listener twice creates two entries, and both receive events.
        CopyOnWriteArrayList copyOnWriteArrayList = (CopyOnWriteArrayList) this.eventDispatcher.listeners;
        MediaEventEntry entry = new MediaEventEntry();
        entry.handler = handler;
        entry.listener = listener;
        copyOnWriteArrayList.add(entry);
    }

    /**
     * The new dispatcher uses the same listener list object, so later add and remove calls also
     * affect dispatchers created earlier; only the period id differs.
     */
    public final EventDispatcher createEventDispatcher(MediaPeriodId mediaPeriodId) {
        return new EventDispatcher((CopyOnWriteArrayList<MediaEventEntry>) this.eventDispatcher.listeners, 0, mediaPeriodId);
    }

    public abstract MediaStream createPeriod(MediaPeriodId mediaPeriodId, Allocator allocator, long j);

    public final void disableCaller(Callback2 callback) {
        HashSet<Callback2> hashSet = this.enabledMediaSourceCallers;
        boolean isEmpty = hashSet.isEmpty();
        hashSet.remove(callback);
        // onDisabled runs only when this call empties a set that was non-empty. With set {A},
        // disabling A calls it; with {A, B}, disabling A does not; removing an absent caller from
        // an empty set does not.
        if (!isEmpty && hashSet.isEmpty()) {
            onDisabled();
        }
    }

    public void onDisabled() {
    }

    public final void enableCaller(Callback2 callback) {
        // Throws NullPointerException if no caller has prepared the source yet.
        this.looper.getClass();
        HashSet<Callback2> hashSet = this.enabledMediaSourceCallers;
        boolean isEmpty = hashSet.isEmpty();
        hashSet.add(callback);
        // Only the first enabled caller triggers onEnabled; adding a duplicate to a non-empty set
        // changes nothing.
        if (isEmpty) {
            onEnabled();
        }
    }

    public void onEnabled() {
    }

    public Timeline getInitialTimeline() {
        return null;
    }

    public abstract MediaItem2 getTrackGroups();

    public boolean isSingleWindow() {
        return true;
    }

    public void maybeThrowSourceInfoRefreshError() {
    }

    public final void prepareSource(Callback2 callback, PlayerId playerId, TransferListener transferListener) {
        boolean z;
        Looper looper2 = Looper.myLooper();
        Looper looper3 = this.looper;
        // Passes when no looper is bound yet or the current thread's looper is the bound one; a
        // caller on a different thread fails checkArgument.
        if (looper3 != null && looper3 != looper2) {
            z = false;
        } else {
            z = true;
        }
        Assertions.checkArgument(z);
        this.playerId = playerId;
        this.transferListener = transferListener;
        Timeline timeline = this.timeline;
        this.mediaSourceCallers.add(callback);
        // For the first caller, the looper is bound and the caller is marked enabled directly,
        // without onEnabled, before preparation starts with transferListener's state listener;
        // transferListener must be non-null on this path.
        if (this.looper == null) {
            this.looper = looper2;
            this.enabledMediaSourceCallers.add(callback);
            prepareSourceInternal(transferListener.stateListener());
        } else if (timeline != null) {
            enableCaller(callback);
            callback.invoke(this, timeline);
        }
    }

    public final boolean hasCallers() {
        return !this.mediaSourceCallers.isEmpty();
    }

    public abstract void prepareSourceInternal(StateListener listener);

    public final void refreshSourceInfo(Timeline timeline2) {
        // Stored before notifying so that callers preparing afterwards receive it through
        // prepareSource.
        this.timeline = timeline2;
        Iterator it = this.mediaSourceCallers.iterator();
        while (it.hasNext()) {
            Callback2 callback = (Callback2) it.next();
            callback.invoke(this, timeline2);
        }
    }

    public void releasePeriod(MediaStream mediaStream) {
        // Any period that is not a ChunkMediaPeriod throws ClassCastException here.
        ChunkMediaPeriod period = (ChunkMediaPeriod) mediaStream;
        period.chunkSource.periods.remove(period);
        for (ChunkHolder chunkHolder : period.chunkStates) {
            // Only prepared holders have sample queues to reset; clearing the DRM session together
            // with currentFormat leaves the queue with no session or format afterwards.
            if (chunkHolder.prepared) {
                for (SampleQueue sampleQueue : chunkHolder.sampleQueues) {
                    sampleQueue.reset();
                    DrmSession h = sampleQueue.drmSession;
                    if (h != null) {
                        h.release(sampleQueue.drmEventDispatcher);
                        sampleQueue.drmSession = null;
                        sampleQueue.currentFormat = null;
                    }
                }
            }
            ChunkSourceHolder sourceHolder = chunkHolder.sourceHolder;
            // The variant marked inactive is the one at the track selection's selected index;
            // checkState fails if the playlist entry exists but lacks that uri in its variants
            // map.
            int n = sourceHolder.trackSelection.selectedIndex();
            PlaylistState playlistState = sourceHolder.playlistState;
            Uri uri = sourceHolder.playlistEntries[n].uri();
            PlaylistEntry playlistEntry = (PlaylistEntry) playlistState.entriesByUri.get(uri);
            if (playlistEntry != null) {
                HashMap variants = playlistEntry.variants;
                Assertions.checkState(variants.containsKey(uri));
                Variant variant = (Variant) variants.get(uri);
                variant.getClass();
                variant.active = false;
            }
            sourceHolder.pendingError = null;
            chunkHolder.callback.onReleased(chunkHolder);
            // A null token removes every pending callback and message on the holder's handler, so
            // none run after the holder is marked released.
            chunkHolder.handler.removeCallbacksAndMessages(null);
            chunkHolder.released = true;
            chunkHolder.pendingRequests.clear();
        }
        period.pendingCallback = null;
    }

    /**
     * When the last caller leaves, state is reset and the enabled set is cleared without
     * onDisabled before releaseSourceInternal; otherwise only this caller is disabled, which may
     * trigger onDisabled.
     */
    public final void releaseSource(Callback2 callback) {
        ArrayList arrayList = this.mediaSourceCallers;
        arrayList.remove(callback);
        if (arrayList.isEmpty()) {
            this.looper = null;
            this.timeline = null;
            this.playerId = null;
            this.enabledMediaSourceCallers.clear();
            releaseSourceInternal();
            return;
        }
        disableCaller(callback);
    }

    public void releaseSourceInternal() {
    }

    public final void removeDrmEventListener(EventSource2 listener) {
        DrmRequestContext drmRequestContext = this.drmEventDispatcher;
        CopyOnWriteArrayList<DrmEventEntry> copyOnWriteArrayList = drmRequestContext.listeners;
        Iterator<DrmEventEntry> it = copyOnWriteArrayList.iterator();
        while (it.hasNext()) {
            DrmEventEntry drmEventDispatcherData = it.next();
            // Matches by identity, so a listener registered twice is removed in one call; the
            // copy-on-write iterator walks a snapshot, so removing during the loop is allowed.
            if (drmEventDispatcherData.listener == listener) {
                copyOnWriteArrayList.remove(drmEventDispatcherData);
            }
        }
    }

    public final void removeEventListener(MediaEventListener listener) {
        EventDispatcher eventDispatcher = this.eventDispatcher;
        CopyOnWriteArrayList<MediaEventEntry> copyOnWriteArrayList = (CopyOnWriteArrayList<MediaEventEntry>) eventDispatcher.listeners;
        Iterator<MediaEventEntry> it = copyOnWriteArrayList.iterator();
        while (it.hasNext()) {
            MediaEventEntry entry = it.next();
            // Identity match as in removeDrmEventListener; every entry for this listener is
            // dropped.
            if (entry.listener == listener) {
                copyOnWriteArrayList.remove(entry);
            }
        }
    }

    public void onPeriodReleased(MediaItem2 mediaItem) {
    }
}
