package unnamed

import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import java.security.KeyPairGenerator
import java.security.Signature
import java.security.spec.ECGenParameterSpec
import java.util.Base64
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A licence id the revocation feed lists takes this TV's sideload licence out of force (J28/J29). The build trusts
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
        LicenceManager::class.java.getDeclaredField("entries").apply { isAccessible = true }
            .set(manager, listOf(PublicKeyEntry(1, Base64.getEncoder().encodeToString(signer.public.encoded))))
        val tv = DeviceCodeGenerator(ResolverHolder(context.contentResolver)).currentCanonical()
        val json = """{"v":2,"kid":1,"id":"00000000000000a1","plan":"lifetime","tv":"$tv"}"""
        val payload = Base64.getUrlEncoder().withoutPadding().encodeToString(json.toByteArray())
        val signature = Signature.getInstance("SHA256withECDSAinP1363Format").apply {
            initSign(signer.private)
            update("IPT1.$payload".toByteArray())
        }.sign()
        val licence = "IPT1.$payload." + Base64.getUrlEncoder().withoutPadding().encodeToString(signature)

        runBlocking(Dispatchers.IO) {
            assertEquals(LicenceOutcome.Stored, manager.submit(licence))
            manager.updateFeedRevoked(setOf("00000000000000b2"))
            assertTrue(manager.licenceState.value is LicenceStatus.Active)
            manager.updateFeedRevoked(setOf("00000000000000a1"))
        }
        assertTrue(manager.licenceState.value is LicenceStatus.Revoked)
    }

    @Test
    fun aCorruptLicenceStoreReadsAsNoLicenceAndStaysUsable() {
        java.io.File(context.filesDir, "datastore/licence.preferences_pb").apply { parentFile!!.mkdirs() }.writeBytes(byteArrayOf(-1, -1, -1, -1))
        val checker = AppModule.createLicenceService(context)
        runBlocking(Dispatchers.IO) {
            val state = checker.loadState()
            assertEquals(null, state.payload)
            assertEquals(emptySet<String>(), state.extraRevoked + state.extraRevokedKeys)
            checker.saveSecondaryIds(setOf("00000000000000a1"))
            assertEquals(setOf("00000000000000a1"), checker.loadState().extraRevoked + checker.loadState().extraRevokedKeys)
        }
    }
}
