package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import android.util.Log;

import app.norverio.MainActivity;

/**
 * actionId picks both the operation and the type the receiver is cast to, so an id must be paired
 * with a receiver of the matching type or the cast fails. The ids whose classes have no file yet (0 to 11,
 * 17 to 28 and the default, the player state's dismiss) are split off into DispatchTaskCases (pending/).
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
            default:
                throw new IllegalStateException("DispatchTask id " + i + " is in DispatchTaskCases");
        }
    }
}
