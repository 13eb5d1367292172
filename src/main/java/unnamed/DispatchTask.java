/*
 * Runs one bound action, chosen by actionId, against the stored receiver and returns its result.
 * Every handled id except 15 returns Unit; 15 returns a report count as an Integer, and unhandled
 * ids throw IllegalStateException. The two PIN cases rebuild HomeViewModel's uiState inside
 * compare-and-set retry loops while editing the shared pinDigits builder. The rail cases change
 * PlayerState's pending, error and loading state and then run an optional PlayerState callback.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlinx.coroutines.flow.MutableStateFlow;
import android.util.Log;

import app.norverio.MainActivity;

/**
 * actionId picks both the operation and the type the receiver is cast to, so an id must be paired
 * with a receiver of the matching type or the cast fails. Ids 19 and 20 are Home's PIN pad (HomeViewModel): the
 * delete key takes the last digit off, and 20 clears the typed digits. The ids whose classes have no file yet (0 to 11,
 * 17, 18, 21 and 22) are split off into DispatchTaskCases (pending/). Ids 23 to 29 are the root shell's rail
 * (MainScreenContent.MainScreen) over its host PlayerState: search, country, back to live TV, exit, phone, multi-view and
 * the menu (the first commit's default, the player state's dismiss).
 */
public final class DispatchTask extends AbstractFunction implements Supplier2 {
    /**
     * Set once in the constructor and the only input invoke() uses to pick a branch, so a given
     * instance always runs the same action.
     */
    public final byte actionId;

    /**
     * Every argument except actionId passes straight to AbstractFunction; the receiver it stores
     * is what invoke() casts.
     */
    public DispatchTask(int reductionCode, Object receiver, Class owner, String name, String descriptor, int flags, byte actionId) {
        super(reductionCode, receiver, owner, name, descriptor, flags);
        this.actionId = actionId;
    }

    @Override
    public final Object invoke() {
        // Widened to int for the switch; the handled ids are 12 to 16, 19, 20 and 23 to 29.
        int i = this.actionId;
        // Fetched before the switch; only cases 19 and 20 use these two phase objects.
        TypeRef pinIdle = PinIdle.INSTANCE;
        PinTyping pinTyping = PinTyping.INSTANCE;
        Object obj = this.receiver;
        switch (i) {
            case 12:
                ((ApiClient) obj).getClass();
                // Apart from the receiver cast, this case only logs a warning; both the normal
                // path and the catch return Unit.
                try {
                    Log.w("NorverioPreferences", "Preferences store read failed; using empty defaults");
                    return Unit.INSTANCE;
                } catch (RuntimeException unused) {
                    return Unit.INSTANCE;
                }
            case 13:
                ((MainActivity) obj).finish();
                return Unit.INSTANCE;
            // Does exactly what 13 does.
            case 14:
                ((MainActivity) obj).finish();
                return Unit.INSTANCE;
            case 15:
                // The one case whose result carries data: the number of stored reports, boxed as
                // an Integer.
                return Integer.valueOf(((CrashReportManager) obj).store.getReports().size());
            case 16:
                ((DataSyncViewModel) obj).started = true;
                return Unit.INSTANCE;
            case 19:
                HomeViewModel homeViewModel2 = (HomeViewModel) obj;
                StringBuilder sb = homeViewModel2.pinDigits;
                MutableStateFlow uiState = homeViewModel2.uiState;
                PinEntryState pinEntryState = ((HomeUiState) uiState.getValue()).pinEntry;
                // Does nothing unless a PIN entry exists, is editing and has at least one digit,
                // so delete on an empty pad is a no-op.
                if (pinEntryState != null && pinEntryState.isEditing() && sb.length() != 0) {
                    sb.deleteCharAt(sb.length() - 1);
                    // Example: with digits "12", delete leaves "1" and phase PinTyping; a second
                    // delete leaves "" and phase PinIdle.
                    TypeRef status = pinIdle;
                    if (sb.length() != 0) {
                        status = pinTyping;
                    }
                    Object value;
                    // compareAndSet fails if another writer changed uiState after getValue; the
                    // copy is then rebuilt from the newer value, so that writer's changes are
                    // kept.
                    do {
                        value = uiState.getValue();
                    } while (!uiState.compareAndSet(value, HomeUiState.copy$default((HomeUiState) value, null, 0, 0, null, 0, null, null, false, new PinEntryState(sb.length(), status), 0, 98303)));
                }
                return Unit.INSTANCE;
            case 20:
                HomeViewModel homeViewModel3 = (HomeViewModel) obj;
                // The digits are cleared even when no PIN entry is showing; only the state rebuild
                // below depends on pinEntry.
                homeViewModel3.pinDigits.setLength(0);
                MutableStateFlow uiState2 = homeViewModel3.uiState;
                Object value3;
                HomeUiState homeUiState;
                do {
                    value3 = uiState2.getValue();
                    homeUiState = (HomeUiState) value3;
                    PinEntryState pinEntryState2 = homeUiState.pinEntry;
                    // With no pinEntry the unchanged state is written back, and that compareAndSet
                    // succeeds unless another writer got in first.
                    if (pinEntryState2 != null) {
                        // A typing phase falls back to idle and any other phase is kept; e.g. a
                        // PinTyping entry becomes PinEntryState(0, PinIdle).
                        TypeRef status2 = java.util.Objects.equals(pinEntryState2.getPhase(), pinTyping) ? pinIdle : pinEntryState2.getPhase();
                        homeUiState = HomeUiState.copy$default(homeUiState, null, 0, 0, null, 0, null, null, false, new PinEntryState(0, status2), 0, 98303);
                    }
                } while (!uiState2.compareAndSet(value3, homeUiState));
                return Unit.INSTANCE;
            case 23:
                PlayerState playerState = (PlayerState) obj;
                RailModel d = playerState.getCurrentItem();
                PaneItem itemKind = PaneItem.INSTANCE;
                // Picking the item that is already current does not run the selection again: it
                // only sets the CONTENT layout when the rail is not expanded, and otherwise does
                // nothing.
                if (d != null && d.getCurrentItem().equals(itemKind)) {
                    if (!d.expanded) {
                        playerState.setContentType(PageLayout.CONTENT, true);
                        return Unit.INSTANCE;
                    }
                    return Unit.INSTANCE;
                }
                // For a new selection, job runs first when set, then the error, loading and
                // pending fields change, and onPause runs last.
                ScreenStateProvider channelKey = playerState.job;
                if (channelKey != null) {
                    channelKey.invoke();
                }
                playerState.setErrorItem(itemKind);
                playerState.setLoading(false);
                playerState.setPendingItem(itemKind);
                Supplier2 invokable = playerState.onPause;
                if (invokable != null) {
                    invokable.invoke();
                }
                return Unit.INSTANCE;
            // Same flow as 23 with CountryItem in place of PaneItem and onStop as the final
            // callback.
            case 24:
                PlayerState playerState2 = (PlayerState) obj;
                RailModel d2 = playerState2.getCurrentItem();
                CountryItem itemKind2 = CountryItem.INSTANCE;
                if (d2 != null && d2.getCurrentItem().equals(itemKind2)) {
                    if (!d2.expanded) {
                        playerState2.setContentType(PageLayout.CONTENT, true);
                        return Unit.INSTANCE;
                    }
                    return Unit.INSTANCE;
                }
                ScreenStateProvider channelKey2 = playerState2.job;
                if (channelKey2 != null) {
                    channelKey2.invoke();
                }
                playerState2.setErrorItem(itemKind2);
                playerState2.setLoading(false);
                playerState2.setPendingItem(itemKind2);
                Supplier2 invokable2 = playerState2.onStop;
                if (invokable2 != null) {
                    invokable2.invoke();
                }
                return Unit.INSTANCE;
            case 25:
                PlayerState playerState3 = (PlayerState) obj;
                ScreenStateProvider channelKey3 = playerState3.job;
                Counter reloadCount = playerState3.refreshCounter;
                if (channelKey3 != null) {
                    channelKey3.invoke();
                }
                // Clears the error and pending items, resets the sort state, raises refreshCounter
                // by one (4 becomes 5) and sets loading before onNext runs.
                playerState3.setErrorItem(null);
                playerState3.sortState.setValue(OpenedDirectly.INSTANCE);
                playerState3.setPendingItem(null);
                reloadCount.set(reloadCount.get() + 1);
                playerState3.setLoading(true);
                Supplier2 invokable3 = playerState3.onNext;
                if (invokable3 != null) {
                    invokable3.invoke();
                }
                return Unit.INSTANCE;
            case 26:
                // Only the callback runs; no PlayerState field changes here.
                Supplier2 invokable4 = ((PlayerState) obj).onSkip;
                if (invokable4 != null) {
                    invokable4.invoke();
                }
                return Unit.INSTANCE;
            case 27:
                PlayerState playerState4 = (PlayerState) obj;
                ScreenStateProvider channelKey4 = playerState4.job;
                if (channelKey4 != null) {
                    channelKey4.invoke();
                }
                // Unlike 23 and 24 there is no already-current check, and the loading and error
                // fields are left as they are.
                playerState4.setPendingItem(PhoneItem.INSTANCE);
                Supplier2 invokable5 = playerState4.onPrevious;
                if (invokable5 != null) {
                    invokable5.invoke();
                }
                return Unit.INSTANCE;
            case 28:
                ((PlayerState) obj).dispatchMultiScreen();
                return Unit.INSTANCE;
            // The first commit's default (the player state's dismiss), which its id 29 (the rail's menu) reaches.
            case 29:
                PlayerState playerState6 = (PlayerState) obj;
                // Clears loading and the pending item but leaves the error item, then runs onSeek
                // when set.
                playerState6.setLoading(false);
                playerState6.setPendingItem(null);
                Supplier2 invokable7 = playerState6.onSeek;
                if (invokable7 != null) {
                    invokable7.invoke();
                }
                return Unit.INSTANCE;
            default:
                // Any id not handled above fails here on every invoke, instead of returning Unit.
                throw new IllegalStateException("DispatchTask id " + i + " is in DispatchTaskCases");
        }
    }
}
