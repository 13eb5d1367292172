package unnamed;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * PageCache2.warmCache's edit: runs the dispatcher on the store and counts the write under the
 * cache's lock, as FetchPageBlock does.
 */
public final class PageWarmEdit extends SuspendLambda2 implements SuspendFunction2 {
    public final Object arg$1;
    public Object receiver;
    public final Object second$1;
    public final Object thirdArg;
    public final Object fourthArg;

    public PageWarmEdit(Object arg, Object arg2, Object arg3, Object arg4, Continuation resultSink) {
        super(2, resultSink);
        this.arg$1 = arg;
        this.second$1 = arg2;
        this.thirdArg = arg3;
        this.fourthArg = arg4;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        Unit unitValue = Unit.INSTANCE;
                {
                    MutablePreferences preferences = (MutablePreferences) value;
                    ((PageWarmEdit) create((Continuation) completion, preferences)).invokeSuspend(unitValue);
                    return unitValue;
                }
    }

    @Override
    public final Continuation create(Continuation resultSink, Object value) {
                {
                    PageWarmEdit task = new PageWarmEdit((Invokable) arg$1, (PageCache2) second$1, (SerializableLong) thirdArg, (SerializableLong) fourthArg, resultSink);
                    task.receiver = value;
                    return task;
                }
    }

    @Override
    public final Object invokeSuspend(Object e) {
                {
                    MutablePreferences editor = (MutablePreferences) receiver;
                    ResultChecks.throwOnFailure(e);
                    ((Invokable) arg$1).invoke(editor);
                    PageCache2 tracker = (PageCache2) second$1;
                    Object lock = tracker.lock;
                    SerializableLong versionRef = (SerializableLong) thirdArg;
                    SerializableLong committedRef = (SerializableLong) fourthArg;
                    // The version is bumped under the tracker lock. Both refs are updated only
                    // when no writes are pending; otherwise they keep their earlier values. For
                    // example, failures 4 becomes 5, and with pendingLoads 0, versionRef.value
                    // becomes 5.
                    synchronized (lock) {
                        long version = tracker.failures += 1L;
                        if (tracker.pendingLoads == 0) {
                            versionRef.value = version;
                            committedRef.value = tracker.version.get();
                        }
                    }
                    return Unit.INSTANCE;
                }
    }
}
