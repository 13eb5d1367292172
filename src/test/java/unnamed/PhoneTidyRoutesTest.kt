package unnamed

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.sqlite.SQLiteStatement
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import app.norverio.core.data.db.NorverioDatabase
import io.ktor.server.application.ApplicationCallPipeline
import io.ktor.server.application.call
import io.ktor.server.routing.RoutingNode
import java.io.File
import java.net.InetAddress
import java.time.Clock
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/**
 * The channel moves' phone side through the route table with the graph's tidy gateway (SyncPair), on a paired session put in place
 * as PhoneRouteTableTest does: a user category is made in a country of the active source (a second with the same name
 * is refused, as is a thirteenth in the country) and renamed; a category moved into it (/tidy/move) is stored and shows on Home under it (also after a refresh), a moved category is listed
 * per country and section with its labels in the phone's language (SectionLoader) and sent back (its channels with it), alone or with all of its country's (a back with
 * neither "subject" nor a JSON true "all" is refused); deleting the category sends back what was moved into it; each action is logged with its section and outcome, and
 * none runs while an import does.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PhoneTidyRoutesTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun thePhoneMakesRenamesAndSendsBackCategoriesOfTheActiveSource() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        AndroidKeyStoreStandIn.install()
        val graph = AppGraphImpl(NavInflater(context, 0))
        val database = graph.databaseProvider.get() as NorverioDatabase
        val playlist = MockWebServer()
        playlist.enqueue(MockResponse().setBody("#EXTM3U\n#EXTINF:-1 tvg-country=\"DE\" group-title=\"News\",One\nhttp://streams.invalid/1.ts\n"))
        playlist.start()
        val batch = graph.batchSource.get() as BatchSource
        val source = PlaylistSource(playlist.url("/list.m3u").toString(), null, null)
        runBlocking { BatchSource.startImport(batch, source, ConnectTask(batch, source, null)).let { batch.lastJob!!.join() } }
        val country = runBlocking(Dispatchers.IO) {
            database.query("SELECT code FROM country LIMIT 1", null).use { it.moveToFirst(); it.getString(0) }
        }

        val pairing = graph.pairingRequestData.get() as PairingRequestData
        val session = pairing.store.newPairing().title
        synchronized(pairing.store.lock) { pairing.store.current()!!.position = pairing.store.clock.millis() }
        val routes = object : Invokable {
            override fun invoke(routing: Any?): Any? {
                (routing as RoutingNode).intercept(ApplicationCallPipeline.Plugins) {
                    call.attributes.put(phoneGatewaysKey, pairing.gateways)
                    call.attributes.put(pairingSessionKey, PairingSessionHandle(pairing.store, session))
                }
                return TaskDispatcher6(pairing, 27.toByte()).invoke(routing)
            }
        }
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        val settings = PreferenceDataStoreFactory.create(scope = scope) { File(folder.root, "server.preferences_pb") }
        val loopback = InetAddress.getLoopbackAddress()
        val running = runBlocking {
            LocalServerController({ loopback }, PortStore(settings), scope, routes, settings, pairing.store).startServer(loopback)!!
        }
        val client = OkHttpClient()
        val api = "http://127.0.0.1:${running.port}/api/$session"
        fun call(path: String, body: String?, language: String? = null): Pair<Int, String> {
            val request = Request.Builder().url("$api$path").apply { if (language != null) header("Accept-Language", language) }
                .apply { if (body != null) post(body.toRequestBody("application/json".toMediaType())) }.build()
            return client.newCall(request).execute().use { it.code to it.body!!.string() }
        }
        try {
            val made = call("/tidy/category", "{\"country\":\"$country\",\"name\":\"Late  night\"}")
            assertEquals(200 to "{\"id\":1,\"key\":\"${CategoryKeys.userCategoryKey(1L)}\"}", made)
            assertEquals(409 to "{\"reason\":\"name\"}", call("/tidy/category", "{\"country\":\"$country\",\"name\":\"late night\"}"))
            assertEquals(400 to "{\"field\":\"country\"}", call("/tidy/category", "{\"country\":\"zz\",\"name\":\"Other\"}"))
            assertEquals(204, call("/tidy/category/rename", "{\"id\":1,\"name\":\"Evening\"}").first)
            val names = runBlocking(Dispatchers.IO) {
                database.query("SELECT name FROM user_category", null).use { it.moveToFirst(); it.getString(0) }
            }
            assertEquals("Evening", names)

            // The phone moves the source's "News" into the user category (a target the country doesn't have is refused).
            val key = CategoryKeys.userCategoryKey(1L)
            assertEquals(400 to "{\"field\":\"target\"}", call("/tidy/move", "{\"country\":\"$country\",\"subject\":\"News\",\"target\":\"~user:9\"}"))
            assertEquals(200, call("/tidy/move", "{\"country\":\"$country\",\"subject\":\"News\",\"target\":\"$key\"}").first)
            val row = runBlocking(Dispatchers.IO) {
                database.query("SELECT country_code, subject_key, target_key, subject_canonical, moved_at FROM user_move", null).use {
                    it.moveToFirst(); listOf(it.getString(0), it.getString(1), it.getString(2), it.getString(3), it.getString(4))
                }
            }
            assertEquals(listOf(country, "News", key, "news"), row.take(4))
            // The move shows on Home: the country's tabs list the source's "News" channel under "Evening", and no "News".
            runBlocking { (graph.userRepository.get() as Repository).saveCountryPick(country, "", country) }
            val home = runBlocking {
                withTimeout(10_000) { (graph.homeViewModel.get() as HomeViewModel).uiState.first { (it as HomeUiState).country?.code == country } as HomeUiState }
            }
            val tabs = BrowseLabelMapper(context.resources, Locale.ENGLISH)
                .buildPage(home.country, home, graph.clock.get() as Clock, null, null).tabs.map { it as HomeTab }
            assertEquals(listOf("Evening" to listOf("One")), tabs.filter { !it.isAll && !it.isFavourites }
                .map { tab -> tab.name to (0 until tab.row.size()).map { (tab.row.get(it) as HomeChannel).name } })
            // A refresh of the source makes the move again on the new catalogue.
            playlist.enqueue(MockResponse().setBody("#EXTM3U\n#EXTINF:-1 tvg-country=\"DE\" group-title=\"News\",One\nhttp://streams.invalid/1.ts\n"))
            val importer = graph.evictorProvider.get() as ChannelImporter
            runBlocking { importer.refresh(null, importer.generation.incrementAndGet()) }
            val category = runBlocking(Dispatchers.IO) {
                database.query("SELECT c.name FROM channel ch JOIN category c ON c.id = ch.category_id", null).use { it.moveToFirst(); it.getString(0) }
            }
            assertEquals(key, category)
            val sourceFp = runBlocking { (graph.syncRepository.get() as SyncRepository).getProfileKey()!! }
            fun insertMove() = runBlocking { Coroutines.performSuspending(database, false, true, { connection: Any? ->
                (connection as Database2).prepare("INSERT INTO user_move VALUES (?, 'live', ?, 'News', ?, 'news', 5)").use { statement: SQLiteStatement ->
                    statement.bindBlob(1, sourceFp)
                    statement.bindText(2, country)
                    statement.bindText(3, CategoryKeys.userCategoryKey(1L))
                    statement.step()
                }
            }) }
            // The moved list (SectionLoader) labels a country's moves in the phone's language: the built-in category by
            // its canonical key, the user category by its name; a film tab move shows in the film section alone.
            val moved = "/tidy/moved?country=$country"
            assertEquals(200 to "{\"moved\":[{\"subject\":\"News\",\"label\":\"Nachrichten\",\"target\":\"$key\",\"targetLabel\":\"Evening\"}]}",
                call(moved, null, "de-DE"))
            assertEquals("action=moved section=live count=1", ShadowLog.getLogsForTag("NorveRio/PhoneTidy").last().msg)
            runBlocking { Coroutines.performSuspending(database, false, true, { connection: Any? ->
                (connection as Database2).prepare("INSERT INTO user_move VALUES (?, 'film', ?, 'religion', 'other', NULL, 7)").use { statement: SQLiteStatement ->
                    statement.bindBlob(1, sourceFp)
                    statement.bindText(2, country)
                    statement.step()
                }
            }) }
            assertEquals(200 to "{\"moved\":[{\"subject\":\"religion\",\"label\":\"Religion\",\"target\":\"other\",\"targetLabel\":\"Other\"}]}",
                call("$moved&section=film", null))
            assertEquals(200 to "{\"moved\":[]}", call("$moved&section=series", null))
            assertEquals(400 to "{\"field\":\"section\"}", call("$moved&section=music", null))
            assertEquals(400 to "{\"field\":\"country\"}", call("/tidy/moved", null))
            assertEquals(400 to "{\"field\":\"subject\"}", call("/tidy/back", "{\"country\":\"$country\"}"))
            assertEquals(204, call("/tidy/back", "{\"country\":\"$country\",\"subject\":\"News\"}").first)
            // Its channel is back in "News".
            assertEquals("News", runBlocking(Dispatchers.IO) {
                database.query("SELECT c.name FROM channel ch JOIN category c ON c.id = ch.category_id", null).use { it.moveToFirst(); it.getString(0) }
            })
            assertEquals(200 to "{\"moved\":[]}", call(moved, null))
            insertMove()
            assertEquals(400 to "{\"field\":\"all\"}", call("/tidy/back", "{\"country\":\"$country\",\"all\":\"true\"}"))
            assertEquals(204, call("/tidy/back", "{\"country\":\"$country\",\"all\":true}").first)
            assertEquals(200 to "{\"moved\":[]}", call(moved, null))

            // Deleting the category sends back what was moved into it.
            insertMove()
            assertEquals(400 to "{\"field\":\"id\"}", call("/tidy/category/delete", "{\"id\":\"one\"}"))
            assertEquals(200, call("/tidy/category/delete", "{\"id\":\"1\"}").first)
            assertEquals(404, call("/tidy/category/delete", "{\"id\":\"1\"}").first)
            assertEquals(200 to "{\"moved\":[]}", call(moved, null))
            // The gateway's run (UiSuspendTask kind 3) logs each action with its section and outcome.
            val log = ShadowLog.getLogsForTag("NorveRio/PhoneTidy").map { it.msg }
            assertEquals(listOf("action=delete section=live outcome=DONE", "action=delete section=live outcome=NOT_FOUND"),
                log.filter { it.startsWith("action=delete") })
            // A country keeps twelve user categories; a taken name is refused as such even then (the run logs the create's outcome).
            for (n in 1..12) assertEquals(200, call("/tidy/category", "{\"country\":\"$country\",\"name\":\"Cat $n\"}").first)
            assertEquals(409 to "{\"reason\":\"name\"}", call("/tidy/category", "{\"country\":\"$country\",\"name\":\"cat  1\"}"))
            assertEquals(409 to "{\"reason\":\"name\"}", call("/tidy/category", "{\"country\":\"$country\",\"name\":\"Cat 13\"}"))
            assertEquals(listOf("MarkerAdded", "AlreadyExists", "NotAdded"), ShadowLog.getLogsForTag("NorveRio/PhoneTidy").map { it.msg }
                .filter { it.startsWith("action=category") }.map { it.substringAfter("outcome=") }.takeLast(3))
            // While an import runs the action is skipped: 409 {"reason":"import"}.
            playlist.enqueue(MockResponse().setBody("#EXTM3U\n").setHeadersDelay(2, TimeUnit.SECONDS))
            runBlocking {
                BatchSource.startImport(batch, source, ConnectTask(batch, source, null))
                withTimeout(5_000) { while (!batch.isBusy()) delay(10) }
            }
            assertEquals(409 to "{\"reason\":\"import\"}", call("/tidy/category", "{\"country\":\"$country\",\"name\":\"Late\"}"))
            assertEquals("action=category section=live outcome=busy", ShadowLog.getLogsForTag("NorveRio/PhoneTidy").last().msg)
            runBlocking { batch.lastJob!!.join() }
        } finally {
            running.server.stop()
            scope.cancel()
            database.close()
            playlist.shutdown()
            AndroidKeyStoreStandIn.remove()
        }
    }
}
