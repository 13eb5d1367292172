package unnamed;

import kotlin.text.Regex;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineDispatcher;

public final class CrashIdFilter {
    // Crash report ids such as "123-crash", "123-anr" or "123-native-2".
    public static final Regex crashIdPattern = new Regex(
            "\\A[0-9]{1,18}-(crash|anr|native)(?:-[0-9]{1,4})?\\z");
    public final CrashReportManager repository;
    public final CoroutineDispatcher dispatcher;

    public CrashIdFilter(CrashReportManager repository,
    CoroutineDispatcher dispatcher) {
        repository.getClass();
        this.repository = repository;
        this.dispatcher = dispatcher;
    }

    public final Object scanCrashes(
            Continuation status) {
        // The scan runs on the injected dispatcher, not the caller's.
        CoroutineTask task = new CoroutineTask(this, null, (byte) 1);
        return CoroutineUtils.runWith(this.dispatcher, task, status);
    }

    /** scanCrashes under the name the /state route reads the problem list by (problemLog.recent()). */
    public final Object recent(Continuation completion) {
        return scanCrashes(completion);
    }

    /**
     * The text of the report named id (the problems route's {id}), read on the injected dispatcher;
     * null for an id that isn't a crash id, or that no saved report has.
     */
    public final Object readProblem(String id, Continuation completion) {
        if (!crashIdPattern.matches(id)) {
            return null;
        }
        return CoroutineUtils.runWith(this.dispatcher, new CrashReadTask(this, id, null), completion);
    }
}
