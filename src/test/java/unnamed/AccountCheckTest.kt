package unnamed

import app.norverio.core.data.db.NorverioDatabase
import java.time.Clock
import java.time.Instant
import java.time.ZoneOffset
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The Xtream account check against a panel on localhost: each refusal maps to the outcome the player acts on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AccountCheckTest {
    private val server = MockWebServer()
    private lateinit var db: NorverioDatabase

    @Before
    fun setUp() {
        server.start()
        db = GuideQueriesTest.open("account-check-test.db")
        Coroutines.performBlocking(db, false, true,
            InsertSourceStatement(1, "xtream", "localhost", null, null, null, null, null, byteArrayOf(1), null))
    }

    @After
    fun tearDown() {
        server.shutdown()
        db.close()
    }

    private fun check(visibility: VisibilityState, body: MockResponse): Any? {
        server.enqueue(body)
        val source = FailureValue("localhost:" + server.port, "me", "pw", null, null)
        val stored = StoredSource(source, null, emptyList<String>(), null, null, 1L, null, false, null)
        val repository = DetailsRepository({ stored }, ContentClient(DatabaseHandle(OkHttpClient()), 0),
            Dispatchers.IO, Clock.fixed(Instant.ofEpochSecond(1_600_000_000L), ZoneOffset.UTC), DaoHolder(db), visibility)
        return runBlocking { repository.refresh() }
    }

    @Test
    fun refusalsMapToTheirOutcomes() {
        val visibility = VisibilityState()
        assertEquals(LoginRefused, check(visibility, MockResponse().setResponseCode(401)))
        assertEquals(ProviderBlocked, check(visibility, MockResponse().setResponseCode(403)))
        assertEquals(AccountCheckFailed, check(visibility, MockResponse().setResponseCode(500)))

        // All connections taken: in use elsewhere; the expiry read is stored on the source.
        val inUse = "{\"user_info\":{\"auth\":1,\"status\":\"Active\",\"exp_date\":\"1700000000\",\"max_connections\":\"1\",\"active_cons\":\"1\"}}"
        assertEquals(SubscriptionInUse, check(visibility, MockResponse().setBody(inUse)))
        val stored = Coroutines.performBlocking(db, true, false, { connection: Database2 ->
            connection.prepare("SELECT expires_at FROM source WHERE id = 1").use { it.moveToNext(); it.getLong(0) }
        })
        assertEquals(1_700_000_000_000L, stored)

        // An expired account is refused and raises the expired flag.
        val expired = "{\"user_info\":{\"auth\":1,\"status\":\"Expired\"}}"
        assertEquals(LoginRefused, check(visibility, MockResponse().setBody(expired)))
        assertTrue(visibility.visibleFlag.value as Boolean)
        assertTrue(check(visibility, MockResponse().setBody(inUse.replace("\"active_cons\":\"1\"", "\"active_cons\":\"0\""))) is AccountActive)
        assertEquals(false, visibility.visibleFlag.value)
    }

    /**
     * Home's notice from the check's outcome and the network's check state, in PlayerStateCollector's order: offline
     * (no network, or one not validated while the panel can't be reached), then an ended subscription (another stored
     * source to switch to, or the phone), then a refused sign-in, then an unreachable panel.
     */
    @Test
    fun homeNoticeFollowsTheCollectorsOrder() = runBlocking {
        val one: suspend () -> Int = { 1 }
        val two: suspend () -> Int = { 2 }
        assertEquals(HomeNotice.Offline, noticeOf(ValidationState.NONE, LoginRefused, true, two))
        assertEquals(HomeNotice.Offline, noticeOf(ValidationState.UNVALIDATED, AccountCheckFailed, false, one))
        assertEquals(HomeNotice.SubscriptionEnded, noticeOf(ValidationState.UNVALIDATED, LoginRefused, true, two))
        assertEquals(HomeNotice.SubscriptionEndedPhone, noticeOf(ValidationState.VALIDATED, LoginRefused, true, one))
        assertEquals(HomeNotice.LoginRefused, noticeOf(ValidationState.UNVALIDATED, LoginRefused, false, two))
        assertEquals(HomeNotice.Unreachable, noticeOf(ValidationState.VALIDATED, AccountCheckFailed, false, one))
        assertNull(noticeOf(ValidationState.VALIDATED, AccountActive(), false, one))
    }
}
