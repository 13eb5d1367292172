package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;
import java.io.IOException;
import java.time.Instant;
import java.util.Iterator;
import java.util.List;

/**
 * One class serves three lambda bodies chosen by label. x builds a fresh instance for each call
 * and runs it at once, so state never carries over between calls.
 */
public final class SuspendLambdaBase extends SuspendLambda2 implements SuspendFunction3 {
    public final byte label;
    public Object extra;
    public Object pending;

    /**
     * This constructor always selects label 1, the entitlement check.
     */
    public SuspendLambdaBase(int arity, ResultSink completion) {
        super(arity, completion);
        this.label = 1;
    }

    public SuspendLambdaBase(Object extra, ResultSink completion, byte label) {
        super(3, completion);
        this.label = label;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object a, Object b, Object c) {
        byte source = this.label;
        Object result = UnitValue.INSTANCE;
        switch (source) {
            case 0:
                // For labels 0 and 2 the body's result is dropped and x returns Unit. Only label 1
                // returns the computed Boolean.
                SuspendLambdaBase state0 = new SuspendLambdaBase((LicenceChecker) this.extra, (ResultSink) c, (byte) 0);
                state0.pending = b;
                state0.invokeSuspend(result);
                break;
            case 1:
                SuspendLambdaBase state1 = new SuspendLambdaBase(3, (ResultSink) c);
                state1.pending = a;
                state1.extra = b;
                result = state1.invokeSuspend(result);
                break;
            default:
                SuspendLambdaBase state2 = new SuspendLambdaBase((WatchingViewModel) this.extra, (ResultSink) c, (byte) 2);
                state2.pending = b;
                state2.invokeSuspend(result);
                break;
        }
        return result;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.label) {
            case 0: {
                Throwable cause = (Throwable) this.pending;
                ResultChecks.throwOnFailure(result);
                // Only IOException is logged and swallowed. Any other failure is rethrown
                // unchanged.
                if (cause instanceof IOException) {
                    LicenceChecker.logWarning("licence store read failed: ".concat(cause.getClass().getSimpleName()));
                } else {
                    throw sneakyThrow(cause);
                }
                return UnitValue.INSTANCE;
            }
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
                    // The loop stops at the first entry stamped strictly after startEpochMs. An
                    // entry whose timestamp equals the start still counts as preceding it.
                    do {
                        if (!iterator.hasNext()) {
                            allPreced = true;
                            break;
                        }
                    } while (!(((Callback3) iterator.next()).timestamp.compareTo(startEpochMs) > 0));
                    allPreced = false;
                }
                return Boolean.valueOf(allPreced);
            }
            default: {
                Throwable cause = (Throwable) this.pending;
                ResultChecks.throwOnFailure(result);
                if (cause instanceof IOException || CommonUtils2.isDatabaseError(cause)) {
                    TvLog.warn("Guide-availability collector failed (", cause.getClass().getSimpleName(), "); keeping last state", "WatchingViewModel");
                    WatchingViewModel owner = (WatchingViewModel) this.extra;
                    // Only the first handled failure seeds status with NONE and reapplies the
                    // current config. Later failures keep whatever state is already there.
                    if (owner.profile == null) {
                        owner.profile = LoadState3.NONE;
                        owner.onPlaybackState(owner.playerHost.current());
                    }
                } else {
                    throw sneakyThrow(cause);
                }
                return UnitValue.INSTANCE;
            }
        }
    }

    /**
     * Rethrows a checked throwable without declaring it. The RuntimeException return type only
     * lets callers write "throw sneakyThrow(...)".
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
