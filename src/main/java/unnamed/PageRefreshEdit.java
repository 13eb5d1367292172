package unnamed;

import androidx.datastore.preferences.core.MutablePreferences;

/**
 * PageCache2.refreshCache's edit: runs the block on the store and counts the write under the
 * cache's lock into the given SerializableLong.
 */
public final class PageRefreshEdit extends SuspendLambda2 implements SuspendFunction2 {
    public final Object first;

    public final Object second;

    public final Object third;
    public Object holder;

    public PageRefreshEdit(Object obj, Object obj2, Object obj3, ResultSink completion) {
        super(2, completion);
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
                ((PageRefreshEdit) create((ResultSink) obj2, (MutablePreferences) obj)).invokeSuspend(UnitValue.INSTANCE);
                return UnitValue.INSTANCE;
    }

    @Override
    public final ResultSink create(ResultSink completion, Object obj) {
                PageRefreshEdit launchedSuspendLambda2 = new PageRefreshEdit((Invokable) this.first, (PageCache2) this.second, (SerializableLong) this.third, completion);
                launchedSuspendLambda2.holder = obj;
                return launchedSuspendLambda2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
                MutablePreferences flowElement = (MutablePreferences) this.holder;
                ResultChecks.throwOnFailure(obj);
                ((Invokable) this.first).invoke(flowElement);
                PageCache2 pageCache2 = (PageCache2) this.second;
                Object obj2 = pageCache2.lock;
                SerializableLong serializableLong = (SerializableLong) this.third;
                // The increment and the copy share the lock so the copy always equals this
                // increment. For example, 2 failures become 3 and value is 3.
                synchronized (obj2) {
                    pageCache2.failures++;
                    serializableLong.value = pageCache2.failures;
                }
                return UnitValue.INSTANCE;
    }
}
