package unnamed;

import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

import java.util.Iterator;
import java.util.concurrent.CancellationException;

/**
 * The problems route's read (ContinuationAction's kind 0, moved out): the text of the saved
 * report whose crash id is the one asked for, or null when none has it or it can't be read.
 */
public final class CrashReadTask extends SuspendLambda2 implements SuspendFunction2 {
    public final CrashIdFilter subject;
    public final String captured;

    public CrashReadTask(CrashIdFilter subject, String captured, ResultSink continuation) {
        super(2, continuation);
        this.subject = subject;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((CrashReadTask) create((ResultSink) continuation, (CoroutineScope) scope)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final ResultSink create(ResultSink completion, Object value) {
        return new CrashReadTask(subject, captured, completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
            {
                CrashReportManager repository = this.subject.repository;
                ResultKt.throwOnFailure(obj);
                try {
                    Iterable reports = repository.listReports();
                    String str = this.captured;
                    Iterator it = reports.iterator();
                    Object entry;
                    // Linear scan that stops at the first entry whose crashId equals the captured
                    // string. When nothing matches, entry ends as null and the method returns
                    // null.
                    while (true) {
                        if (!it.hasNext()) {
                            entry = null;
                            break;
                        }
                        entry = it.next();
                        if (((CrashReport) entry).crashId.equals(str)) {
                            break;
                        }
                    }
                    CrashReport crashEntry = (CrashReport) entry;
                    if (crashEntry != null) {
                        return repository.readReport(crashEntry.reference);
                    }
                    return null;
                } catch (CancellationException e) {
                    throw e;
                } catch (Throwable unused) {
                    return null;
                }
            }
    }
}
