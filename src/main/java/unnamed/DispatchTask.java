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
 * 17, 18, 21 to 28 and the default, the player state's dismiss) are split off into DispatchTaskCases (pending/).
 */
public final class DispatchTask extends AbstractFunction implements Function0 {
    public final byte actionId;

    public DispatchTask(int reductionCode, Object receiver, Class owner, String name, String descriptor, int flags, byte actionId) {
        super(reductionCode, receiver, owner, name, descriptor, flags);
        this.actionId = actionId;
    }

    @Override
    public final Object invoke() {
        int i = this.actionId;
        TypeRef pinIdle = PinIdle.INSTANCE;
        PinTyping pinTyping = PinTyping.INSTANCE;
        Object obj = this.receiver;
        switch (i) {
            case 12:
                ((ApiClient) obj).getClass();
                try {
                    // Only logs; the catch returns the same Unit, so the outcome never differs.
                    Log.w("NorverioPreferences", "Preferences store read failed; using empty defaults");
                    return Unit.INSTANCE;
                } catch (RuntimeException unused) {
                    return Unit.INSTANCE;
                }
            case 13:
                ((MainActivity) obj).finish();
                return Unit.INSTANCE;
            case 14:
                ((MainActivity) obj).finish();
                return Unit.INSTANCE;
            case 15:
                return Integer.valueOf(((CrashReportManager) obj).store.getReports().size());
            case 16:
                ((DataSyncViewModel) obj).started = true;
                return Unit.INSTANCE;
            case 19:
                HomeViewModel homeViewModel2 = (HomeViewModel) obj;
                StringBuilder sb = homeViewModel2.pinDigits;
                MutableStateFlow uiState = homeViewModel2.uiState;
                PinEntryState pinEntryState = ((HomeUiState) uiState.getValue()).pinEntry;
                // Backspace: ignored unless pin entry is active and a digit exists. Status becomes
                // idle when the last digit goes, typing otherwise.
                if (pinEntryState != null && pinEntryState.isEditing() && sb.length() != 0) {
                    sb.deleteCharAt(sb.length() - 1);
                    TypeRef status = pinIdle;
                    if (sb.length() != 0) {
                        status = pinTyping;
                    }
                    Object value;
                    // Compare-and-set retry: the copy is rebuilt from the latest value until no
                    // concurrent write intervened.
                    do {
                        value = uiState.getValue();
                    } while (!uiState.compareAndSet(value, HomeUiState.copy$default((HomeUiState) value, null, 0, 0, null, 0, null, null, false, new PinEntryState(sb.length(), status), 0, 98303)));
                }
                return Unit.INSTANCE;
            case 20:
                HomeViewModel homeViewModel3 = (HomeViewModel) obj;
                homeViewModel3.pinDigits.setLength(0);
                MutableStateFlow uiState2 = homeViewModel3.uiState;
                Object value3;
                HomeUiState homeUiState;
                do {
                    value3 = uiState2.getValue();
                    homeUiState = (HomeUiState) value3;
                    PinEntryState pinEntryState2 = homeUiState.pinEntry;
                    if (pinEntryState2 != null) {
                        // Clearing turns typing into idle and keeps any other status. A state
                        // without pin entry is written back unchanged.
                        TypeRef status2 = java.util.Objects.equals(pinEntryState2.getPhase(), pinTyping) ? pinIdle : pinEntryState2.getPhase();
                        homeUiState = HomeUiState.copy$default(homeUiState, null, 0, 0, null, 0, null, null, false, new PinEntryState(0, status2), 0, 98303);
                    }
                } while (!uiState2.compareAndSet(value3, homeUiState));
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("DispatchTask id " + i + " is in DispatchTaskCases");
        }
    }
}
