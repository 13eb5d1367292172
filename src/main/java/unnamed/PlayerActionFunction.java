/*
 * Dispatches one bound call per instance: each constructor stores the receiver and a byte id, and
 * invoke switches on that id, casts the receiver and argument to the types that id expects, runs
 * the action and returns UnitValue.INSTANCE. The second constructor derives the bound member's
 * name and JVM signature from the id through two parallel switches, which must stay in step with
 * each other. Ids handled here are 0, 2, 3, 10, 14, 15 and 16; any other id ends in
 * IllegalStateException.
 */
package unnamed;

import kotlinx.coroutines.Job;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.MutableStateFlow;
import android.util.Log;

import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * One function object whose behaviour is chosen by functionId. Each id casts receiver (and arg) to
 * a different type, so the id and the receiver passed in must match or invoke throws
 * ClassCastException. Built: the VOD import's onPageCommitted (0, ImportTimingSession's page sink), the film
 * overlay's selectAudio (2) and selectSubtitle (3), and the watching channel
 * menu's addToFavourites (14), removeFromFavourites (15) and hideChannel (16), and the watching view model's
 * seekCatchup (10, bound by the watching screen's left and right keys while a catch-up plays); the other ids, with the
 * formatter's constructor, are split off into PlayerActionFunctionCases (pending/).
 */
public final class PlayerActionFunction extends AbstractFunction implements Invokable {

    /**
     * Fixed at construction; selects the branch in invoke and, through the second constructor, the
     * bound member's name and signature.
     */
    public final byte functionId;

    public PlayerActionFunction(int arity, Object receiver, Class ownerClass, String methodDescriptor,
                  String typeData, int flags, byte findex) {

        super(arity, receiver, ownerClass, methodDescriptor, typeData, flags);
        this.functionId = findex;
    }

    public PlayerActionFunction(WatchingViewModel viewModel, byte findex) {
        // Binds a WatchingViewModel member of arity 1 with flags 0; methodName and methodSignature
        // must map each id to the same member.
        super(1, viewModel, WatchingViewModel.class, methodName(findex), methodSignature(findex), 0);
        this.functionId = findex;
    }

    // Name of the WatchingViewModel member bound for each function id.
    private static String methodName(byte findex) {
        // Ids 14 and 20 share a name, as do 15 and 21; 16 and every id not listed fall to
        // hideChannel.
        switch (findex) {
            case 6:
                return "selectAudioTrack";
            case 7:
                return "selectSubtitleTrack";
            case 8:
                return "selectStreamVersion";
            case 9:
                return "playbackKey";
            case 10:
                return "seekCatchup";
            case 18:
                return "step";
            case 19:
                return "watch";
            case 14:
            case 20:
                return "addToFavourites";
            case 15:
            case 21:
                return "removeFromFavourites";
            default:
                return "hideChannel";
        }
    }

    // JVM signature of the WatchingViewModel member bound for each function id.
    private static String methodSignature(byte findex) {
        switch (findex) {
            case 6:
                return "selectAudioTrack(Lapp/norverio/playback/AudioTrackOption;)V";
            case 7:
                return "selectSubtitleTrack(Lapp/norverio/playback/SubtitleOverride;)V";
            case 8:
                return "selectStreamVersion(J)V";
            case 9:
                return "playbackKey(Lapp/norverio/feature/player/PlaybackKey;)V";
            case 10:
                return "seekCatchup(I)V";
            case 18:
                return "step(I)V";
            case 19:
                return "watch(Lapp/norverio/epg/GuidedChannel;)V";
            case 14:
            case 20:
                return "addToFavourites(Ljava/lang/String;)V";
            case 15:
            case 21:
                return "removeFromFavourites(Ljava/lang/String;)V";
            default:
                return "hideChannel(Ljava/lang/String;)V";
        }
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.functionId) {
            case 0:
                int rank = ((Number) arg).intValue();
                ImportTimingSession trigger = (ImportTimingSession) this.receiver;
                // Only a positive rank can mark the first page; zero or a negative rank just
                // null-checks the session.
                if (rank > 0) {
                    // The flag flips from false to true at most once, so only the first qualifying
                    // call of a started session goes on.
                    if (trigger.started && trigger.emitted.compareAndSet(false, true)) {
                        ContentGate store = trigger.context.cleaner;
                        MediaKind mediaKind = trigger.kind;
                        store.getClass();
                        // An enabled store skips the update, though the session's flag stays set.
                        if (!store.enabled) {
                            boolean changed;
                            // The state is read and replaced under store.lock, so two triggers for
                            // the same mediaKind cannot both see isPending (the first page) as false.
                            synchronized (store.lock) {
                                BlockState pageState = store.getState(mediaKind);
                                // Only a blocked, not-yet-pending state changes: it is rebuilt
                                // with its first and third constructor arguments true and the rest
                                // copied, then stored and mirrored through setBlocked with its
                                // isActive value.
                                if (pageState.isBlocked && !pageState.isPending) {
                                    BlockState updated = new BlockState(true, pageState.allowsEpisodes, true, pageState.isActive,
                                            pageState.isReleased, pageState.releasedKeys);
                                    store.setState(mediaKind, updated);
                                    store.setBlocked(mediaKind, pageState.isActive);
                                    changed = true;
                                } else {
                                    changed = false;
                                }
                            }
                            // The event is dispatched after the lock is released, and only when
                            // the state changed, so a repeat call sends nothing.
                            if (changed) {
                                store.dispatchEvent(mediaKind, GateEvent.FIRST_PAGE);
                            }
                        }
                    }
                } else {
                    trigger.getClass();
                }
                return UnitValue.INSTANCE;
            case 2:
                String uri = (String) arg;
                uri.getClass();
                VodPlayerViewModel viewModel = (VodPlayerViewModel) this.receiver;
                viewModel.getClass();
                // Cases 2 and 3 differ only in the argument type and the byte tags given to
                // ActionRequest and ActionCallback.
                viewModel.getPlaybackHelper().vodStore.playContent(
                        new ActionRequest(uri, (byte) 9),
                        new ActionCallback((byte) 6));
                return UnitValue.INSTANCE;
            case 3:
                SubtitlePick tag = (SubtitlePick) arg;
                tag.getClass();
                VodPlayerViewModel viewModel3 = (VodPlayerViewModel) this.receiver;
                viewModel3.getClass();
                viewModel3.getPlaybackHelper().vodStore.playContent(
                        new ActionRequest(tag, (byte) 29),
                        new ActionCallback((byte) 5));
                return UnitValue.INSTANCE;
            case 10:
                int seekRank = ((Number) arg).intValue();
                WatchingViewModel watchingViewModelSeek = (WatchingViewModel) this.receiver;
                if (!watchingViewModelSeek.ended) {
                    CatchupController catchupCtrl = watchingViewModelSeek.catchupController;
                    // A zero rank does nothing beyond a null check; the sign of any other rank
                    // picks the seek direction.
                    if (seekRank == 0) {
                        catchupCtrl.getClass();
                    } else {
                        CatchupState catchupState = (CatchupState) catchupCtrl.stateFlow.getValue();
                        String key = catchupState.channelKey;
                        // A seek needs a channel key, a PlayingState phase and a paused programme;
                        // missing any one ends the call with no change.
                        if (key == null) {
                            return UnitValue.INSTANCE;
                        }
                        if (!(catchupState.phase instanceof PlayingState)) {
                            return UnitValue.INSTANCE;
                        }
                        CatchupInfo catchupInfo = catchupCtrl.pausedProgramme;
                        if (catchupInfo == null) {
                            return UnitValue.INSTANCE;
                        }
                        long nowMs = catchupCtrl.clock.millis();
                        // The catch-up window starts catchupHours before now; 24 hours reaches
                        // back 86,400,000 ms.
                        long windowStart = nowMs - (((long) catchupInfo.catchupHours()) * 3600000L);
                        // While a seek is already in progress the displayed playhead is the base,
                        // otherwise the position computed from the state.
                        long currentPosition = catchupState.seeking ? catchupState.displayPlayheadUtcMs : catchupCtrl.computePosition(catchupState);
                        // Each call moves 30 s, and a target at or past 10 s before now falls back
                        // to live: with now 1,000,000 and base 975,000, forward gives 1,005,000,
                        // which is past 990,000.
                        long target = currentPosition + (seekRank > 0 ? 30000L : -30000L);
                        long liveEdge = nowMs - 10000L;
                        if (target >= liveEdge) {
                            StatusLabels statusLabels = PlaybackLogger.COMPANION;
                            Log.i("NorveRio/Catchup", "seek-reached-live ch=" + StatusLabels.sha256Prefix(key) + " -> live (C-L)");
                            catchupCtrl.fallBackToLive(key, null);
                        } else {
                            // Here target is below liveEdge, so the clamp can only raise it to
                            // windowStart: with a one-hour window and now 10,000,000, target
                            // 6,390,000 becomes 6,400,000.
                            long clamped = Coroutines.clamp(target, windowStart, liveEdge);
                            catchupCtrl.publishState(CatchupState.copy(catchupState, null, 0L, clamped, true, false, 3327));
                            long gen = catchupCtrl.generation;
                            // Any earlier seek job is cancelled before the new one is stored,
                            // leaving primaryJob on the latest seek; the generation read above
                            // goes to the new coroutine.
                            Job oldJob = catchupCtrl.primaryJob;
                            if (oldJob != null) {
                                oldJob.cancel(null);
                            }
                            CatchupSeekCoroutine coroutine = new CatchupSeekCoroutine(gen, catchupCtrl, key, catchupInfo, null);
                            catchupCtrl.primaryJob = ComposeUtilKt.launchNamedDefault(catchupCtrl.catchupRepository, "NorveRio/Catchup", "catchup seek coalesce", coroutine, 8);
                        }
                    }
                }
                return UnitValue.INSTANCE;
            case 14:
                String string = (String) arg;
                string.getClass();
                WatchingViewModel watchingViewModel5 = (WatchingViewModel) this.receiver;
                watchingViewModel5.getClass();
                // Cases 14, 15 and 16 launch a PollingTask on the view model's scope with the
                // string argument, differing only in the byte tag.
                CoroutineUtils.launch(
                        ScopeProvider2.scopeOf(watchingViewModel5),
                        null, null,
                        new PollingTask(watchingViewModel5, string, (byte) 3),
                        3);
                return UnitValue.INSTANCE;
            case 15:
                String string2 = (String) arg;
                string2.getClass();
                WatchingViewModel watchingViewModel6 = (WatchingViewModel) this.receiver;
                watchingViewModel6.getClass();
                CoroutineUtils.launch(
                        ScopeProvider2.scopeOf(watchingViewModel6),
                        null, null,
                        new PollingTask(watchingViewModel6, string2, (byte) 6),
                        3);
                return UnitValue.INSTANCE;
            case 16:
                String playlistId = (String) arg;
                playlistId.getClass();
                WatchingViewModel watchingViewModel7 = (WatchingViewModel) this.receiver;
                watchingViewModel7.getClass();
                CoroutineUtils.launch(
                        ScopeProvider2.scopeOf(watchingViewModel7),
                        null, null,
                        new PollingTask(watchingViewModel7, playlistId, (byte) 4),
                        3);
                return UnitValue.INSTANCE;
        }
        // Ids without a case here reach this throw, which names the id.
        throw new IllegalStateException("id " + this.functionId + " is in PlayerActionFunctionCases");
    }
}
