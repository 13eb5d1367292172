/*
 * One class serves three callback interfaces, and its three Object slots mean different things
 * depending on which method is called. accept forwards a media-load event to a listener, along
 * with the dispatcher's window index. apply wraps a task in a SessionCall and hands it, with a new
 * SettableResult and a ResultForwarder, to an EventTask. That EventTask is given to
 * AudioDeviceMatcher.postOrRun with the session's handler, and the SettableResult is returned.
 * createTrackFormats wraps each track of a group in an AudioTrackCandidate and builds the list.
 */
package unnamed;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

import android.os.Handler;

import java.util.List;

public final class MultiFunctionAdapter implements TrackInfoFactory, AsyncFunction, EventConsumer {
    public final byte type;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Callers must pass objects of the types that the methods they use cast them to. A mismatch
     * fails with ClassCastException only when that method runs.
     */
    public MultiFunctionAdapter(Object first, Object second, Object third, byte type) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void accept(Object c) {
        EventDispatcher eventDispatcher = (EventDispatcher) this.first;
        MediaPeriodId mediaPeriodId = (MediaPeriodId) this.second;
        MediaLoad mediaLoad = (MediaLoad) this.third;
        ((MediaEventListener) c).onMediaLoad(eventDispatcher.windowIndex, mediaPeriodId, mediaLoad);
    }

    @Override
    public ListenableFuture apply(Object id) {
        // Type 1 treats id as an ItemListKey and wraps an EventTask built with the pending
        // command. Any other type treats id as a List of media items and wraps a BatchTask.
        switch (this.type) {
            case 1:
                SessionImpl session = (SessionImpl) this.first;
                SessionController probeFactory = (SessionController) this.second;
                PendingCommand mediaPeriod = (PendingCommand) this.third;
                ItemListKey key = (ItemListKey) id;
                Handler handler = session.handler;
                // This future goes to the posted EventTask, together with the nested call and the
                // forwarder, and is also what the caller receives.
                SettableResult newFuture = SettableResult.create();
                SessionCall nestedFuture = new SessionCall(
                        session,
                        probeFactory,
                        new EventTask(session, mediaPeriod, key, (byte) 11)
                );
                ResultForwarder outputFuture = new ResultForwarder(0);
                EventTask task = new EventTask(newFuture, nestedFuture, outputFuture, (byte) 17);
                AudioDeviceMatcher.postOrRun(handler, task);
                return newFuture;
            default:
                SessionImpl session2 = (SessionImpl) this.first;
                SessionController probeFactory2 = (SessionController) this.second;
                Visitor2 attachmentGuard = (Visitor2) this.third;
                // Every type value other than 1 lands here, so unknown values take the batch path.
                List mediaItems = (List) id;
                Handler handler2 = session2.handler;
                SettableResult newFuture2 = SettableResult.create();
                SessionCall nestedFuture2 = new SessionCall(
                        session2,
                        probeFactory2,
                        new BatchTask(session2, attachmentGuard, probeFactory2, mediaItems, (byte) 4)
                );
                ResultForwarder outputFuture2 = new ResultForwarder(0);
                EventTask task2 = new EventTask(newFuture2, nestedFuture2, outputFuture2, (byte) 17);
                AudioDeviceMatcher.postOrRun(handler2, task2);
                return newFuture2;
        }
    }

    @Override
    public ItemList createTrackFormats(int trackGroupIndex, TrackGroup trackGroup, int[] formatSupport) {
        SelectionParameters parameters = (SelectionParameters) this.first;
        String preferredLanguage = (String) this.second;
        String preferredAudioRole = (String) this.third;
        MediaItemConverter.Builder builder = MediaItemConverter.builder();
        // formatSupport must hold at least trackGroup.length entries, and the i-th value goes with
        // the i-th track. For example, a group of 2 yields candidates for indices 0 and 1.
        for (int i = 0; i < trackGroup.length; i++) {
            int adjustedSupport = formatSupport[i];
            builder.add(new AudioTrackCandidate(
                    trackGroupIndex,
                    trackGroup,
                    i,
                    parameters,
                    adjustedSupport,
                    preferredLanguage,
                    preferredAudioRole
            ));
        }
        return builder.build();
    }
}
