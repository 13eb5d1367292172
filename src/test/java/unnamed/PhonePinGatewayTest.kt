/*
 * Builds the app graph under Robolectric and takes the pin member of its phone gateways, then
 * checks two behaviours. With no PIN stored, the first lookupItem call stores its PIN and returns
 * true, and a later call with another PIN returns false. The graph's PinGate then answers isLocked
 * true only for the stored PIN. After two sources are written with encrypted credentials,
 * matchesAll returns true only when a correct password proof is given for each source id.
 */
package unnamed

import androidx.work.testing.WorkManagerTestInitHelper
import androidx.test.core.app.ApplicationProvider
import app.norverio.core.data.db.NorverioDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The phone's PIN gateway as the app's graph hands it to the phone routes: a first PIN set from the phone is
 * the one the TV's PIN gate accepts and is not overwritten by a second one, and a forgotten PIN's reset needs the
 * credential of every stored source.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PhonePinGatewayTest {
    /**
     * The test WorkManager is initialized in the also block, right after the graph object is
     * constructed and before any test uses it.
     */
    private val graph = AppGraphImpl(NavInflater(ApplicationProvider.getApplicationContext(), 0)).also { WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext()) }
    private lateinit var db: NorverioDatabase

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        db = graph.databaseProvider.get() as NorverioDatabase
    }

    @After
    fun tearDown() {
        db.close()
        AndroidKeyStoreStandIn.remove()
    }

    /**
     * A getter, so each use asks the graph's provider again instead of holding one instance.
     */
    private val pin get() = (graph.phoneGateways.get() as PhoneGateways).pin as SyncRepository2

    @Test
    fun aFirstPinFromThePhoneIsTheOneTheTvAcceptsAndIsNotOverwritten() = runBlocking {
        assertFalse(pin.hasValue())
        // Stores 1234 as the first PIN; the 9999 call after it returns false and leaves 1234
        // stored.
        assertTrue(pin.lookupItem("1234"))
        assertFalse(pin.lookupItem("9999"))
        assertTrue(pin.hasValue())
        val gate = graph.pinGate.get() as PinGate
        // isLocked answers false for 9999 and true for the stored 1234.
        assertFalse(gate.isLocked("9999"))
        assertTrue(gate.isLocked("1234"))
    }

    @Test
    fun aForgottenPinResetNeedsEverySourcesCredential() = runBlocking(Dispatchers.IO) {
        val keys = graph.catalogueKeyProvider.get() as CatalogueKeyProvider
        for ((id, source) in listOf(1L to FailureValue("panel.invalid", "me", "secret", null, null),
                2L to FailureValue("panel.invalid", "kid", "other", null, null))) {
            // The catalogue key provider turns each source's credentials into encrypted columns.
            // The row is inserted with the catalogue key the database already holds, if any, and
            // otherwise with a newly derived one.
            val row = keys.resolveSources(source, false)
            val catalogueKey = DaoHolder(db).queryBytes() as ByteArray? ?: keys.deriveSessionKey()
            DatabaseCalls.execute(db, false, true, InsertSourceStatement(id, row.type, row.server, row.usernameEnc, row.passwordEnc,
                row.playlistUrlEnc, row.epgUrlEnc, catalogueKey, null, row.userAgentEnc))
        }
        // This padded password is expected to match source 1's stored "secret", as the first
        // matchesAll check asserts.
        val password = ProofEntry(1L, ProofKind.PASSWORD, " secret ")
        val second = ProofEntry(2L, ProofKind.PASSWORD, "other")

        // Two sources are stored, so a reset needs a proof for each.
        assertEquals(2, pin.countItems())
        assertTrue(pin.matchesAll(listOf(second, password)))
        // Refused: a proof for only one source, a wrong password for source 1, and the right
        // passwords swapped between the two ids.
        assertFalse(pin.matchesAll(listOf(password)))
        assertFalse(pin.matchesAll(listOf(ProofEntry(1L, ProofKind.PASSWORD, "guess"), second)))
        assertFalse(pin.matchesAll(listOf(ProofEntry(1L, ProofKind.PASSWORD, "other"), ProofEntry(2L, ProofKind.PASSWORD, "secret"))))
    }
}
