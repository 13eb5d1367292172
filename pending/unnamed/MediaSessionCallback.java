/*
 * Bundles four callback roles in one object that holds a kind byte, a target and a flag. Only
 * dispatchTo and compose branch on kind: dispatchTo uses kind 0 or any other kind, and compose
 * uses kind 3 or any other kind. applyUpdate treats the target as a ChannelTracker, and accept
 * uses only its argument. The caller must therefore pair each instance with the method that
 * matches its target type, or the casts throw ClassCastException.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class MediaSessionCallback implements Acceptor, CacheWriter, ValueProvider3, Dispatchable {
    /**
     * Read only by dispatchTo and compose; the RenderTarget constructor fixes it at 1.
     */
    public final byte kind;
    public final Object target;
    /**
     * Its meaning depends on the method: in applyUpdate it turns on secondary-key tracking, in
     * dispatchTo it is sent as 1 or 0, and in compose true skips reading the host's position.
     */
    public final boolean flag;

    public MediaSessionCallback(Object obj, boolean z, byte b) {
        this.kind = b;
        this.target = obj;
        this.flag = z;
    }

    /**
     * Any nonzero int becomes true, so 2 is stored as true and later sent by dispatchTo as 1, not
     * 2.
     */
    public MediaSessionCallback(RenderTarget renderTarget, int i) {
        this.kind = 1;
        this.target = renderTarget;
        this.flag = i != 0;
    }

    /**
     * Prepares the event's session first and then, if the session reports command 35, reports it
     * as unsupported through Preconditions2.
     */
    @Override
    public final void accept(Object obj) {
        SessionState sessionState = ((SessionEvent) obj).session;
        sessionState.prepare();
        if (sessionState.hasCommand(35)) {
            Preconditions2.unsupported("Missing implementation to handle COMMAND_SET_AUDIO_ATTRIBUTES");
        }
    }

    /**
     * Feeds one cache snapshot to the tracker's delegate and records the outcome. On the first
     * call for a tracker with a repository, it clears the repository's keys under its lock, and
     * the attached flag keeps that to once per tracker. Returns the delegate's result unchanged.
     */
    @Override
    public final boolean applyUpdate(CacheSnapshot cacheSnapshot) {
        ChannelTracker channelTracker = (ChannelTracker) this.target;
        boolean z = this.flag;
        SettingsRepository settingsRepository = channelTracker.repo;
        if (settingsRepository != null && !channelTracker.attached) {
            channelTracker.attached = true;
            synchronized (settingsRepository.lock) {
                settingsRepository.keys = null;
            }
        }
        // Counts every call, whether or not the delegate applies the snapshot.
        channelTracker.eventCount++;
        boolean apply = channelTracker.delegate.apply(cacheSnapshot);
        if (apply) {
            channelTracker.appliedCount++;
            // Adds the payload record count, not the owner key count. For example, 3 records and 2
            // owner keys add 3 here, while up to 5 keys land in addedKeys, fewer if any repeat.
            channelTracker.addedTotal = ((List) cacheSnapshot.payload).size() + channelTracker.addedTotal;
            if (channelTracker.mergeMode) {
                channelTracker.updatedTotal = ((List) cacheSnapshot.payload).size() + channelTracker.updatedTotal;
            }
            // Owner keys and then each record's channelKey move from pending to added, so a key
            // that failed earlier is cleared once a later update succeeds.
            Iterator it = ((List) cacheSnapshot.owner).iterator();
            while (it.hasNext()) {
                String str = (String) it.next();
                channelTracker.addedKeys.add(str);
                channelTracker.pendingKeys.remove(str);
            }
            for (PendingRecord pendingRecord : (List<PendingRecord>) cacheSnapshot.payload) {
                channelTracker.addedKeys.add(pendingRecord.channelKey);
                channelTracker.pendingKeys.remove(pendingRecord.channelKey);
            }
            // The secondary sets are kept only when the flag is set and the tracker is not in
            // merge mode.
            if (z && !channelTracker.mergeMode) {
                Iterator it2 = ((List) cacheSnapshot.owner).iterator();
                while (it2.hasNext()) {
                    String str2 = (String) it2.next();
                    channelTracker.secondaryKeys.add(str2);
                    channelTracker.pendingSecondary.remove(str2);
                }
                for (PendingRecord pendingRecord2 : (List<PendingRecord>) cacheSnapshot.payload) {
                    channelTracker.secondaryKeys.add(pendingRecord2.channelKey);
                    channelTracker.pendingSecondary.remove(pendingRecord2.channelKey);
                }
            }
        } else {
            // On failure, the same keys are added to the pending sets and nothing is removed from
            // the added sets; the HashSet ignores duplicates.
            CollectionHelpers.addAll(channelTracker.pendingKeys, (List) cacheSnapshot.owner);
            Iterable iterable = (List) cacheSnapshot.payload;
            HashSet hashSet = channelTracker.pendingKeys;
            for (Object obj : iterable) {
                hashSet.add(((PendingRecord) obj).channelKey);
            }
            if (z && !channelTracker.mergeMode) {
                CollectionHelpers.addAll(channelTracker.pendingSecondary, (List) cacheSnapshot.owner);
                Iterable iterable2 = (List) cacheSnapshot.payload;
                HashSet hashSet2 = channelTracker.pendingSecondary;
                for (Object obj2 : iterable2) {
                    hashSet2.add(((PendingRecord) obj2).channelKey);
                }
            }
        }
        return apply;
    }

    /**
     * Kind 0 delivers the change record with the flag. Every other kind sends the render target's
     * surface with the flag turned into 1 or 0.
     */
    @Override
    public final void dispatchTo(Object obj) {
        switch (this.kind) {
            case 0:
                ((ChangeSink) obj).deliver((ChangeRecord) this.target, this.flag);
                return;
            default:
                ((RenderSink) obj).onRender(((RenderTarget) this.target).surface, this.flag ? 1 : 0);
                return;
        }
    }

    /**
     * Builds an item batch from the target, a single Bundle for kind 3 or a binder-held list for
     * other kinds, and dispatches it for the request. A RuntimeException while parsing is logged
     * and returned as an error result, and nothing is dispatched.
     */
    @Override
    public final Object compose(ComposeSession composeSession, RequestInfo requestInfo, int i) {
        int i2 = 0;
        switch (this.kind) {
            case 3:
                Bundle extras = (Bundle) this.target;
                SessionMediaItem mediaItem;
                try {
                    mediaItem = SessionMediaItem.parse(requestInfo.caller, extras);
                } catch (RuntimeException e) {
                    AppLogger2.logErrorWithCause("MediaSessionStub", "Ignoring malformed Bundle for MediaItem", e);
                    return FailedResults.errorResult(e);
                }
                ItemBatch itemBatch = MediaItemConverter.convert(mediaItem);
                int j = -1;
                // These defaults, -1 and -9223372036854775807L, reach dispatch unchanged when the
                // flag is true.
                long j2 = -9223372036854775807L;
                if (!this.flag) {
                    // requireHost is called before each host read.
                    composeSession.requireHost();
                    j = composeSession.host.currentIndex();
                    composeSession.requireHost();
                    j2 = composeSession.host.currentPosition();
                }
                return composeSession.dispatch(requestInfo, itemBatch, j, j2);
            default:
                IBinder binder = (IBinder) this.target;
                ItemBatch itemBatch2 = null;
                try {
                    List unpack = BundleUnpacker.unpack(binder);
                    MediaItemConverter.Builder newBuilder = MediaItemConverter.newBuilder();
                    // An empty list builds an empty batch, which is still dispatched.
                    while (i2 < unpack.size()) {
                        Bundle bundle = (Bundle) unpack.get(i2);
                        // A null element throws NullPointerException here; that is a
                        // RuntimeException, so it ends in the same logged error result as a
                        // malformed Bundle.
                        bundle.getClass();
                        newBuilder.add(SessionMediaItem.parse(requestInfo.caller, bundle));
                        i2++;
                    }
                    itemBatch2 = newBuilder.build();
                } catch (RuntimeException e2) {
                    AppLogger2.logErrorWithCause("MediaSessionStub", "Ignoring malformed Bundle for MediaItem", e2);
                    return FailedResults.errorResult(e2);
                }
                int j3 = -1;
                long j4 = -9223372036854775807L;
                if (!this.flag) {
                    composeSession.requireHost();
                    j3 = composeSession.host.currentIndex();
                    composeSession.requireHost();
                    j4 = composeSession.host.currentPosition();
                }
                return composeSession.dispatch(requestInfo, itemBatch2, j3, j4);
        }
    }
}
