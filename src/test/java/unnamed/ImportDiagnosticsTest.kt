/*
 * Checks that import diagnostics log one line per finished run. Run events flow from a JobTracker
 * into an ImportDiagnosticsObserver, which writes them into a TimestampedLogStore with a fixed
 * clock. The host in each line is resolved from the active source's account or from an entry
 * already logged for the run. Three runs are driven: one finished twice with an HTTP 401, one
 * cancelled, and one recorded as a switch and then cancelled. Exactly three lines must result.
 */
package unnamed

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.room.RoomDatabase
import androidx.test.core.app.ApplicationProvider
import java.time.Clock
import java.time.Instant
import java.time.ZoneOffset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The import diagnostics write one line per finished import run, with the code table's code for its failure. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ImportDiagnosticsTest {
    private val db: RoomDatabase = GuideQueriesTest.open("import-diagnostics-test.db")

    @After
    fun tearDown() = db.close()

    @Test
    fun eachFinishedRunIsLoggedOnceWithItsCode() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // A preferences DataStore on its own IO scope, backed by a file in the app's files
        // directory, holds the active source id that the resolver reads.
        val store = ApiClient(PreferenceDataStoreFactory.create(scope = CoroutineScope(Dispatchers.IO + SupervisorJob())) {
            java.io.File(context.filesDir, "settings.preferences_pb")
        })
        Coroutines.performBlocking(db, false, true, InsertSourceStatement(1, "xtream", null, null, null, null, null, null, null, null))
        store.setActiveSourceId(1L)
        // The account whose URL host, lowercased, appears in the lines for runs 1 and 2.
        val account = FailureValue("http://me:pw@Panel.Example:8080", "me", "pw", null, null)
        val resolver = HostResolver(ActiveSourceStore(SyncRepository(store, db)) { account })
        val tracker = JobTracker()
        // A fixed UTC clock makes each line's timestamp prefix a known constant.
        val history = TimestampedLogStore(Clock.fixed(Instant.parse("2026-12-17T01:02:03Z"), ZoneOffset.UTC))
        val observer = ImportDiagnosticsObserver(history, ConnectivityChecker(context), resolver, tracker.events, Dispatchers.IO)
        // UNDISPATCHED runs the collector up to its first suspension right here, so it is already
        // collecting before the tracker calls below emit.
        val job = CoroutineScope(Dispatchers.IO).launch(start = CoroutineStart.UNDISPATCHED) { observer.collect() }

        tracker.started(1)
        tracker.finish(1, RefreshFailure(RefreshFailureReason.HTTP, httpStatus = 401))
        // A repeated finish for run 1; the count of three lines shows it adds no line of its own.
        tracker.finish(1, RefreshFailure(RefreshFailureReason.HTTP, httpStatus = 401))
        tracker.started(2)
        tracker.fail(2, CancelReason.CANCELLED)
        // A run the phone source manager recorded in the same store is named by its change and host.
        tracker.started(3)
        // Logged for run 3 before it fails, so that run's line is labelled "switch" and uses this
        // URL's host instead of the account's.
        history.log(3, SourceChange.SWITCH, "http://Other.Example:8000/get.php")
        tracker.fail(3, CancelReason.CANCELLED)
        // The observer writes on an IO thread, so the count is read under the store's lock;
        // withTimeout throws if three lines never arrive.
        withTimeout(5_000) { while (synchronized(history) { history.entries.size } < 3) delay(10) }
        job.cancel()

        val lines = synchronized(history) { history.entries.toList() }
        assertEquals(3, lines.size)
        // An HTTP failure maps to code E2 and keeps its status, 401.
        assertTrue(lines[0], lines[0].startsWith("2026-12-17 01:02:03 UTC import outcome=failed code=E2 failure=HTTP http=401 host=panel.example took="))
        assertTrue(lines[1], lines[1].contains(" outcome=cancelled code=CANCELLED failure=CANCELLED host=panel.example took="))
        assertTrue(lines[2], lines[2].contains(" UTC switch outcome=cancelled code=CANCELLED failure=CANCELLED host=other.example took="))
    }
}
