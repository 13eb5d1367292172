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
import java.util.UUID;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The program's start: the manifest's NorveRioApplication installs its crash handler and queues the
 * catalogue refresh, the guide load and check, the self-update check (a sideloaded install) and, after them, the
 * genre fill; the queued work runs through the application's own WorkManager configuration.
 */
@RunWith(RobolectricTestRunner.class)
public class NorveRioStartTest {
    @Test
    public void theStartQueuesTheBackgroundWork() throws Exception {
        NorveRioApplication app = ApplicationProvider.getApplicationContext();
        // Robolectric runs no content provider: the first start initialised WorkManager on demand from the
        // application's configuration. The test puts a test WorkManager in its place and runs the start again, as the
        // application allows.
        // The test WorkManager takes the application's own configuration (its worker factory), run synchronously.
        WorkManagerTestInitHelper.initializeTestWorkManager(app,
                new Configuration.Builder(app.getWorkManagerConfiguration()).setExecutor(new SynchronousExecutor()).build());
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

        // Once the network is there the on-start refresh runs: the application's worker factory builds its worker
        // over the graph, which finds no source in the empty database and ends successfully.
        UUID refresh = work.getWorkInfosForUniqueWork("catalogue-refresh-on-start").get().get(0).getId();
        WorkManagerTestInitHelper.getTestDriver(app).setAllConstraintsMet(refresh);
        while (!work.getWorkInfoById(refresh).get().getState().isFinished() && System.currentTimeMillis() < deadline + 10_000) {
            Thread.sleep(20);
        }
        assertEquals(WorkInfo.State.SUCCEEDED, work.getWorkInfoById(refresh).get().getState());
    }
}
