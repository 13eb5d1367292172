package unnamed;

import java.time.Instant;
import java.util.Iterator;
import java.util.List;

/**
 * SuspendLambdaBase's label 1, the entitlement check, split off from it with its lines kept: its
 * EntitlementState (a snapshot with timestamped Callback3 entries) is not the built EntitlementState
 * (a search-grid channel), and Callback3 has no file. Whether every entry of the snapshot is stamped
 * no later than the start.
 */
public final class SuspendLambdaBaseCases extends SuspendLambda2 {
    public final byte label;
    public Object extra;
    public Object pending;

    /**
     * This constructor always selects label 1, the entitlement check.
     */
    public SuspendLambdaBaseCases(int arity, ResultSink completion) {
        super(arity, completion);
        this.label = 1;
    }

    public final Object invoke(Object a, Object b, Object c) {
        Object result = UnitValue.INSTANCE;
        switch (this.label) {
            case 1:
                SuspendLambdaBaseCases state1 = new SuspendLambdaBaseCases(3, (ResultSink) c);
                state1.pending = a;
                state1.extra = b;
                result = state1.invokeSuspend(result);
                break;
        }
        return result;
    }

    public final Object invokeSuspend(Object result) {
        switch (this.label) {
            case 1: {
                EntitlementState snapshot = (EntitlementState) this.pending;
                Instant startEpochMs = (Instant) this.extra;
                ResultChecks.throwOnFailure(result);
                // A null snapshot or one with no entries counts as "not all preceded".
                if (snapshot == null) {
                    return Boolean.FALSE;
                }
                List<Callback3> entries = snapshot.entries;
                if (entries.isEmpty()) {
                    return Boolean.FALSE;
                }
                boolean allPreced;
                if (entries.isEmpty()) {
                    allPreced = true;
                } else {
                    Iterator iterator = entries.iterator();
                    allPreced = false;
                    // The loop stops at the first entry stamped strictly after startEpochMs. An
                    // entry whose timestamp equals the start still counts as preceding it.
                    do {
                        if (!iterator.hasNext()) {
                            allPreced = true;
                            break;
                        }
                    } while (!(((Callback3) iterator.next()).timestamp.compareTo(startEpochMs) > 0));
                }
                return Boolean.valueOf(allPreced);
            }
            default:
                return UnitValue.INSTANCE;
        }
    }
}
