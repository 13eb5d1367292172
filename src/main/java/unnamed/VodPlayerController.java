/*
 * Drives VOD playback by delegating to a VodPlaybackPresenter built in the constructor, whose
 * playbackController, saved-state storage and _state flow hold most shared state. This class keeps
 * only the open item, the job opening it and the result made for it, all cleared by
 * clearOpenState, which is handed to presenter.reset as its close step. onBackground stores a
 * clock timestamp under keyString. open and resume read that stamp back once and close instead
 * when it is over 30 minutes old or in the future. Writes to _state use compareAndSet loops.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.SavedStateHandle;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.Job;
import kotlin.Unit;
import android.util.Log;

import java.io.Serializable;
import java.time.Clock;
import java.util.Collections;
import java.util.List;

public final class VodPlayerController {
    /**
     * Lets open ignore a repeat request for the item already open. Cleared by clearOpenState, and
     * by onBackground while the player is still idle.
     */
    public Serializable openedItemId;
    public Job openJob;
    /**
     * Made by open's resultFactory. resume hands it to resumeAction when the player is idle and no
     * item is marked open.
     */
    public Object pendingResult;
    public final CacheCleaner preferences;
    public final CoroutineScope scope;
    public final CoroutineDispatcher coroutineContext;
    public final Supplier2 listener;
    public final Invokable resumeAction;
    public final VodPlaybackPresenter vodStore;

    public VodPlayerController(SavedStateHandle storage, String key, Repository repository, CacheCleaner preferences, ZapController playerHost, CaptioningSource sessionProvider, Clock clock, CoroutineScope scope, CoroutineDispatcher coroutineContext, Supplier2 listener, String label, Invokable settings, kotlin.jvm.functions.Function2 appConfig, Function4 channelSource, Invokable openHook, Supplier2 restoreAction, Supplier2 stopAction, Supplier2 emitter, Invokable resumeAction, int flags) {
        // Flag bits swap arguments: 0x10000 replaces stopAction and 0x20000 replaces emitter with
        // fixed ItemFilterStrategy instances, and 0x8000 drops restoreAction. The listener
        // parameter goes to the presenter, while the listener field, which clearOpenState invokes,
        // holds a fresh ItemFilterStrategy.
        Supplier2 fullContentProvider = (flags & 0x10000) != 0 ? new ItemFilterStrategy((byte) 20) : stopAction;
        Supplier2 emitProvider = (flags & 0x20000) != 0 ? new ItemFilterStrategy((byte) 21) : emitter;
        ItemFilterStrategy defaultListener = new ItemFilterStrategy((byte) 22);

        // The getClass calls throw NullPointerException on a null argument before the presenter is
        // built.
        storage.getClass();
        repository.getClass();
        preferences.getClass();
        this.preferences = preferences;
        playerHost.getClass();
        sessionProvider.getClass();
        clock.getClass();
        Supplier2 restore = (flags & 0x8000) != 0 ? null : restoreAction;
        this.scope = scope;
        this.coroutineContext = coroutineContext;
        this.listener = defaultListener;
        this.resumeAction = resumeAction;

        this.vodStore = new VodPlaybackPresenter(
            storage,
            key,
            repository,
            preferences,
            playerHost,
            sessionProvider,
            clock,
            scope,
            coroutineContext,
            listener,
            label,
            settings,
            appConfig,
            channelSource,
            openHook,
            restore,
            fullContentProvider,
            emitProvider
        );
    }

    public final void playEpisode(String itemId, long totalDurationMs, Long startPositionMs, String trackLanguage, boolean clearContentPages, Invokable resolvePlayerHost) {
        itemId.getClass();
        trackLanguage.getClass();
        // prepareState runs first, so the player and state are reset before the presenter opens
        // the item as a series. When the presenter is already active, the given trackLanguage is
        // replaced with an empty string.
        prepareState(totalDurationMs, startPositionMs, clearContentPages);
        VodPlaybackPresenter presenter = this.vodStore;
        if (presenter.active) {
            trackLanguage = "";
        }
        presenter.open(itemId, totalDurationMs, startPositionMs, trackLanguage, MediaType.SERIES, false, resolvePlayerHost);
    }

    public final void prepareState(long totalDurationMs, Long startPositionMs, boolean clearContentPages) {
        VodPlaybackPresenter presenter = this.vodStore;
        Snapshot snapshot = presenter.sessionProvider.current();
        String language = (String) presenter._languageOverride.getValue();

        VodPlayer player = presenter.playbackController;
        // The player's callback gets a session built from the current snapshot, the presenter's
        // content and the language override.
        player.setCallback(VodSessionUtils.toVodPlaybackSession(snapshot, presenter.currentContent, language));

        // holdHint is read once and carried into every retry, so the reset keeps it.
        boolean holdHint = ((SearchUiState) presenter._state.getValue()).holdHint;
        MutableStateFlow state = presenter._state;

        Object expected;
        SearchUiState next;
        do {
            expected = state.getValue();
            SearchUiState current = (SearchUiState) expected;
            current.getClass();

            List pages;
            List related;
            // Both lists become one shared empty list, or else the current audio and subtitle
            // tracks are kept.
            if (clearContentPages) {
                pages = Collections.emptyList();
                related = pages;
            } else {
                pages = current.audioTracks;
                related = current.subtitleTracks;
            }

            next = SearchUiState.copy(
                current,
                null,
                totalDurationMs, totalDurationMs,
                startPositionMs,
                false, false, false, holdHint, false, false, false, null, false, false,
                pages, related, null, null, false, 202481
            );
        } while (!state.compareAndSet(expected, next));

        // Listeners receive the state that was actually stored.
        presenter.onCallback.invoke(next);
    }

    public final void open(Serializable itemId, boolean resumeRequested, Invokable resultFactory, Supplier2 onOpen, kotlin.jvm.functions.Function2 loader) {
        VodPlaybackPresenter presenter = this.vodStore;
        boolean blocked = ((SearchUiState) presenter._state.getValue()).blocked;
        // A blocked state or the same item id makes the call a no-op and leaves storage untouched.
        if (!blocked && !ObjectsUtil.areEqual(this.openedItemId, itemId)) {
            String key = presenter.keyString;
            SavedStateHandle storage = presenter.storage;
            Long stored = presenter.storedPosition;
            // The in-memory storedPosition wins over storage. Both are cleared, so a stamp is used
            // at most once.
            Long savedAt = stored == null ? (Long) storage.get(key) : stored;
            presenter.storedPosition = null;
            storage.remove(key);

            if (savedAt != null) {
                long savedAtMs = savedAt;
                // elapsed is now minus the stamp: 1,800,000 ms still reopens, while 1,800,001 or
                // any negative value closes.
                long elapsed = presenter.clock.millis() - savedAtMs;
                // saved more than 30 minutes ago (or in the future): close instead of reopening
                if (0L > elapsed || elapsed >= 1800001L) {
                    presenter.reset(new StateAction2(0, this, VodPlayerController.class, "clearOpenState", "clearOpenState()V", 0, (byte) 17));
                    return;
                }
            }

            // A surviving stamp forces resume even when none was requested.
            boolean resume = resumeRequested || savedAt != null;
            this.openedItemId = itemId;
            // pendingResult and onOpen are set before the launch, so they reflect this item even
            // if the job is canceled later.
            pendingResult = resultFactory.invoke(resume);
            onOpen.invoke();

            // Only one open job runs: the previous one is canceled before the VisibilityToggler
            // task is launched.
            Job previous = this.openJob;
            if (previous != null) {
                previous.cancel(null);
            }

            VisibilityToggler task = new VisibilityToggler(
                this,
                itemId,
                loader,
                resume,
                savedAt,
                null
            );
            this.openJob = CoroutineUtils.launch(
                this.scope,
                coroutineContext,
                null,
                task,
                2
            );
        }
    }

    public final void play() {
        VodPlaybackPresenter presenter = this.vodStore;
        VodPlayer player = presenter.playbackController;

        // When isReady() is true, the presenter is reset with clearOpenState instead of playing.
        // Otherwise the stored stamp is dropped so open and resume will not find it, and playback
        // starts.
        if (presenter.isReady()) {
            presenter.reset(new StateAction2(0, this, VodPlayerController.class, "clearOpenState", "clearOpenState()V", 0, (byte) 21));
        } else {
            presenter.onPlaybackStarted.invoke();
            presenter.storage.remove(presenter.keyString);
            player.play();
        }
    }

    public final void togglePlayPause() {
        VodPlaybackPresenter presenter = this.vodStore;
        VodPlayer player = presenter.playbackController;

        // Same guard as play. A playing phase pauses, a paused or held phase plays, and any other
        // phase is left alone.
        if (presenter.isReady()) {
            presenter.reset(new StateAction2(0, this, VodPlayerController.class, "clearOpenState", "clearOpenState()V", 0, (byte) 22));
        } else {
            presenter.onPlaybackStarted.invoke();
            presenter.storage.remove(presenter.keyString);
            PlaybackState5 playback = ((VodState) player.state.getValue()).phase;
            if (playback instanceof PlayingState2) {
                player.handleExternalPause();
            } else if (playback instanceof PausedState2 || playback instanceof HeldState) {
                player.play();
            }
        }
    }

    public final boolean resume() {
        VodPlaybackPresenter presenter = this.vodStore;
        // A blocked state returns false before the stamp is read, so the stamp survives for a
        // later call.
        if (((SearchUiState) presenter._state.getValue()).blocked) {
            return false;
        }

        // Past that check the stamp is always removed, then tested against the 30-minute window.
        Long savedAt = (Long) presenter.storage.remove(presenter.keyString);
        boolean expired = false;
        if (savedAt != null) {
            long savedAtMs = savedAt;
            long elapsed = presenter.clock.millis() - savedAtMs;
            // saved more than 30 minutes ago (or in the future)
            if (0L > elapsed || elapsed >= 1800001L) {
                expired = true;
            }
        }

        boolean shouldClose = presenter.isReady();
        // When expired or ready, storedPosition is cleared too and the presenter closes, returning
        // false.
        if (expired || shouldClose) {
            presenter.storedPosition = null;
            presenter.reset(new StateAction2(0, this, VodPlayerController.class, "clearOpenState", "clearOpenState()V", 0, (byte) 16));
            return false;
        } else {
            VodPlayer player = presenter.playbackController;
            VodState value = (VodState) player.state.getValue();
            PlaybackState5 playback = value.phase;
            IdleState idle = IdleState.INSTANCE;

            // Only an idle player with a pending result and no open item triggers resumeAction.
            // True is returned either way.
            if (ObjectsUtil.areEqual(playback, idle)) {
                Object pending = pendingResult;
                if (pending != null && openedItemId == null) {
                    resumeAction.invoke(pending);
                }
            }
            return true;
        }
    }

    public final void onBackground() {
        VodPlaybackPresenter presenter = this.vodStore;
        VodPlayer player = presenter.playbackController;
        SavedStateHandle storage = presenter.storage;
        String key = presenter.keyString;
        // The current time is stamped under keyString before anything stops, for open and resume
        // to compare later.
        storage.set(key, presenter.clock.millis());
        presenter.onPlaybackError.invoke();

        Job job = this.openJob;

        IdleState idle = IdleState.INSTANCE;
        // An open job still running is canceled. If the player never left Idle, the item is
        // forgotten so the same item can be opened again.
        if (job != null && job.isActive()) {
            Job current = this.openJob;
            if (current != null) {
                current.cancel(null);
            }
            this.openJob = null;

            if (ObjectsUtil.areEqual(((VodState) player.state.getValue()).phase, idle)) {
                openedItemId = null;
            }
        }

        presenter.cancelPendingJobs();
        ZapController host = player.host;
        VodState value = (VodState) player.state.getValue();
        String itemId = value.itemKey;
        // With no item, or an Idle or Stopped phase, only jobs are stopped and the host paused; no
        // position is kept.
        if (itemId == null || ObjectsUtil.areEqual(value.phase, idle) || ObjectsUtil.areEqual(value.phase, StoppedState.INSTANCE)) {
            player.cancelJobs();
            player.abortSeek();
            host.pausePlayback();
            return;
        }

        // The position comes from the state read before the jobs stop. generation rises by one on
        // each such backgrounding.
        long position = player.currentPosition(value);
        player.cancelJobs();
        player.abortSeek();
        player.generation += 1L;
        host.pausePlayback();

        // A finished item reports no position.
        if (!value.finished) {
            VodPlayer.reportPosition(player, position);
        }

        // The player moves to HeldState with the captured position in both position arguments.
        VodState held = VodState.copy$default(
            value,
            HeldState.INSTANCE,
            position,
            position,
            null,
            false,
            false,
            false,
            81
        );
        player.updateState(held);

        // The log carries StatusLabels.sha256Prefix of the item key and the position, not the raw
        // key.
        String description = StatusLabels.sha256Prefix(value.itemKey);
        Log.i("NorveRio/Vod", "background item=" + description + " posMs=" + position);
    }

    /**
     * Cancels any pending seek, resets the state to zero durations and cleared fields, then runs
     * an AddressQuery task on the presenter's serial job.
     */
    public final void reopen() {
        VodPlaybackPresenter presenter = this.vodStore;
        presenter.onPlaybackStarted.invoke();
        VodPlayer player = presenter.playbackController;

        if (player.seekRequest != null) {
            player.cancelSeek();
        }

        MutableStateFlow state = presenter._state;
        Object expected;
        SearchUiState next;

        while (true) {
            expected = state.getValue();
            SearchUiState current = (SearchUiState) expected;
            current.getClass();
            next = SearchUiState.copy(
                current,
                null,
                0L,
                0L,
                null,
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                null,
                false,
                false,
                null,
                null,
                null,
                null,
                false,
                524159
            );
            // The loop exits only after a successful compareAndSet, so the callback and launch run
            // once with the stored state.
            if (state.compareAndSet(expected, next)) {
                presenter.onCallback.invoke(next);
                presenter.launchSerial(null, new AddressQuery(presenter, null, (byte) 12));
                return;
            }
        }
    }

    public final void seekHold(SeekRequest request, int repeatCount, long holdMs) {
        VodPlaybackPresenter presenter = this.vodStore;
        presenter.onPlaybackStarted.invoke();
        VodPlayer player = presenter.playbackController;
        player.getClass();
        // Only the first press of a hold acts (repeatCount 0 or less), and only while the player
        // is active; key repeats are ignored.
        if (repeatCount <= 0 && player.isActive()) {
            Job seekJob = player.seekJob;
            if (seekJob != null) {
                seekJob.cancel(null);
            }
            player.seekJob = null;

            Job commitJob = player.seekBurstJob;
            if (commitJob != null) {
                commitJob.cancel(null);
            }
            player.seekBurstJob = null;

            // A holdMs below 1 becomes 1, so 0 gives a delay of 1.
            long delay = holdMs < 1L ? 1L : holdMs;
            // A fresh seekGeneration token goes to SeekHoldTask together with the request.
            long token = player.seekGeneration + 1L;
            player.seekGeneration = token;
            player.seekRequest = request;
            // The base is taken before seekBy moves by 30000 per step; steps -2 gives -60000.
            player.seekBasePosition = player.currentPosition((VodState) player.state.getValue());
            player.seekBy(request.steps * 30000L);

            player.seekJob = ComposeUtilKt.launchNamedDefault(
                player.scope,
                "NorveRio/Vod",
                "seek hold",
                new SeekHoldTask(delay, player, token, request, null),
                8
            );
        }
    }

    /**
     * The seek key of a hold let go (the overlays' onSeekKeyUp): a canceled key drops the seek; else, when the hold is
     * this key's, the held target is applied once the burst window has passed (scheduleSeekBurst).
     */
    public final void seekRelease(SeekRequest request, boolean canceled) {
        VodPlayer player = vodStore.playbackController;
        if (canceled) {
            player.abortSeek();
        } else if (player.seekRequest == request) {
            player.scheduleSeekBurst();
        }
    }

    public final void loadInPlace(String itemId, Supplier2 onStart, kotlin.jvm.functions.Function2 loader) {
        itemId.getClass();
        // An empty id returns before onStart runs. Otherwise the item loads on the serial job
        // without the teardown that load performs.
        if (itemId.length() == 0) {
            return;
        }
        onStart.invoke();
        OpenItemTask task = new OpenItemTask(loader, itemId, null, (byte) 1);
        vodStore.launchSerial(null, task);
    }

    /**
     * Runs block on the presenter's serial job with no completion callback.
     */
    public static void launch(VodPlayerController controller, Function1 block) {
        controller.getClass();
        controller.vodStore.launchSerial(null, block);
    }

    /**
     * Joins the serial job. COROUTINE_SUSPENDED is passed up so the caller suspends, and every
     * other outcome, including no job, yields Unit.
     */
    public final Object awaitReload(Continuation continuation) {
        Job job = vodStore.serialJob;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        Unit unit = Unit.INSTANCE;
        Object result = unit;
        if (job != null) {
            result = job.join(continuation);
            if (result != suspended) result = unit;
        }
        if (result == suspended) {
            return result;
        }
        return unit;
    }

    /**
     * The overlay's menu opened (the film's onMenuOpened, StateAction2 25; the episode's, DispatchSuspendLambda 6, whose
     * call named this member resetState; its body was lost, written from those calls): a viewer's action, as a key's,
     * and the hold hint (what a held seek key does) has been seen: it is stored as seen in the settings, which the
     * presenter follows (UpdateAction 0), as the live player's menu turns its hints off. The write is the presenter's
     * hint job.
     */
    public final void onStop() {
        VodPlaybackPresenter presenter = vodStore;
        presenter.onPlaybackStarted.invoke();
        // hintJob guards the write: it starts only while the hint is shown and no write job is
        // held.
        if (((SearchUiState) presenter._state.getValue()).holdHint && presenter.hintJob == null) {
            presenter.hintJob = presenter.settings.markHoldHintSeen(presenter.cleanupScope);
        }
    }

    /**
     * Closes the player on an item taken out of Continue watching (the overlays' remove-from-continue starts: ModeCollector
     * 5, EpisodeAction 1): the item is marked finished first, so leaving it stores no position for it (as for an ended
     * item), then the presenter closes; the removal itself runs after this on the serial job (loadInPlace), which the
     * screen's close waits for (awaitReload).
     */
    public final void closeWithoutResume() {
        VodPlayer player = vodStore.playbackController;
        VodState current = (VodState) player.state.getValue();
        // 190 keeps every field but finished.
        player.state.setValue(VodState.copy$default(current, null, 0L, 0L, null, false, true, false, 190));
        close();
    }

    /**
     * Cancels the open job and forgets the item and its result, so a later open of the same id is
     * not skipped, then invokes the listener field.
     */
    public final void clearOpenState() {
        Job job = openJob;
        if (job != null) {
            job.cancel(null);
        }
        openJob = null;
        openedItemId = null;
        pendingResult = null;
        listener.invoke();
    }

    public final void close() {
        StateAction2 closeAction = new StateAction2(0, this, VodPlayerController.class, "clearOpenState", "clearOpenState()V", 0, (byte) 14);
        // presenter.reset receives clearOpenState bound to this controller.
        vodStore.reset(closeAction);
    }

    public final void restartFromStart() {
        StateAction2 closeAction = new StateAction2(0, this, VodPlayerController.class, "clearOpenState", "clearOpenState()V", 0, (byte) 15);
        VodPlaybackPresenter presenter = vodStore;
        VodPlayer player = presenter.playbackController;
        StateAction2 fromStart = new StateAction2(0, player, VodPlayer.class, "fromStart", "fromStart()V", 0, (byte) 13);
        // stopIfPlaying gets both actions: clearOpenState on this controller and fromStart on the
        // player.
        presenter.stopIfPlaying(closeAction, fromStart);
    }

    public final void load(String itemId, Supplier2 onDone, kotlin.jvm.functions.Function2 loader) {
        itemId.getClass();
        onDone.getClass();
        // An empty id only calls onDone.
        if (itemId.length() == 0) {
            onDone.invoke();
            return;
        }
        // Teardown order: forget the open item, cancel the presenter's pending jobs, signal
        // onPlaybackError, mark the presenter inactive, drop the stamp and leave the player's
        // item. Only then is the new item launched on the serial job, with onDone passed to
        // launchSerial.
        clearOpenState();
        VodPlaybackPresenter presenter = vodStore;
        presenter.cancelPendingJobs();
        presenter.onPlaybackError.invoke();
        presenter.active = false;
        presenter.storage.remove(presenter.keyString);
        presenter.playbackController.leaveItem();
        OpenItemTask task = new OpenItemTask(loader, itemId, null, (byte) 0);
        presenter.launchSerial(onDone, task);
    }

    /**
     * Same teardown as load, with nothing loaded afterwards. An unfinished serial job and onDone
     * go to a SerialTask started UNDISPATCHED; with no job, or a completed one, onDone runs at
     * once.
     */
    public final void reset(Supplier2 onDone) {
        onDone.getClass();
        clearOpenState();
        VodPlaybackPresenter presenter = vodStore;
        presenter.cancelPendingJobs();
        presenter.onPlaybackError.invoke();
        presenter.active = false;
        presenter.storage.remove(presenter.keyString);
        presenter.playbackController.leaveItem();
        Job job = presenter.serialJob;
        if (job != null) {
            if (!job.isCompleted()) {
                CoroutineScope coroutineScope = presenter.scope;
                SerialTask block = new SerialTask(null, job, null, null, onDone);
                CoroutineUtils.launch(
                    coroutineScope,
                    null,
                    CoroutineStart.UNDISPATCHED,
                    block,
                    1
                );
                return;
            }
        }
        onDone.invoke();
    }
}
