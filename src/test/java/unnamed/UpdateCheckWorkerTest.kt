package unnamed

import android.app.Application
import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.workDataOf
import app.norverio.update.UpdateCheckWorker
import java.io.File
import java.time.Clock
import java.util.function.Supplier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * J29: the background check stores a manifest newer than the installed version and the update
 * manager, observing that store, offers it; a manifest at the installed version is not offered.
 * The update host is a local server: the HTTP client the checker is given sends every request there.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UpdateCheckWorkerTest {
    @get:Rule
    val folder = TemporaryFolder()

    private val server = MockWebServer()
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    @After
    fun tearDown() {
        scope.cancel()
        server.shutdown()
    }

    @Test
    fun aNewerManifestIsOfferedAndOneAtTheInstalledVersionWithdrawsIt() = runBlocking {
        val hash = "0123456789abcdef".repeat(4)
        var versionCode = 1030001L
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.requestUrl?.encodedPath) {
                "/update.json" -> MockResponse().setBody(
                    """{"versionCode":$versionCode,"versionName":"1.3.1","url":"https://updates.example/a.apk","sha256":"$hash"}""",
                )
                "/revoked.json" -> MockResponse().setBody("""{"v":1,"revoked":[]}""")
                else -> MockResponse().setResponseCode(404)
            }
        }
        server.start()
        // Every request the update code makes goes to the local server, whatever host it names.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request()
            chain.proceed(request.newBuilder().url(server.url(request.url.encodedPath)).build())
        }.build()
        val context = ApplicationProvider.getApplicationContext<Context>()
        // A sideloaded install: no installer recorded.
        shadowOf(context.packageManager).setInstallSourceInfo(context.packageName, null, null)
        val store = RemoteConfigFetcher(
            PreferenceDataStoreFactory.create(scope = scope) { File(folder.root, "update.preferences_pb") },
        )
        val checker = UpdateChecker(Supplier { client }, store, { true }, Clock.systemUTC(), { UpdateMetadata }, Dispatchers.IO, { })
        val feed = RevocationSync(Supplier { client }, { UpdateMetadata }, Dispatchers.IO, { })
        val scheduler = UpdateScheduler(context, {}, InstallerChecker(context), Clock.systemUTC())
        val manager = UpdateManager(
            store, InstallerChecker(context), ApkInstaller({ client }, folder.newFolder(), Dispatchers.IO, ApkVerifier(context)),
            LauncherContext(context), { UpdateMetadata }, AppScope(scope.coroutineContext),
        )

        assertEquals(ListenableWorker.Result.success(), worker(context, checker, feed, scheduler).doWork())
        val offered = withTimeout(10_000) { manager.mutableInstallState.first { it is Available } } as Available
        assertEquals(1030001L, offered.manifest.versionCode)

        versionCode = 1030000L
        assertEquals(ListenableWorker.Result.success(), worker(context, checker, feed, scheduler).doWork())
        withTimeout(10_000) { manager.mutableInstallState.first { it == IdleState } }
        assertTrue(server.requestCount >= 2)
    }

    /** A forced check, built the way WorkManager builds the worker through a factory. */
    private fun worker(context: Context, checker: UpdateChecker, feed: RevocationSync, scheduler: UpdateScheduler) =
        TestListenableWorkerBuilder<UpdateCheckWorker>(context)
            .setInputData(workDataOf("only_if_stale" to false))
            .setWorkerFactory(object : WorkerFactory() {
                override fun createWorker(c: Context, name: String, params: WorkerParameters): ListenableWorker =
                    UpdateCheckWorker(c, params, checker, feed, scheduler)
            })
            .build()
}
