/*
 * Checks the crash report store that CrashLogKt.attach builds for the application. CrashHandler
 * records an uncaught exception, then hands it to the next handler, or prints it to stderr when
 * there is none. ExpiredCacheCleaner takes only system exit records newer than the stored
 * last-reported timestamp, then moves that timestamp forward. Saving keeps at most ten reports and
 * deletes old leftover temp files.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.ApplicationExitInfo;
import java.util.List;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivityManager.ApplicationExitInfoBuilder;

/**
 * ApplicationExitInfo exists from API 30 on, so the class runs on API 34.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, sdk = 34)
public class CrashLogTest {

    @Test
    public void uncaughtExceptionIsRecordedListedAndHandedOn() {
        Application app = RuntimeEnvironment.getApplication();
        CrashReportManager manager = CrashLogKt.attach(app);
        // An array, so the lambda can store the exception it is handed.
        Throwable[] handedOn = new Throwable[1];
        CrashHandler handler = new CrashHandler(manager, (thread, e) -> handedOn[0] = e);
        IllegalStateException crash = new IllegalStateException("boom", new ArithmeticException());

        handler.uncaughtException(Thread.currentThread(), crash);

        assertSame(crash, handedOn[0]);
        assertEquals(1, manager.count());
        CrashReport report = (CrashReport) manager.listReports().get(0);
        assertEquals(ReportType.CRASH, report.type);
        // The report text names the deepest cause, here the ArithmeticException wrapped in the
        // crash.
        assertTrue(manager.readReport(report.id).contains("root cause: java.lang.ArithmeticException"));
    }

    @Test
    public void withNoHandlerToHandOnToTheCrashIsReportedAsTheRuntimeDoes() {
        CrashReportManager manager = CrashLogKt.attach(RuntimeEnvironment.getApplication());
        java.io.ByteArrayOutputStream err = new java.io.ByteArrayOutputStream();
        java.io.PrintStream stderr = System.err;
        // stderr is captured and then restored in finally, so later tests print normally even if
        // this one fails.
        System.setErr(new java.io.PrintStream(err, true));
        try {
            // With null as the next handler, the crash is still recorded and then printed.
            new CrashHandler(manager, null).uncaughtException(new Thread("worker"), new IllegalStateException("boom"));
        } finally {
            System.setErr(stderr);
        }

        assertEquals(1, manager.count());
        // This is the line format the JVM prints for an uncaught exception.
        assertTrue(err.toString(), err.toString().startsWith("Exception in thread \"worker\" java.lang.IllegalStateException: boom"));
    }

    @Test
    public void onlyExitsAfterTheLastReportedOneAreRecorded() {
        Application app = RuntimeEnvironment.getApplication();
        CrashReportManager manager = CrashLogKt.attach(app);
        ActivityManager activityManager = app.getSystemService(ActivityManager.class);
        // Two exits are added, at 1000 and 2000; with the last reported time set to 1500, only the
        // native crash at 2000 is newer.
        shadowOf(activityManager).addApplicationExitInfo(ApplicationExitInfoBuilder.newBuilder()
                .setProcessName(app.getPackageName()).setReason(ApplicationExitInfo.REASON_ANR).setTimestamp(1000L).build());
        shadowOf(activityManager).addApplicationExitInfo(ApplicationExitInfoBuilder.newBuilder()
                .setProcessName(app.getPackageName()).setReason(ApplicationExitInfo.REASON_CRASH_NATIVE)
                .setStatus(11).setTimestamp(2000L).build());
        manager.setLastReportedTimestamp(1500L);

        // The coroutine body is run directly with Unit, so the import happens on this thread.
        new ExpiredCacheCleaner(manager, app, null).invokeSuspend(Unit.INSTANCE);

        List reports = manager.listReports();
        assertEquals(1, reports.size());
        assertEquals(ReportType.NATIVE, ((CrashReport) reports.get(0)).type);
        // After the import, the last reported time moves to the newest imported exit.
        assertEquals(2000L, manager.lastReportedTimestamp());
    }

    @Test
    public void savingKeepsTenReportsAndDropsAbandonedTempFiles() throws Exception {
        CrashReportManager manager = CrashLogKt.attach(RuntimeEnvironment.getApplication());
        manager.recordCrash(Thread.currentThread(), new RuntimeException());
        // Two temp files with the store's name pattern; stale is backdated 120 s, fresh keeps its
        // current time, so the age limit lies between the two.
        java.io.File stale = new java.io.File(manager.directory, ".tmp-1-crash.txt");
        java.io.File fresh = new java.io.File(manager.directory, ".tmp-2-crash.txt");
        assertTrue(stale.createNewFile() && fresh.createNewFile());
        stale.setLastModified(System.currentTimeMillis() - 120_000L);

        // 1 + 11 = 12 reports are saved, and only the newest 10 remain.
        for (int i = 0; i < 11; i++) {
            manager.recordCrash(Thread.currentThread(), new RuntimeException());
        }

        assertEquals(10, manager.count());
        assertTrue(!stale.exists() && fresh.exists());
    }
}
