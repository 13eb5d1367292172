package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;
import java.io.IOException;
import java.time.Instant;
import java.util.Iterator;
import java.util.List;

/**
 * One class serves three flow catch lambdas chosen by label: 0 the licence store's (LicenceChecker),
 * 2 the watching screen's guide availability (WatchingCollector); the entitlement check, label 1,
 * is split off to pending SuspendLambdaBaseCases. invoke builds a fresh instance for each call and
 * runs it at once, so state never carries over between calls.
 */
public final class SuspendLambdaBase extends SuspendLambda2 implements SuspendFunction3 {
    public final byte label;
    public Object extra;
    public Object pending;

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
                // For labels 0 and 2 the body's result is dropped and invoke returns Unit.
                SuspendLambdaBase state0 = new SuspendLambdaBase((LicenceChecker) this.extra, (ResultSink) c, (byte) 0);
                state0.pending = b;
                state0.invokeSuspend(result);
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
