/*
 * Carries out the receiver-side work for action ids 6 to 11, 14 and any other id, switching on
 * actionId and casting receiver to the type each id expects. Most WatchingViewModel actions first
 * check inputLocked and, for some, the busy flag of uiState, then drive the catchup controller,
 * the zap controller or the key tracker. Each branch returns Unit except id 14, which returns a
 * Long.
 */
package unnamed;

import kotlinx.coroutines.Job;
import kotlin.Unit;
import java.io.File;
import java.time.Instant;
import java.util.List;
import java.util.Set;

/**
 * PlayerActionTask's actions that wait for their receivers (split off with their lines kept):
 * invoke's ids 6-11, 14 and the default (ids 0-5, 12 and 13 and the WatchingViewModel constructor are built).
 */
public final class PlayerActionTaskCases extends AbstractFunction implements Supplier2 {
    /**
     * Chooses the branch of invoke and is fixed at construction.
     */
    public final byte actionId;

    public PlayerActionTaskCases(int arity, Object receiver, Class kClass, String name, String owner, int flags, byte action) {
        super(arity, receiver, kClass, name, owner, flags);
        this.actionId = action;
    }

    @Override
    public final Object invoke() {
        byte b = this.actionId;
        Object obj = this.receiver;
        Unit unitValue = Unit.INSTANCE;
        switch (b) {
            case 11:
                WatchingViewModel watchingViewModel2 = (WatchingViewModel) obj;
                watchingViewModel2.getClass();
                ObservableValue uiState = watchingViewModel2.uiState;
                // Nothing happens while input is locked, the UI is busy or there is no config.
                if (!watchingViewModel2.inputLocked && !((State) uiState.getValue()).busy) {
                    Config config = ((State) uiState.getValue()).config;
                    if (config != null) {
                        ChannelInfo2 channelInfo2 = config.channel;
                        // startOver is stored on the view model first, so it keeps the channel's
                        // start-over support even when this path ends in catchup.
                        watchingViewModel2.startOver = channelInfo2.startOverSupported;
                        if (watchingViewModel2.startOver) {
                            CacheCleaner cacheCleaner = watchingViewModel2.cacheCleaner;
                            // Start-over is used unless a cache cleaner exists and reports active;
                            // in that case control falls through to the catchup attempt below.
                            if (cacheCleaner == null || !((Boolean) ((ObservableValue) cacheCleaner.activeState.delegate).getValue())) {
                                watchingViewModel2.startOverCurrent();
                                return unitValue;
                            }
                        }
                        CatchupInfo catchupInfo = channelInfo2.catchup;
                        if (catchupInfo != null) {
                            CatchupInfo validOrNull = catchupInfo.isAvailable() ? catchupInfo : null;
                            if (validOrNull != null) {
                                // The current programme is looked up at the clock's time; catchup
                                // starts only when the result is an OnNowProgress carrying a
                                // programme, passing its start millis twice along with its end.
                                Instant now = Instant.ofEpochMilli(watchingViewModel2.clock.millis());
                                ProgrammeStatusResolver programmeStatusResolver = SearchHit.RESOLVER;
                                List list = config.programmes;
                                programmeStatusResolver.getClass();
                                SearchHit searchHit = ProgrammeStatusResolver.resolve(list, now);
                                OnNowProgress onNowProgress = searchHit instanceof OnNowProgress ? (OnNowProgress) searchHit : null;
                                if (onNowProgress != null) {
                                    ProgrammeEntry programme = onNowProgress.programme;
                                    if (programme != null) {
                                        Instant start = programme.start;
                                        CatchupController.startCatchup(watchingViewModel2.catchupController, channelInfo2.key, channelInfo2.name, validOrNull, start.toEpochMilli(), programme.title, start.toEpochMilli(), programme.end.toEpochMilli());
                                    }
                                }
                            }
                        }
                    }
                }
                return unitValue;
            case 10:
                ObservableValue stateFlow = ((WatchingViewModel) obj).catchup.stateFlow;
                CatchupState catchupState = (CatchupState) stateFlow.getValue();
                // State is replaced only when a recovery is present, so a state without one is
                // left as the same object.
                if (catchupState.recovery != null) {
                    stateFlow.replace(null, CatchupState.copy(catchupState, null, 0L, 0L, false, false, 2047));
                }
                return unitValue;
            case 8:
                WatchingViewModel watchingViewModel3 = (WatchingViewModel) obj;
                if (!watchingViewModel3.inputLocked) {
                    CatchupController catchupController = watchingViewModel3.catchupController;
                    Set set = CatchupController.NON_RETRY_HTTP_CODES;
                    String channelKey = ((CatchupState) catchupController.stateFlow.getValue()).channelKey;
                    // Falls back to live only when the controller knows a channel key; with a null
                    // key nothing happens.
                    if (channelKey != null) {
                        catchupController.fallBackToLive(channelKey, null);
                    }
                }
                return unitValue;
            case 7:
                WatchingViewModel watchingViewModel4 = (WatchingViewModel) obj;
                watchingViewModel4.getClass();
                CatchupController catchupController2 = watchingViewModel4.catchupController;
                if (!watchingViewModel4.inputLocked && !((State) watchingViewModel4.uiState.getValue()).busy) {
                    CatchupState catchupState2 = (CatchupState) ((ObservableValue) catchupController2.sharedState.delegate).getValue();
                    // A paused catchup resumes; otherwise a reload runs for the current channel
                    // key only if canReload allows it.
                    if (catchupState2.phase instanceof PausedState) {
                        catchupController2.resumeCatchup();
                    } else if (catchupState2.canReload()) {
                        TvAppUtils.reloadJob(watchingViewModel4, catchupState2.channelKey);
                    }
                }
                return unitValue;
            case 9:
                WatchingViewModel watchingViewModel5 = (WatchingViewModel) obj;
                if (!watchingViewModel5.inputLocked) {
                    // The catchup controller is reset before playback is paused by the viewer.
                    watchingViewModel5.catchupController.reset();
                    watchingViewModel5.playerHost.pauseByViewer(true);
                }
                return unitValue;
            case 6:
                WatchingViewModel watchingViewModel6 = (WatchingViewModel) obj;
                KeyPressTracker keyTracker = watchingViewModel6.keyTracker;
                ZapController zapController = watchingViewModel6.playerHost;
                // Key handling first records the playback position and drops any pending key,
                // cancelling the hold job only while a hold is in progress.
                keyTracker.lastPosition = zapController.currentPosition();
                keyTracker.pendingKey = null;
                if (keyTracker.holding) {
                    keyTracker.holding = false;
                    Job cancellable = keyTracker.holdJob;
                    if (cancellable != null) {
                        cancellable.cancel(null);
                    }
                }
                QuietRetryHandler quietRetryHandler = zapController.pressController;
                // lastAttemptMillis is incremented, not set to a time, before the retry handler
                // resets.
                quietRetryHandler.lastAttemptMillis++;
                quietRetryHandler.reset();
                LineUpConfig lineUpConfig = (LineUpConfig) zapController.playbackState.getValue();
                // A pending apply is cleared through setPlaybackState before the line-up is read
                // again from playbackStateFlow and applied.
                if (lineUpConfig.pendingApply) {
                    zapController.setPlaybackState(LineUpConfig.copy(lineUpConfig, null, 0, 0, null, null, false, false, 0, false, 2047));
                }
                watchingViewModel6.applyLineUp((LineUpConfig) ((ObservableValue) zapController.playbackStateFlow.delegate).getValue());
                return unitValue;
            case 14:
                // Usable space of the closest existing directory above the data directory
                File dataDir = ((PreferenceStore) obj).dataDir();
                // A null data directory gives 0 straight away.
                if (dataDir == null) {
                    return 0L;
                }
                // Climbs parents until one exists: if /a/b/c and /a/b are missing but /a exists,
                // the space of /a is returned; running past the root gives 0.
                while (!dataDir.exists()) {
                    dataDir = dataDir.getParentFile();
                    if (dataDir == null) {
                        return 0L;
                    }
                }
                // Both results are boxed Longs, so callers receive an Object holding a long.
                return Long.valueOf(dataDir.getUsableSpace());
            // Any other id treats the receiver as an ActionHolder and runs its action.
            default:
                ((ActionHolder) obj).action.invoke();
                return unitValue;
        }
    }
}
