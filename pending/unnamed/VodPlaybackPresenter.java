package unnamed;

import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.Job;
import kotlin.collections.EmptyList;
import kotlinx.coroutines.CoroutineScope;
import android.util.Log;

import java.time.Clock;
import java.util.concurrent.atomic.AtomicLong;

public final class VodPlaybackPresenter {
    public hw8 hintJob;
    public hw8 languageJob;
    public hw8 serialJob;
    public boolean active;
    public VodItem currentContent;
    public final KeyValueStore storage;
    public final String keyString;
    public final Repository settings;
    public final ParentalGuard appConfig;
    public final ZapController player;
    public final SessionProvider sessionProvider;
    public final Clock clock;
    public final CoroutineScope cleanupScope;
    public final CoroutineContextHolder defaultDispatcher;
    public final Supplier2 onCloseView;
    public final String detailLabel;
    public final Invokable onReopen;
    public final NavigationCallback onNavigateTo;
    public final ComposableLambda resolveItem;
    public final Invokable onCallback;
    public final Supplier2 onSetLoading;
    public final Supplier2 onPlaybackStarted;
    public final Supplier2 onPlaybackError;
    public final CoroutineScope scope;
    public final MutableStateFlow _state;
    public final StateFlow uiState;
    public final AtomicLong seekGen;
    public final MutableStateFlow _languageOverride;
    public String currentKey;
    public Long storedPosition;
    public final VodPlayer playbackController;

    public VodPlaybackPresenter(
            final KeyValueStore storage,
            final String keyString,
            final Repository settings,
            final ParentalGuard appConfig,
            final ZapController player,
            final SessionProvider sessionProvider,
            final Clock clock,
            final CoroutineScope cleanupScope,
            final CoroutineContextHolder defaultDispatcher,
            final Supplier2 onCloseView,
            final String detailLabel,
            final Invokable onReopen,
            final NavigationCallback onNavigateTo,
            final ComposableLambda resolveItem,
            final Invokable onCallback,
            final Supplier2 onSetLoading,
            final Supplier2 onPlaybackStarted,
            final Supplier2 onPlaybackError) {
        this.storage = storage;
        this.keyString = keyString;
        this.settings = settings;
        this.appConfig = appConfig;
        this.player = player;
        this.sessionProvider = sessionProvider;
        this.clock = clock;
        this.cleanupScope = cleanupScope;
        this.defaultDispatcher = defaultDispatcher;
        this.onCloseView = onCloseView;
        this.detailLabel = detailLabel;
        this.onReopen = onReopen;
        this.onNavigateTo = onNavigateTo;
        this.resolveItem = resolveItem;
        this.onCallback = onCallback;
        this.onSetLoading = onSetLoading;
        this.onPlaybackStarted = onPlaybackStarted;
        this.onPlaybackError = onPlaybackError;
        // Serial jobs run on this scope, while the settings collectors below run on cleanupScope.
        scope = CoroutineScopeKt.CoroutineScope(t94.P(mh8.a(), defaultDispatcher));
        _state = StateFlowKt.MutableStateFlow(new SearchUiState(ConnectionKind.CONNECTING, 0L, 0L, null, false, false, false, true, true, false, false, null, false, false, EmptyList.INSTANCE, EmptyList.INSTANCE, null, null, false));
        uiState = FlowKt.asStateFlow(_state);
        seekGen = new AtomicLong(0L);
        _languageOverride = StateFlowKt.MutableStateFlow(null);
        currentKey = "";
        // The stored position is read once, here. reset removes the key but leaves this field as
        // it is.
        storedPosition = (Long) storage.get(keyString);
        this.playbackController = new VodPlayer(player, cleanupScope, onCloseView, new MagnifierPlatformBase(this, (byte) 29));
        // Collect the settings that affect playback.
        cpa.G(cleanupScope, defaultDispatcher, null, new ContinuationTask(settings.holdHint, new UpdateAction(this, (byte) 0), this, "Hold-hint", null, (byte) 24), 2);
        cpa.G(cleanupScope, defaultDispatcher, null, new ContinuationTask(settings.appLanguage, new UpdateAction(this, (byte) 1), this, "App-language", null, (byte) 24), 2);
        cpa.G(cleanupScope, defaultDispatcher, null, new StartupCoroutine(this, null, (byte) 0), 2);
    }

    public final void playContent(Invokable resolve, ComposableLambda reduce) {
        String key = this.currentKey;
        // currentKey starts as "", so until a key is set this returns before any callback or state
        // change.
        if (key.length() == 0) {
            return;
        }
        onPlaybackStarted.invoke();
        VodItem item = (VodItem) resolve.invoke(currentContent);
        currentContent = item;
        // The snapshot and language are read once, so the session and the reducer see the same
        // values.
        Snapshot tracked = this.sessionProvider.current();
        String language = (String) _languageOverride.getValue();
        this.playbackController.setCallback(VodSessionUtils.toVodPlaybackSession(tracked, item, language));
        MutableStateFlow state;
        Object expected;
        SearchUiState next;
        // compareAndSet can fail when another writer changes the state, so reduce may run several
        // times and must not have side effects. onCallback gets the value that was actually
        // stored.
        do {
            state = this._state;
            expected = state.getValue();
            next = (SearchUiState) reduce.invoke((SearchUiState) expected, item, tracked, language);
        } while (!state.compareAndSet(expected, next));
        this.onCallback.invoke(next);
        // The sync is queued behind earlier serial work instead of running alongside it.
        launchSerial(null, new BackgroundSyncCoroutine(this, key, item, null, (byte) 8));
    }

    /** Cancels the hint and language jobs. */
    public final void cancelPendingJobs() {
        Job job = this.hintJob;
        if (job != null) {
            job.cancel(null);
        }
        // The fields are cleared even when they were already null, so a second call does nothing.
        this.hintJob = null;
        Job job2 = this.languageJob;
        if (job2 != null) {
            job2.cancel(null);
        }
        this.languageJob = null;
    }

    /** Stops playback, drops the saved key and marks the state as closed. */
    public final void reset(Supplier2 onReset) {
        onReset.invoke();
        cancelPendingJobs();
        onPlaybackError.invoke();
        active = false;
        storage.remove(keyString);
        playbackController.release();
        MutableStateFlow state;
        Object expected;
        SearchUiState next;
        do {
            state = this._state;
            expected = state.getValue();
            // 262143 is 2^18 − 1, so the first 18 fields keep their current values and only the
            // final flag becomes true.
            next = SearchUiState.copy$default((SearchUiState) expected, null, 0L, 0L, null, false, false, false, false, false, false, null, false, false, null,
                    null, null, null, true, 262143);
        } while (!state.compareAndSet(expected, next));
        // Listeners get the closed state only after the player has been released.
        this.onCallback.invoke(next);
    }

    public final boolean isReady() {
        // An active presenter still reports not ready while appConfig's busy flag is true.
        return active && !(Boolean) ((MutableStateFlow) appConfig.state.busy).getValue();
    }

    public final void open(String itemId, long positionMs, Long durationMs, String title, MediaType mediaInfo, boolean reopen, Invokable onEvent) {
        // The body went to VodPlayer.open (it works on the player's fields alone).
        playbackController.open(itemId, positionMs, durationMs, title, mediaInfo, reopen, onEvent);
    }

    /** Launches the block after the previous serial job, undispatched. */
    public final hw8 launchSerial(Supplier2 before, Invokable block) {
        // The previous job goes into the task so the new block can follow it. The field always
        // holds the latest job.
        hw8 previous = serialJob;
        ContinuationTask task = new ContinuationTask(before, previous, block, this, null, (byte) 25);
        return serialJob = cpa.G(scope, null, CoroutineStart.UNDISPATCHED, task, 1);
    }

    public final void stopIfPlaying(Supplier2 onReset, Supplier2 onClosed) {
        // When not ready, only the stored key is removed. The controller is not released and the
        // state is left unchanged.
        if (isReady()) {
            reset(onReset);
            return;
        }
        onPlaybackStarted.invoke();
        storage.remove(keyString);
        onClosed.invoke();
    }
}
