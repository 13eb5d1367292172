/*
 * Checks that CrashIdFilter lists the recorded crashes by id and reads a report only for a string
 * that fits crashIdPattern. The suspend calls are run from Java with runBlocking, and the
 * continuation is passed in by hand.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CrashProblemsTest {

    @Test
    public void recordedCrashesAreListedByCrashIdAndOnlyCrashIdsAreRead() throws Exception {
        CrashReportManager manager = CrashLogKt.attach(RuntimeEnvironment.getApplication());
        manager.recordCrash(Thread.currentThread(), new IllegalStateException("first"));
        manager.recordCrash(Thread.currentThread(), new IllegalArgumentException("second"));
        // The filter does its file work on the IO dispatcher.
        CrashIdFilter filter = new CrashIdFilter(manager, Dispatchers.getIO());

        List<CrashEntry> problems = (List<CrashEntry>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> filter.scanCrashes(c));

        assertEquals(2, problems.size());
        for (CrashEntry problem : problems) {
            // Every listed id fits the pattern that readProblem checks.
            assertTrue(problem.id, CrashIdFilter.crashIdPattern.matches(problem.id));
            String text = (String) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, c) -> filter.readProblem(problem.id, c));
            // An entry's title is its root cause, as written in the report text.
            assertTrue(text, text.contains("root cause: " + problem.title));
        }
        // A path-like string does not fit the id pattern, so the result is null and nothing is
        // read.
        assertNull(BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> filter.readProblem("../since", c)));
    }
}
