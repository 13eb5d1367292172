/*
 * Handles a failed flow for one of six collectors, chosen by caseIndex. invoke builds a new
 * instance with the same index, stores the throwable in failure and runs invokeSuspend at once.
 * invokeSuspend swallows I/O and network failures: it logs a warning under the case's tag and
 * returns Unit, so the collector keeps its last state. Any other failure is rethrown as it is.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import android.util.Log;

import java.io.IOException;
import java.util.concurrent.CancellationException;

public final class ErrorLoggingCollector extends SuspendLambda2 implements SuspendFunction3 {
    /**
     * Values 0 to 4 pick the first five branches. Any other value takes the last branch, and
     * invoke maps every such value to 5.
     */
    public final byte caseIndex;
    /**
     * This field is written only by invoke, just before invokeSuspend reads it.
     */
    public Throwable failure;

    public ErrorLoggingCollector(int param1, Continuation param2, byte param3) {
        super(param1, param2);
        this.caseIndex = param3;
    }

    @Override
    public final Object invokeSuspend(Object arg1) {
        Throwable error;
        byte r0 = this.caseIndex;
        Unit r1 = Unit.INSTANCE;
        Throwable r2 = this.failure;
        switch (r0) {
            case 0:
                // throwOnFailure runs first in every branch, so a failed resume result is thrown
                // before the stored failure is examined.
                ResultChecks.throwOnFailure(arg1);
                error = r2;
                // Only case 0 rethrows a CancellationException before the I/O test, even one that
                // NetworkErrors would accept. For example, a SocketTimeoutException here logs
                // "Country picker collector failed (SocketTimeoutException); keeping last state"
                // and returns Unit.
                if (error instanceof CancellationException || !(error instanceof IOException) && !NetworkErrors.isNetworkFailure(error)) {
                    break;
                } else {
                    Log.w("CountryPickerViewModel", "Country picker collector failed (" + error.getClass().getSimpleName() + "); keeping last state");
                    return r1;
                }
            case 1:
                ResultChecks.throwOnFailure(arg1);
                error = r2;
                if (!(error instanceof IOException) && !NetworkErrors.isNetworkFailure(error)) {
                    break;
                } else {
                    Log.w("MoviesViewModel", "Film page observer failed (" + error.getClass().getSimpleName() + "); keeping last state");
                    return r1;
                }
            case 2:
                ResultChecks.throwOnFailure(arg1);
                error = r2;
                if (!(error instanceof IOException) && !NetworkErrors.isNetworkFailure(error)) {
                    break;
                } else {
                    Log.w("SearchViewModel", "Search read collector failed (" + error.getClass().getSimpleName() + "); keeping last state");
                    return r1;
                }
            case 3:
                ResultChecks.throwOnFailure(arg1);
                error = r2;
                if (!(error instanceof IOException) && !NetworkErrors.isNetworkFailure(error)) {
                    break;
                } else {
                    Log.w("SeriesViewModel", "Series page observer failed (" + error.getClass().getSimpleName() + "); keeping last state");
                    return r1;
                }
            case 4:
                ResultChecks.throwOnFailure(arg1);
                error = r2;
                if (!(error instanceof IOException) && !NetworkErrors.isNetworkFailure(error)) {
                    break;
                } else {
                    Log.w("WatchingViewModel", "Hold-hint collector failed (" + error.getClass().getSimpleName() + "); keeping last state");
                    return r1;
                }
            // Case 4 and this branch share the WatchingViewModel tag but log different messages.
            default:
                ResultChecks.throwOnFailure(arg1);
                error = r2;
                if (!(error instanceof IOException) && !NetworkErrors.isNetworkFailure(error)) {
                    break;
                } else {
                    Log.w("WatchingViewModel", "Guide-changes collector failed (" + error.getClass().getSimpleName() + "); keeping last state");
                    return r1;
                }
        }
        // Every failure that is neither I/O nor network ends here. sneakyThrow throws it without
        // wrapping, so callers see its original type.
        throw sneakyThrow(error);
    }

    @Override
    public final Object invoke(Object arg1, Object arg2, Object arg3) {
        // The superclass receives 3 and the caller's continuation. invokeSuspend runs directly on
        // the new instance, and its return value is discarded, so this method either returns Unit
        // or throws.
        byte b = this.caseIndex;
        Unit unit = Unit.INSTANCE;
        FlowCollector collector = (FlowCollector) arg1;
        Throwable th = (Throwable) arg2;
        Continuation resultSink = (Continuation) arg3;
        ErrorLoggingCollector next;
        switch (b) {
            case 0:
                next = new ErrorLoggingCollector(3, resultSink, (byte) 0);
                next.failure = th;
                next.invokeSuspend(unit);
                return unit;
            case 1:
                next = new ErrorLoggingCollector(3, resultSink, (byte) 1);
                next.failure = th;
                next.invokeSuspend(unit);
                return unit;
            case 2:
                next = new ErrorLoggingCollector(3, resultSink, (byte) 2);
                next.failure = th;
                next.invokeSuspend(unit);
                return unit;
            case 3:
                next = new ErrorLoggingCollector(3, resultSink, (byte) 3);
                next.failure = th;
                next.invokeSuspend(unit);
                return unit;
            case 4:
                next = new ErrorLoggingCollector(3, resultSink, (byte) 4);
                next.failure = th;
                next.invokeSuspend(unit);
                return unit;
            default:
                next = new ErrorLoggingCollector(3, resultSink, (byte) 5);
                next.failure = th;
                next.invokeSuspend(unit);
                return unit;
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
