/*
 * Exercises the licence manager and the licence service against the key store that
 * AndroidKeyStoreStandIn installs before each test and removes after it. One test signs a licence
 * with an EC key made on the spot, plants that key as the manager's only trusted entry, stores the
 * licence and then feeds revocation sets to the manager. Another plants unusable keys under the
 * licence alias to see which failures get the key replaced. The last writes an unreadable
 * preferences file and checks that the service reads it as empty and keeps working.
 */
package unnamed

import android.provider.Settings
import android.security.keystore.KeyPermanentlyInvalidatedException
import androidx.test.core.app.ApplicationProvider
import java.security.InvalidKeyException
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.Signature
import java.security.spec.ECGenParameterSpec
import java.util.Base64
import javax.crypto.SecretKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A licence id the revocation feed lists takes this TV's sideload licence out of force. The build trusts
 * no signing key, so the test gives the graph's licence manager a key of its own, made here; the device key store
 * is [AndroidKeyStoreStandIn].
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LicenceRevocationTest {
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        // Puts a fixed ANDROID_ID into secure settings before any device code is read in the test.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
    }

    @After
    fun tearDown() {
        AndroidKeyStoreStandIn.remove()
    }

    @Test
    fun aRevokedIdFromTheFeedRevokesTheStoredLicence() {
        val manager = AppGraphImpl(NavInflater(context, 0)).licenceManager.get() as LicenceManager
        val signer = KeyPairGenerator.getInstance("EC").apply { initialize(ECGenParameterSpec("secp256r1")) }.generateKeyPair()
        // Swaps the manager's private entries list by reflection, so the only key it trusts is
        // this test's public key. That key has id 1 and is given as Base64 of its X.509 encoding.
        LicenceManager::class.java.getDeclaredField("entries").apply { isAccessible = true }
            .set(manager, listOf(PublicKeyEntry(1, Base64.getEncoder().encodeToString(signer.public.encoded))))
        val tv = DeviceCodeGenerator(ResolverHolder(context.contentResolver)).currentCanonical()
        // The kid of 1 matches the entry planted above, and tv carries this device's canonical
        // code from DeviceCodeGenerator.
        val json = """{"v":2,"kid":1,"id":"00000000000000a1","plan":"lifetime","tv":"$tv"}"""
        val payload = Base64.getUrlEncoder().withoutPadding().encodeToString(json.toByteArray())
        // The signature covers the literal prefix and the payload joined by a dot. It is in P1363
        // form, raw r and s of 32 bytes each for P-256, rather than DER. The licence is prefix,
        // payload and signature joined by dots, each part URL-safe Base64 without padding.
        val signature = Signature.getInstance("SHA256withECDSAinP1363Format").apply {
            initSign(signer.private)
            update("IPT1.$payload".toByteArray())
        }.sign()
        val licence = "IPT1.$payload." + Base64.getUrlEncoder().withoutPadding().encodeToString(signature)

        runBlocking(Dispatchers.IO) {
            assertEquals(LicenceOutcome.Stored, manager.submit(licence))
            // A feed that lists only another id leaves the licence active. The state turns to
            // revoked only once the licence's own id, a1, appears.
            manager.updateFeedRevoked(setOf("00000000000000b2"))
            assertTrue(manager.licenceState.value is LicenceStatus.Active)
            manager.updateFeedRevoked(setOf("00000000000000a1"))
        }
        assertTrue(manager.licenceState.value is LicenceStatus.Revoked)
    }

    /**
     * The licence's seal (SendBlock, the first commit's ContinuationAction kind 10): a key that fails the same
     * recoverable way twice (invalidated) is deleted and the licence sealed under a new one; a key that fails otherwise
     * is kept and the store fails.
     */
    @Test
    fun aLicenceKeyThatCanNoLongerSealIsReplacedAndAnyOtherFailureKeepsIt() {
        // Opens the key store registered under AndroidKeyStoreStandIn.NAME. A KeyStore must be
        // loaded before any entry can be read or written.
        val keyStore = KeyStore.getInstance(AndroidKeyStoreStandIn.NAME).apply { load(null) }
        val checker = AppModule.createLicenceService(context)
        // Plants, under the licence alias, a key whose getEncoded throws
        // KeyPermanentlyInvalidatedException.
        keyStore.setKeyEntry("norverio.licence.v1", UnusableKey(KeyPermanentlyInvalidatedException()), null, null)
        runBlocking(Dispatchers.IO) {
            checker.storeLicence("IPT1.stored")
            assertEquals("IPT1.stored", checker.loadState().payload)
        }
        // The store succeeded and the alias no longer holds the planted key, so an invalidated key
        // was replaced.
        assertTrue(keyStore.getKey("norverio.licence.v1", null) !is UnusableKey)

        val broken = UnusableKey(InvalidKeyException())
        keyStore.setKeyEntry("norverio.licence.v1", broken, null, null)
        runBlocking(Dispatchers.IO) {
            // A plain InvalidKeyException comes out as a SourceException with reason OTHER. The
            // inner runBlocking is there because assertThrows takes a blocking lambda and
            // storeLicence suspends.
            assertEquals(KeyFailureReason.OTHER, assertThrows(SourceException::class.java) {
                runBlocking { checker.storeLicence("IPT1.other") }
            }.reason)
        }
        // The very same broken key is still under the alias, so this kind of failure does not
        // delete it.
        assertSame(broken, keyStore.getKey("norverio.licence.v1", null))
    }

    /** An AES key whose use fails with [failure]. */
    private class UnusableKey(private val failure: Exception) : SecretKey {
        override fun getAlgorithm() = "AES"
        override fun getFormat() = "RAW"
        /**
         * Both planted failures are thrown here, where the key's raw bytes are read.
         */
        override fun getEncoded(): ByteArray = throw failure
    }

    @Test
    fun aCorruptLicenceStoreReadsAsNoLicenceAndStaysUsable() {
        // Four 0xFF bytes at the DataStore path for the licence preferences cannot be parsed as a
        // preferences file.
        java.io.File(context.filesDir, "datastore/licence.preferences_pb").apply { parentFile!!.mkdirs() }.writeBytes(byteArrayOf(-1, -1, -1, -1))
        val checker = AppModule.createLicenceService(context)
        runBlocking(Dispatchers.IO) {
            val state = checker.loadState()
            assertEquals(null, state.payload)
            assertEquals(emptySet<String>(), state.extraRevoked + state.extraRevokedKeys)
            // A write after the corrupt read succeeds and reads back, so the store stays usable.
            checker.saveSecondaryIds(setOf("00000000000000a1"))
            assertEquals(setOf("00000000000000a1"), checker.loadState().extraRevoked + checker.loadState().extraRevokedKeys)
        }
    }
}
