package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;
import app.norverio.NorveRioApplication;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The program's start (job J35): the manifest's NorveRioApplication installs its crash handler and queues the
 * catalogue refresh, the guide load and check, the self-update check (a sideloaded install) and, after them, the
 * genre fill.
 */
@RunWith(RobolectricTestRunner.class)
public class NorveRioStartTest {
    @Test
    public void theStartQueuesTheBackgroundWork() throws Exception {
        NorveRioApplication app = ApplicationProvider.getApplicationContext();
        // On a device androidx.startup starts WorkManager before the application; Robolectric runs no content
        // provider, so the test starts it and runs the start again, as the application allows.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        shadowOf(app.getPackageManager()).setInstallSourceInfo(app.getPackageName(), null, null);
        app.onCreate();

        CrashHandler handler = (CrashHandler) Thread.getDefaultUncaughtExceptionHandler();
        assertSame(app.crashHandler, handler.manager);
        WorkManager work = WorkManager.getInstance(app);
        long deadline = System.currentTimeMillis() + 10_000;
        while (work.getWorkInfosForUniqueWork("genre-fill").get().isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        for (String name : new String[] {"catalogue-refresh-daily", "catalogue-refresh-on-start", "guide-load", "guide-check", "sideload-update-daily", "genre-fill"}) {
            List<WorkInfo> infos = work.getWorkInfosForUniqueWork(name).get();
            assertEquals(name, 1, infos.size());
            assertTrue(name, infos.get(0).getState() == WorkInfo.State.ENQUEUED);
        }
    }
}
