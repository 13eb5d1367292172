/*
 * Runs as a two-argument suspend lambda. invoke builds a fresh copy through create and runs its
 * body once. Some kinds hand back the body's value, while the rest return Unit.
 */
package unnamed;

import androidx.navigation.NavController;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.collections.EmptyList;
import android.content.Context;
import android.util.Log;
import android.view.textclassifier.TextClassificationContext;
import android.view.textclassifier.TextClassificationManager;
import android.view.textclassifier.TextClassifier;

import java.io.IOException;
import java.nio.file.WatchService;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.concurrent.CancellationException;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import javax.crypto.SecretKeyFactory;

/**
 * One class holds twelve suspend bodies chosen by kind. receiver must have the type that create
 * casts it to for that kind, or a ClassCastException is thrown. Kind 0 is NetworkStateMonitor's
 * network-change task (its callers' NetworkChangeTask), kind 1 the phone's problem list (CrashIdFilter's scan of the
 * newest ten crash reports) and kind 2 applies the saved language; the other kinds wait in CoroutineTaskCases
 * (pending) with their lines kept.
 */
public final class CoroutineTask extends SuspendLambda2 implements SuspendFunction2 {
    public final byte kind;
    public final Object receiver;

    /**
     * The 2 matches the two arguments invoke takes: the scope and the continuation.
     */
    public CoroutineTask(Object receiver, ResultSink continuation, byte kind) {
        super(2, continuation);
        this.kind = kind;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        byte k = kind;
        CoroutineScope s = (CoroutineScope) scope;
        ResultSink c = (ResultSink) continuation;
        switch (k) {
            case 0: ((CoroutineTask) create(c, s)).invokeSuspend(UnitValue.INSTANCE); return UnitValue.INSTANCE;
            case 1: return ((CoroutineTask) create(c, s)).invokeSuspend(UnitValue.INSTANCE);
            case 2: ((CoroutineTask) create(c, s)).invokeSuspend(UnitValue.INSTANCE); return UnitValue.INSTANCE;
            case 3: return ((CoroutineTask) create(c, s)).invokeSuspend(UnitValue.INSTANCE);
            case 4: return ((CoroutineTask) create(c, s)).invokeSuspend(UnitValue.INSTANCE);
            case 5: ((CoroutineTask) create(c, s)).invokeSuspend(UnitValue.INSTANCE); return UnitValue.INSTANCE;
            case 6: return ((CoroutineTask) create(c, s)).invokeSuspend(UnitValue.INSTANCE);
            case 7: ((CoroutineTask) create(c, s)).invokeSuspend(UnitValue.INSTANCE); return UnitValue.INSTANCE;
            case 8: ((CoroutineTask) create(c, s)).invokeSuspend(UnitValue.INSTANCE); return UnitValue.INSTANCE;
            case 9: return ((CoroutineTask) create(c, s)).invokeSuspend(UnitValue.INSTANCE);
            case 10: ((CoroutineTask) create(c, s)).invokeSuspend(UnitValue.INSTANCE); return UnitValue.INSTANCE;
            default: ((CoroutineTask) create(c, s)).invokeSuspend(UnitValue.INSTANCE); return UnitValue.INSTANCE;
        }
    }

    @Override
    public final ResultSink create(ResultSink completion, Object value) {
        byte k = kind;
        Object obj = receiver;
        switch (k) {
            case 0: return new CoroutineTask((NetworkStateMonitor) obj, completion, (byte) 0);
            case 1: return new CoroutineTask((CrashIdFilter) obj, completion, (byte) 1);
            case 2: return new CoroutineTask((Context) obj, completion, (byte) 2);
            default: throw new IllegalArgumentException("CoroutineTask kind " + k + " is in CoroutineTaskCases");
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        byte k = kind;
        switch (k) {
            case 0: {
                ResultKt.throwOnFailure(result);
                NetworkStateMonitor nsm = (NetworkStateMonitor) receiver;
                // Cancellation and virtual machine errors are rethrown, so the coroutine can still
                // be cancelled and fatal errors are not swallowed. Any other failure is logged by
                // its class name only, and the task still returns Unit.
                try {
                    nsm.config.evictIdle();
                } catch (CancellationException e) {
                    throw e;
                } catch (VirtualMachineError e) {
                    throw e;
                } catch (Throwable e) {
                    Log.w("NetworkWatch", "idle connection eviction failed: " + e.getClass().getSimpleName());
                }
                return UnitValue.INSTANCE;
            }
            case 1: {
                ResultKt.throwOnFailure(result);
                try {
                    // Keeps at most the first 10 loaded reports. For example, 25 reports give 10
                    // entries and 3 give 3. Each entry copies the timestamp, id, version and
                    // title.
                    Iterable all = CollectionUtils.takeFirst(((CrashIdFilter) receiver).repository.loadAll(), 10);
                    ArrayList destination = new ArrayList(ComposeUtilKt.sizeOrDefault(all, 10));
                    for (Object item : all) {
                        CrashReport cr = (CrashReport) item;
                        destination.add(new CrashEntry(cr.timestamp, cr.crashId, cr.version, cr.title));
                    }
                    return destination;
                } catch (CancellationException e) {
                    throw e;
                } catch (Throwable e) {
                    return EmptyList.INSTANCE;
                }
            }
            case 2: {
                ResultKt.throwOnFailure(result);
                // Calls setAppLanguage with null for both extra arguments; the task returns Unit.
                AppLocale.setAppLanguage((Context) receiver, null, null);
                return UnitValue.INSTANCE;
            }
            default:
                throw new IllegalArgumentException("CoroutineTask kind " + k + " is in CoroutineTaskCases");
        }
    }
}
