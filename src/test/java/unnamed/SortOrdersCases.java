/*
 * Feeds three ANR exits of the app's own process into Robolectric's ActivityManager, runs
 * ExpiredCacheCleaner once and checks what CrashReportManager recorded.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.ApplicationExitInfo;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivityManager.ApplicationExitInfoBuilder;

/** SortOrders' reached mode: 4, the order in which the start's ExpiredCacheCleaner records earlier process exits. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, sdk = 34)
public class SortOrdersCases {

    private static void exit(ActivityManager activityManager, String process, long at) {
        shadowOf(activityManager).addApplicationExitInfo(ApplicationExitInfoBuilder.newBuilder()
                .setProcessName(process).setReason(ApplicationExitInfo.REASON_ANR).setTimestamp(at).build());
    }

    @Test
    public void exitsAreRecordedOldestFirstSoTheNewestIsTheOneRemembered() {
        Application app = RuntimeEnvironment.getApplication();
        CrashReportManager manager = CrashLogKt.attach(app);
        ActivityManager activityManager = app.getSystemService(ActivityManager.class);
        // Neither the order given nor its reverse is oldest first.
        exit(activityManager, app.getPackageName(), 2000L);
        exit(activityManager, app.getPackageName(), 4000L);
        // The exits are given as 2000, 4000, 3000. Recorded in that order, the last would be 3000,
        // and reversed it would be 2000. Only sorting oldest first leaves 4000 last.
        exit(activityManager, app.getPackageName(), 3000L);

        // The cleaner's body runs once on the test thread, with Unit as the value it resumes with.
        new ExpiredCacheCleaner(manager, app, null).invokeSuspend(Unit.INSTANCE);

        assertEquals(3, manager.count());
        // All three exits are counted, and the newest timestamp is the one remembered.
        assertEquals(4000L, manager.lastReportedTimestamp());
    }
}
