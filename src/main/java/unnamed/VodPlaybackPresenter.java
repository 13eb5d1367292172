/*
 * Keeps one SearchUiState for a video-on-demand item in a MutableStateFlow, published read-only as
 * uiState, and passes each changed value to onCallback. Writers read the state, build a new value
 * and retry with compareAndSet until no other writer has changed it in between. The constructor
 * launches collectors for two settings and a startup coroutine on cleanupScope. playContent hands
 * a session to the VodPlayer, reduces the state and queues a sync through launchSerial, where each
 * task receives the job launched before it. followTracks moves tracksListener between ExoPlayer
 * instances so that showTracks refreshes the track lists.
 */
package unnamed;

import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.Player;
import androidx.media3.common.Tracks;
import androidx.media3.exoplayer.ExoPlayer;
import kotlin.jvm.functions.Function4;

import androidx.lifecycle.SavedStateHandle;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.CoroutineScope;

import java.time.Clock;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public final class VodPlaybackPresenter {
    /**
     * Null when no hint job is held; cancelPendingJobs cancels it and sets it back to null, as it
     * does languageJob.
     */
    public Job hintJob;
    public Job languageJob;
    /**
     * The job most recently launched by launchSerial, which hands it to the next SerialTask as
     * that task's predecessor.
     */
    public Job serialJob;
    /**
     * reset sets this to false, and isReady needs it true.
     */
    public boolean active;
    public TrackPick currentContent;
    public final SavedStateHandle storage;
    public final String keyString;
    public final Repository settings;
    public final CacheCleaner appConfig;
    public final ZapController player;
    public final CaptioningSource sessionProvider;
    public final Clock clock;
    public final CoroutineScope cleanupScope;
    public final kotlinx.coroutines.CoroutineDispatcher defaultDispatcher;
    public final Supplier2 onCloseView;
    public final String detailLabel;
    public final Invokable onReopen;
    public final kotlin.jvm.functions.Function2 onNavigateTo;
    public final Function4 resolveItem;
    public final Invokable onCallback;
    public final Supplier2 onSetLoading;
    public final Supplier2 onPlaybackStarted;
    public final Supplier2 onPlaybackError;
    public final CoroutineScope scope;
    /**
     * The only writable copy of the state; every writer goes through a compareAndSet loop, so
     * updates made at the same time on scope threads are not lost.
     */
    public final MutableStateFlow _state;
    public final StateFlow uiState;
    public final AtomicLong seekGen;
    /**
     * Starts null; playContent reads it once and passes that same value to both the session and
     * the reducer.
     */
    public final MutableStateFlow _languageOverride;
    /**
     * Starts empty, and playContent does nothing while it is empty.
     */
    public String currentKey;
    /**
     * Read once from storage under keyString; null when nothing is saved there.
     */
    public Long storedPosition;
    public final VodPlayer playbackController;
    /** Hears the tracks of the player the item plays on (followTracks) and shows them (showTracks). */
    public final Player.Listener tracksListener = new Player.Listener() {
        @Override
        public void onTracksChanged(Tracks tracks) {
            showTracks(tracks);
        }
    };
    /** The player tracksListener hears, or null. */
    public ExoPlayer tracksPlayer;

    public VodPlaybackPresenter(
            final SavedStateHandle storage,
            final String keyString,
            final Repository settings,
            final CacheCleaner appConfig,
            final ZapController player,
            final CaptioningSource sessionProvider,
            final Clock clock,
            final CoroutineScope cleanupScope,
            final kotlinx.coroutines.CoroutineDispatcher defaultDispatcher,
            final Supplier2 onCloseView,
            final String detailLabel,
            final Invokable onReopen,
            final kotlin.jvm.functions.Function2 onNavigateTo,
            final Function4 resolveItem,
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
        // SupervisorJob keeps a failing child from cancelling the other coroutines in this scope.
        scope = CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.SupervisorKt.SupervisorJob(null).plus(defaultDispatcher));
        _state = StateFlowKt.MutableStateFlow(new SearchUiState(PlayerStatus.CONNECTING, 0L, 0L, null, false, false, false, true, true, false, false, null, false, false, java.util.Collections.emptyList(), java.util.Collections.emptyList(), null, null, false));
        uiState = FlowKt.asStateFlow(_state);
        seekGen = new AtomicLong(0L);
        _languageOverride = StateFlowKt.MutableStateFlow(null);
        currentKey = "";
        // The saved value must be a Long or null, or this cast throws ClassCastException.
        storedPosition = (Long) storage.get(keyString);
        this.playbackController = new VodPlayer(player, cleanupScope, onCloseView, new VodProgressTracker(this));
        // Collect the settings that affect playback.
        CoroutineUtils.launch(cleanupScope, defaultDispatcher, null, new SettingCollector(settings.getHoldHint(), new UpdateAction(this, (byte) 0), "Hold-hint", null), 2);
        CoroutineUtils.launch(cleanupScope, defaultDispatcher, null, new SettingCollector(settings.getAppLanguage(), new UpdateAction(this, (byte) 1), "App-language", null), 2);
        // Launched after the two setting collectors have been launched.
        CoroutineUtils.launch(cleanupScope, defaultDispatcher, null, new StartupCoroutine(this, null, (byte) 0), 2);
    }

    /**
     * Needs a non-empty currentKey and returns at once when it is empty.
     */
    public final void playContent(Invokable resolve, Function4 reduce) {
        String key = this.currentKey;
        if (key.length() == 0) {
            return;
        }
        onPlaybackStarted.invoke();
        // resolve gets the previous item, which is null on the first call, and its result becomes
        // currentContent.
        TrackPick item = (TrackPick) resolve.invoke(currentContent);
        currentContent = item;
        Snapshot tracked = this.sessionProvider.current();
        String language = (String) _languageOverride.getValue();
        this.playbackController.setCallback(VodSessionUtils.toVodPlaybackSession(tracked, item, language));
        MutableStateFlow state;
        Object expected;
        SearchUiState next;
        // If another writer changes _state between getValue and compareAndSet, reduce runs again
        // on the newer value, so reduce may run more than once per call and should have no side
        // effects.
        do {
            state = this._state;
            expected = state.getValue();
            next = (SearchUiState) reduce.invoke((SearchUiState) expected, item, tracked, language);
        } while (!state.compareAndSet(expected, next));
        this.onCallback.invoke(next);
        // The sync is queued behind the previous serial job, with no before action.
        launchSerial(null, new BackgroundSyncCoroutine(this, key, item, null, (byte) 8));
    }

    /** Cancels the hint and language jobs. */
    public final void cancelPendingJobs() {
        Job job = this.hintJob;
        if (job != null) {
            job.cancel(null);
        }
        // Clearing the field after cancelling makes a second call do nothing.
        this.hintJob = null;
        Job job2 = this.languageJob;
        if (job2 != null) {
            job2.cancel(null);
        }
        this.languageJob = null;
    }

    /** Stops playback, drops the saved key and marks the state as closed. */
    public final void reset(Supplier2 onReset) {
        // onReset runs before the jobs are cancelled, and onPlaybackError runs after.
        onReset.invoke();
        cancelPendingJobs();
        onPlaybackError.invoke();
        active = false;
        // With the key removed, a presenter later built on the same storage reads storedPosition
        // as null.
        storage.remove(keyString);
        playbackController.leaveItem();
        MutableStateFlow state;
        Object expected;
        SearchUiState next;
        do {
            state = this._state;
            expected = state.getValue();
            // 262143 is 2^18 − 1, which sets bits 0 to 17 and leaves bit 18 clear, so, read the
            // same way as the mask in showTracks, only the nineteenth argument, true, is applied.
            next = SearchUiState.copy((SearchUiState) expected, null, 0L, 0L, null, false, false, false, false, false, false, false, null, false, false, null,
                    null, null, null, true, 262143);
        } while (!state.compareAndSet(expected, next));
        this.onCallback.invoke(next);
    }

    /**
     * Example: active true with unlocked false gives true, and unlocked true gives false whatever
     * active is.
     */
    public final boolean isReady() {
        return active && !appConfig.unlocked.getValue();
    }

    public final void open(String itemId, long positionMs, Long durationMs, String title, MediaType mediaInfo, boolean reopen, kotlin.jvm.functions.Function1 onEvent) {
        // The body went to VodPlayer.open (it works on the player's fields alone).
        playbackController.open(itemId, positionMs, durationMs, title, mediaInfo, reopen, onEvent);
    }

    /** Launches the block after the previous serial job, undispatched. */
    public final Job launchSerial(Supplier2 before, kotlin.jvm.functions.Function1 block) {
        Job previous = serialJob;
        SerialTask task = new SerialTask(before, previous, block, null);
        // UNDISPATCHED starts the task on the calling thread until it first suspends, and
        // serialJob is replaced at once, so a launch made right after this one chains onto it.
        return serialJob = CoroutineUtils.launch(scope, null, CoroutineStart.UNDISPATCHED, task, 1);
    }

    /**
     * When ready, runs a full reset; otherwise it only notifies, drops the saved key and calls
     * onClosed, leaving the state and jobs alone.
     */
    public final void stopIfPlaying(Supplier2 onReset, Supplier2 onClosed) {
        if (isReady()) {
            reset(onReset);
            return;
        }
        onPlaybackStarted.invoke();
        storage.remove(keyString);
        onClosed.invoke();
    }

    /**
     * On the player's thread: while follow is true (the item plays: StartupCoroutine) the tracks of the player it plays
     * on are shown and followed, else they are no longer followed; the lists shown stay.
     */
    public final void followTracks(boolean follow) {
        // If the controller has no exoPlayer, follow true acts like false.
        ExoPlayer next = follow ? player.player.exoPlayer : null;
        ExoPlayer previous = tracksPlayer;
        // Returning when nothing changes keeps the listener from being added twice to the same
        // player.
        if (next == previous) {
            return;
        }
        if (previous != null) {
            // Detaching from the previous player comes first, so at most one player reports to
            // tracksListener.
            previous.removeListener(tracksListener);
        }
        tracksPlayer = next;
        if (next != null) {
            next.addListener(tracksListener);
            // onTracksChanged only reports later changes, so the tracks the player already has are
            // shown here.
            showTracks(next.getCurrentTracks());
        }
    }

    /**
     * The player's tracks as the track panel lists them (StreamTracks): each audio track (an AudioTrackOption, as the
     * live player's list has it) and each subtitle language (a TrackInfo of that language, on while one of its tracks
     * is selected), shown in the state's audioTracks and subtitleTracks.
     */
    public final void showTracks(Tracks tracks) {
        java.util.List<AudioTrackOption> audioTracks = WatchingTracks.audioOptions(tracks);
        // Filled in the same order as audioTracks, one language per option.
        ArrayList audioLanguages = new ArrayList();
        for (AudioTrackOption audio : audioTracks) {
            audioLanguages.add(audio.language);
        }
        Map<String, Boolean> subtitles = WatchingTracks.subtitleLanguages(tracks);
        ArrayList subtitleTracks = new ArrayList();
        for (Map.Entry<String, Boolean> subtitle : subtitles.entrySet()) {
            // The language key serves both as the SubtitleLanguage2 and as the label, and the
            // map's Boolean marks whether the language is on.
            subtitleTracks.add(new TrackInfo(new SubtitleLanguage2(subtitle.getKey()), subtitle.getKey(), subtitle.getValue()));
        }
        StreamTracks shown = new StreamTracks(audioLanguages, new ArrayList(subtitles.keySet()), audioTracks, subtitleTracks);
        MutableStateFlow state = this._state;
        Object expected;
        SearchUiState next;
        do {
            expected = state.getValue();
            // 0x73FFF keeps every field but the two lists.
            next = SearchUiState.copy((SearchUiState) expected, null, 0L, 0L, null, false, false, false, false, false, false,
                    false, null, false, false, shown.audioTracks, shown.subtitleTracks, null, null, false, 0x73FFF);
        } while (!state.compareAndSet(expected, next));
        // Skips onCallback when the lists have not changed, so repeated identical track events do
        // not notify again.
        if (!next.equals(expected)) {
            this.onCallback.invoke(next);
        }
    }
}
