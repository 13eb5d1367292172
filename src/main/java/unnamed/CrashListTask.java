package unnamed;

import kotlin.ResultKt;
import kotlin.collections.EmptyList;
import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;
import java.util.concurrent.CancellationException;

/**
 * The problems list's scan (CoroutineTask's kind 1, moved out): the newest ten saved crash reports
 * of the filter's repository as phone-side entries; an empty list when the reports can't be read.
 */
public final class CrashListTask extends SuspendLambda2 implements SuspendFunction2 {
    public final CrashIdFilter receiver;

    public CrashListTask(CrashIdFilter receiver, ResultSink continuation) {
        super(2, continuation);
        this.receiver = receiver;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((CrashListTask) create((ResultSink) continuation, (CoroutineScope) scope)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final ResultSink create(ResultSink completion, Object value) {
        return new CrashListTask(receiver, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
            {
                ResultKt.throwOnFailure(result);
                try {
                    // Only the first 10 stored records are mapped. If the source size is unknown,
                    // the list capacity defaults to 10.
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
    }
}
