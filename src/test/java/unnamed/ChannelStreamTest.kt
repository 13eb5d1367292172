/*
 * Checks the live category tabs ChannelRepository streams for a playlist imported end to end, plus
 * filterEvents on its own and one title-parsing case. The lazy graph installs the key store, sets
 * up the test work manager and builds the app graph; db is taken from that graph. importPlaylist
 * serves an M3U body from MockWebServer and waits for the batch source's last job. The first test
 * collects the stream into an unlimited channel and uses until to skip emissions until one
 * matches, then hides channels through the user repository and waits for the tabs to follow.
 */
package unnamed

import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import app.norverio.core.data.db.NorverioDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Home's category tabs as ChannelRepository's live flow gives them over an imported playlist: one read per
 * table change, merged by FetchEventsContinuation (filterEvents, then the adult tab).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ChannelStreamTest {
    /**
     * Lazy, so this setup runs on first use inside the test. close undoes the key store install
     * after closing the database.
     */
    private val graph by lazy {
        AndroidKeyStoreStandIn.install()
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        AppGraphImpl(NavInflater(ApplicationProvider.getApplicationContext(), 0))
    }
    private val db by lazy { graph.databaseProvider.get() as NorverioDatabase }

    @After
    fun close() {
        db.close()
        AndroidKeyStoreStandIn.remove()
    }

    /** Imports a German playlist (News: One, Two; Sport: Three; Adult: Four, Five) as the active source. */
    private fun importPlaylist() {
        val playlist = MockWebServer()
        val lines = listOf("News" to "One", "News" to "Two", "Sport" to "Three", "Adult" to "Four", "Adult" to "Five")
        // Each pair becomes an EXTINF entry with country DE and the group as its category. The
        // index only keeps the stream URLs distinct.
        playlist.enqueue(MockResponse().setBody("#EXTM3U\n" + lines.withIndex().joinToString("") { (i, line) ->
            "#EXTINF:-1 tvg-country=\"DE\" group-title=\"${line.first}\",${line.second}\nhttp://streams.invalid/$i.ts\n"
        }))
        playlist.start()
        val batch = graph.batchSource.get() as BatchSource
        val source = PlaylistSource(playlist.url("/list.m3u").toString(), null, null)
        // startImport launches the import, and joining lastJob blocks until it has finished.
        runBlocking { BatchSource.startImport(batch, source, ConnectTask(batch, source, null)).let { batch.lastJob!!.join() } }
        playlist.shutdown()
    }

    /**
     * Returns column 0 of the first row, with the query run on the IO dispatcher.
     */
    private fun query(sql: String): String =
        runBlocking(Dispatchers.IO) { db.query(sql, null).use { it.moveToFirst(); it.getString(0) } }

    /**
     * Takes emissions in order, discarding any that fail done, and throws once 20 seconds pass
     * without a match. until { true } simply takes the first emission.
     */
    private suspend fun Channel<List<FetchConfig>>.until(done: (List<FetchConfig>) -> Boolean): List<FetchConfig> =
        withTimeout(20_000) {
            var tabs = receive()
            while (!done(tabs)) tabs = receive()
            tabs
        }

    @Test
    fun theImportsCategoriesComeWithTheAdultTabLastAndFollowEachHide() = runBlocking {
        importPlaylist()
        // Reads the country code as the import stored it and passes that to every stream call.
        val country = query("SELECT country_code FROM channel WHERE name = 'One'")
        val repository = graph.channelRepository.get() as ChannelRepository
        // Unlimited capacity means send never suspends the collector while the test waits.
        val updates = Channel<List<FetchConfig>>(Channel.UNLIMITED)
        val watching = launch(Dispatchers.IO) { repository.observeChannelStream(7L, country, true).collect { updates.send(it) } }
        try {
            val tabs = updates.until { true }
            assertEquals(listOf("News", "Sport", ChannelRepository.label), tabs.map { it.name })
            assertEquals(listOf(2, 1, 2), tabs.map { it.count })
            val adult = tabs.last()
            // The adult tab has id -2, the country as its key, the ADULT rating, the 7 given to
            // the stream as timeOverride, and no label.
            assertEquals(listOf(-2L, country, AgeRating.ADULT, 7L, null), listOf(adult.id, adult.key, adult.rating, adult.timeOverride, adult.label))
            // Without adult channels let through, no adult tab is read.
            assertEquals(listOf("News", "Sport"), repository.observeChannelStream(7L, country, false).first().map { it.name })

            // Each hide is a table change: the adult tab counts what is left, and goes once nothing is.
            val user = graph.userRepository.get() as Repository
            user.hideEntry("channel", query("SELECT `key` FROM channel WHERE name = 'Four'"))
            // Hiding Four leaves only Five, so the adult count drops from 2 to 1.
            assertEquals(1, updates.until { it.last().count == 1 }.last().count)
            user.hideEntry("channel", query("SELECT `key` FROM channel WHERE name = 'Five'"))
            assertEquals(listOf("News", "Sport"), updates.until { it.size == 2 }.map { it.name })
        } finally {
            // Cancelling in finally stops the collector even when an assertion fails.
            watching.cancel()
        }
    }

    @Test
    fun userCategoriesLeadInTheUsersOrderAndAnAdultRatedCategoryIsLeftToItsOwnTab() {
        val fp = byteArrayOf(1)
        val early = CategoryKeys.userCategoryKey(10L)
        val late = CategoryKeys.userCategoryKey(20L)
        val fetched = listOf(
            CategoryCount(1L, "de", "news", "News", 0, 3),
            CategoryCount(2L, "de", "adult", "XXX", 1, 2),
            CategoryCount(3L, "de", null, late, 2, 1),
            CategoryCount(4L, "de", null, "Regional", 3, 1),
            CategoryCount(5L, "de", null, early, 4, 1),
            CategoryCount(6L, "de", null, CategoryKeys.userCategoryKey(99L), 5, 1),
        )
        val users = listOf(CacheEntry2(fp, "live", 10L, "de", "Mine", 1L), CacheEntry2(fp, "live", 20L, "de", "Later", 2L))

        // In the expected result, the user keys move to the front in the users' order (10, then
        // 20), although fetched lists them at sort 4 and 2. The adult row is dropped, and so is
        // key 99, which has no user entry.
        val tabs = ChannelRepository.filterEvents(fetched, users, 9L)

        assertEquals(listOf(early, late, "News", "Regional"), tabs.map { it.name })
        assertEquals(listOf("Mine", "Later", null, null), tabs.map { it.label })
        assertEquals(listOf(null, null, AgeRating.NEWS, null), tabs.map { it.rating })
    }

    @Test
    fun aTitleAfterAnUnquotedAttributeKeepsItsComma() {
        val playlist = MockWebServer()
        // The unquoted tvg-id=one ends at the first comma, and everything after it, ZDF,HD, is the
        // title.
        playlist.enqueue(MockResponse().setBody("#EXTM3U\n#EXTINF:-1 tvg-id=one,ZDF,HD\nhttp://streams.invalid/1.ts\n"))
        playlist.start()
        val batch = graph.batchSource.get() as BatchSource
        val source = PlaylistSource(playlist.url("/list.m3u").toString(), null, null)
        runBlocking { BatchSource.startImport(batch, source, ConnectTask(batch, source, null)).let { batch.lastJob!!.join() } }
        playlist.shutdown()
        assertEquals("ZDF,HD", query("SELECT name FROM channel"))
    }
}
