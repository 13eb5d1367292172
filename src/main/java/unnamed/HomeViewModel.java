package unnamed;

import androidx.lifecycle.ViewModel;
import java.time.Clock;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The home shell's view model: the live-TV tabs, the selected mode and the PIN pad of the home screen.
 * Its UI state is one {@link HomeUiState} in a state flow; the favourite, hide and menu actions are
 * launched on it by the merged dispatchers (ReferenceInvoker 18 to 20, DispatchSuspendLambda 22).
 *
 * Written from its callers (ComponentFactory, the merged dispatchers, StateUpdater2 and the Kotlin
 * frames). Its content (the picked country and its tabs) is loaded from its start by HomeContent, written
 * from what the screen reads of the state. The bodies of tuneTo, refreshChannel, refreshSchedule, reset,
 * cancelPending and onLanguageSelected were in the lost file and no frame holds them (RepositoryContinuation
 * and SuspendContinuation32 only re-enter them), so they are not written here.
 */
public final class HomeViewModel extends ViewModel {
    public final ChannelRepository channelRepository;
    public final Repository appScope;
    public final ContentRepository contentRepository;
    public final Repository repository;
    public final TileGuideController tileGuide;
    public final Clock clock;
    public final CoroutineDispatcher ioDispatcher;
    public final Telemetry telemetry;
    public final FeatureFlags featureFlags;
    public final CacheCleaner parentalGuard;
    public final PinGate pinGate;
    public final ProgramLoader programLoader;

    public final MutableStateFlow uiState = StateFlowKt.MutableStateFlow(new HomeUiState());
    /** One-shot signals to the screen (DispatchTask kind 17 emits Unit). */
    public final MutableSharedFlow events = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.SUSPEND);
    /** The digits typed on the PIN pad so far. */
    public final StringBuilder pinDigits = new StringBuilder();
    public TabSelection selection = new TabSelection(TabType.DEFAULT, 0, null);
    /** Whether the shown tabs came from the cache; a fresh tab list clears it. */
    public boolean fromCache;
    public HomeLiveTruncation currentProgram;
    /** The notice last shown; it is kept even while no country is picked. */
    public HomeNotice selectedItem;
    /** The active source's account check (the graph's), whose outcome is Home's notice (HomeContent.checkAccount). */
    public final DetailsRepository accountChecker;
    /** The active source's guide, whose availability (loaded, loading, none) is Home's guide state (HomeContent). */
    public final GuideRepository guideRepository;
    /** The default network's watch, whose check state tells Home's notice with the account check's (HomeContent.checkAccount). */
    public final NetworkStateMonitor networkMonitor;
    /** The active playlist's expiry heads-up (HeadsUpSubscription: the source's id and its heads-up), or null. */
    public final kotlinx.coroutines.flow.MutableStateFlow<HeadsUpSubscription> headsUp = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);

    public HomeViewModel(ChannelRepository channelRepository, Repository appScope, ContentRepository contentRepository,
            Repository repository, TileGuideController tileGuide, Clock clock, CoroutineDispatcher ioDispatcher,
            Telemetry telemetry, FeatureFlags featureFlags, CacheCleaner parentalGuard, PinGate pinGate,
            ProgramLoader programLoader, DetailsRepository accountChecker, GuideRepository guideRepository,
            NetworkStateMonitor networkMonitor) {
        this.channelRepository = channelRepository;
        this.appScope = appScope;
        this.contentRepository = contentRepository;
        this.repository = repository;
        this.tileGuide = tileGuide;
        this.clock = clock;
        this.ioDispatcher = ioDispatcher;
        this.telemetry = telemetry;
        this.featureFlags = featureFlags;
        this.parentalGuard = parentalGuard;
        this.pinGate = pinGate;
        this.programLoader = programLoader;
        this.accountChecker = accountChecker;
        this.guideRepository = guideRepository;
        this.networkMonitor = networkMonitor;
        HomeContent.startLoading(this);
        HomeContent.checkAccount(this);
        HomeContent.followGuide(this);
    }

    /**
     * Types a digit on the PIN pad: only 0 to 9, only while the pad is shown and takes entry and fewer than 4 digits
     * are held. The fourth digit sends the PIN to the gate (HomePinCheck), as the film browser's pad does.
     */
    public final void enterPinDigit(int digit) {
        PinEntryState entry = ((HomeUiState) uiState.getValue()).pinEntry;
        if (digit < 0 || digit > 9 || entry == null || !entry.isEditing() || pinDigits.length() >= 4) {
            return;
        }
        pinDigits.append(digit);
        if (pinDigits.length() < 4) {
            HomePinCheck.setPinEntry(this, new PinEntryState(pinDigits.length(), PinTyping.INSTANCE));
            return;
        }
        String pin = pinDigits.toString();
        // The buffer is emptied before the check, so the next attempt starts empty.
        pinDigits.setLength(0);
        HomePinCheck.setPinEntry(this, new PinEntryState(4, MarkerType.INSTANCE));
        HomePinCheck.checkPin(this, pin);
    }

    /** Selects a mode of the left rail; every other field of the state stays. */
    public final void setMode(Mode mode) {
        mode.getClass();
        Object value;
        do {
            value = uiState.getValue();
        } while (!uiState.compareAndSet(value, HomeUiState.copy$default((HomeUiState) value, null, 0, 0, null, 0, mode, null, false, null, 0, 129023)));
    }
}
