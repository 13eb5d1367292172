package unnamed

import android.database.SQLException
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import app.norverio.core.data.db.NorverioDatabase
import app.norverio.ingest.importer.RefreshWorker
import com.sun.net.httpserver.HttpServer
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Clock
import java.time.Instant
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Live TV and catch-up through the graph: the watching screen's view model, built as ComponentFactory's WatchingViewModel case
 * builds it from the graph, over a playlist imported by the refresh worker and streams served here. Zapping down moves
 * to the next channel of the line-up and plays its stream; a programme in the channel's archive window plays from the
 * catch-up address TimeshiftUrlBuilder builds (its utc/lutc shift, or the playlist's appended template with its
 * placeholders filled), as does one chosen in the guide, and live paused and played again (GuideHost's choice); then the rules
 * those rest on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WatchingTest {
    private val graph = AppGraphImpl(NavInflater(ApplicationProvider.getApplicationContext(), 0))
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private val requested = CopyOnWriteArrayList<String>()
    private val news = SearchRequest("de", "News")
    private lateinit var db: NorverioDatabase
    private var playlist = ""
    private var stream = TsSample.bytes()
    private val local get() = "http://127.0.0.1:${server.address.port}"
    private val zap get() = graph.zapController.get() as ZapController

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        db = graph.databaseProvider.get() as NorverioDatabase
        server.createContext("/") { exchange ->
            val body = if (exchange.requestURI.path == "/list.m3u") playlist.toByteArray() else stream
            if (exchange.requestURI.path != "/list.m3u") requested.add(exchange.requestURI.toString())
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.write(body)
            exchange.close()
        }
        server.start()
    }

    @After
    fun tearDown() {
        zap.releaseAll()
        db.close()
        server.stop(0)
        AndroidKeyStoreStandIn.remove()
    }

    /** Imports the playlist entries (M3U lines after the header) as the active source's; the News channels. */
    private fun import(entries: String): List<ChannelInfo2> {
        playlist = "#EXTM3U\n$entries"
        val keys = graph.catalogueKeyProvider.get() as CatalogueKeyProvider
        runBlocking(Dispatchers.IO) {
            val row = keys.resolveSources(PlaylistSource("$local/list.m3u", null, null), false)
            val id = DaoHolder.insertIfBelow(DaoHolder(db), 10, row.type, row.server, row.usernameEnc, row.passwordEnc,
                row.playlistUrlEnc, row.epgUrlEnc, null, row.userAgentEnc, keys::deriveSessionKey)
            (graph.apiClient.get() as ApiClient).setActiveSourceId(id)
        }
        val worker = TestListenableWorkerBuilder.from(ApplicationProvider.getApplicationContext(), RefreshWorker::class.java)
            .setWorkerFactory(GraphWorkerFactory(graph.workerFactories())).build()
        assertEquals(ListenableWorker.Result.Success::class.java, runBlocking { worker.doWork() }.javaClass)
        val content = graph.contentRepository.get() as ContentRepository
        @Suppress("UNCHECKED_CAST")
        return runBlocking { content.resolveRequest(news, System.currentTimeMillis()).loadPageRange(0, 10) } as List<ChannelInfo2>
    }

    /** The watching screen's view model on [channel] of the News list, as the navigation's arguments open it. */
    private fun watching(channel: ChannelInfo2, vararg extra: Pair<String, Any?>, clock: Clock = graph.clock.get() as Clock): WatchingViewModel {
        val args = SavedStateHandle(mapOf("channel" to channel.key, "list" to news.key(), "rankedAt" to System.currentTimeMillis()) + extra)
        return WatchingViewModel(zap, graph.guideRepository.get() as GuideRepository, graph.channelRepository.get() as ChannelRepository,
            graph.userRepository.get() as Repository, graph.contentRepository.get() as ContentRepository, clock,
            Dispatchers.IO, args, graph.frameCapture.get() as StoppedFrameCapture, graph.parentalGuard.get() as CacheCleaner)
    }

    private fun idle(ms: Long, until: () -> Boolean = { false }): Boolean {
        val deadline = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            if (until()) return true
            Thread.sleep(20L)
        }
        return false
    }

    private fun playing(): String? = zap.player.exoPlayer?.currentMediaItem?.localConfiguration?.uri?.toString()

    private fun awaitPlaying(uri: String) {
        if (!idle(20_000L) { playing() == uri && zap.current().phase is LiveState && !zap.current().buffering }) {
            throw AssertionError("not playing $uri: ${playing()}, ${zap.current().phase}, requested $requested")
        }
    }

    @Test
    fun zapDownMovesToTheNextChannelOfTheLineUpAndPlaysIt() {
        val channels = import(
            "#EXTINF:-1 tvg-country=\"DE\" group-title=\"News\",One\n$local/one.ts\n" +
                "#EXTINF:-1 tvg-country=\"DE\" group-title=\"News\",Two\n$local/two.ts\n"
        )
        val now = System.currentTimeMillis()
        guide(channels[1].key, "Evening news", now - 600_000L, now + 1_200_000L)
        guide(channels[1].key, "Weather", now + 1_200_000L, now + 1_500_000L)
        val vm = watching(channels[0])
        awaitPlaying("$local/one.ts")
        idle(20_000L) { zap.lineupController.currentPages != null }

        vm.step(1)
        awaitPlaying("$local/two.ts")
        assertEquals(channels[1].key, zap.current().channel!!.key)
        assertEquals(1, zap.current().index)
        // The channel's now and next come from the guide.
        idle(10_000L) { vm.state.value.programme?.programmes?.size == 2 }
        val row = vm.state.value.programme!!
        assertEquals(channels[1].key, row.channel.key)
        assertEquals(listOf("Evening news", "Weather"), row.programmes.map { (it as ProgrammeEntry).title })
    }

    @Test
    fun aFailedGuideAvailabilityReadShowsNoGuideOnceAndAnyOtherFailurePropagates() {
        val channels = import("#EXTINF:-1 tvg-country=\"DE\" group-title=\"News\",One\n$local/one.ts\n")
        val vm = watching(channels[0])
        awaitPlaying("$local/one.ts")
        idle(10_000L) { vm.profile != null }
        // The watching collector's catch handler for the guide's availability (SuspendLambdaBase label 2).
        fun readFailing(cause: Throwable) = runBlocking {
            flow<LoadState3> { throw cause }
                .catch(SuspendLambda2.withSinkCompletion(SuspendLambdaBase(vm, null, 2.toByte())) as suspend FlowCollector<LoadState3>.(Throwable) -> Unit)
                .collect {}
        }
        vm.profile = null
        readFailing(SQLException("disk I/O error"))
        assertEquals(LoadState3.NONE, vm.profile)
        // A later failure keeps the state there is.
        vm.profile = LoadState3.READY
        readFailing(IOException("gone"))
        assertEquals(LoadState3.READY, vm.profile)
        assertEquals(IllegalArgumentException::class.java, runCatching { readFailing(IllegalArgumentException("bug")) }.exceptionOrNull()?.javaClass)
    }

    @Test
    fun catchupIsRefusedOutsideTheArchiveWindowAndWithoutCatchup() {
        val channels = import(
            "#EXTINF:-1 tvg-country=\"DE\" group-title=\"News\" catchup=\"shift\" catchup-days=\"1\",One\n$local/one.ts\n" +
                "#EXTINF:-1 tvg-country=\"DE\" group-title=\"News\",Two\n$local/two.ts\n"
        )
        val now = System.currentTimeMillis()
        // A day is the most an archive reaches back: a programme of two days ago is refused, and nothing is opened.
        val old = watching(channels[0], "catchupStartMs" to now - 2 * 86_400_000L, "catchupStopMs" to now - 2 * 86_400_000L + 1_800_000L)
        assertTrue(idle(5_000L) { old.state.value.stopped })
        assertTrue(requested.toString(), requested.isEmpty())
        // A programme that has not begun yet is not in the archive either.
        val controller = old.catchupController
        val catchup = channels[0].catchup!!
        assertFalse(CatchupController.tryStartArchive(controller, channels[0].key, "One", catchup, now + 60_000L, null, null, null))

        // A channel without catch-up goes on playing live when a past programme of it is opened.
        val vm = watching(channels[1])
        awaitPlaying("$local/two.ts")
        vm.openProgramme(ProgrammeEntry("Earlier", java.time.Instant.ofEpochMilli(now - 3_600_000L),
            java.time.Instant.ofEpochMilli(now - 1_800_000L)), channels[1].key)
        idle(1_000L)
        assertEquals("$local/two.ts", playing())
        assertFalse((vm.catchupController.sharedState.value as CatchupState).isCatchingUp())
    }

    /** Stores a programme of [channelKey] in the active source's guide. */
    private fun guide(channelKey: String, title: String, start: Long, stop: Long) {
        runBlocking(Dispatchers.IO) {
            val sourceId = (graph.syncRepository.get() as SyncRepository).activeSourceId() as Long
            DatabaseCalls.execute(db, false, true, { connection: Database2 ->
                connection.prepare("INSERT INTO programme (source_id, channel_key, start_utc, stop_utc, title) VALUES (?, ?, ?, ?, ?)").use {
                    it.bindLong(1, sourceId)
                    it.bindText(2, channelKey)
                    it.bindLong(3, start)
                    it.bindLong(4, stop)
                    it.bindText(5, title)
                    it.step()
                }
            })
        }
    }

    @Test
    fun aProgrammeInTheArchiveWindowPlaysFromItsCatchupAddress() {
        // Long enough to be seen playing: a short archive ends and moves on to the next programme and live.
        stream = TsSample.bytes(seconds = 600)
        val channels = import(
            "#EXTINF:-1 tvg-country=\"DE\" group-title=\"News\" catchup=\"shift\" catchup-days=\"1\",One\n$local/one.ts\n"
        )
        // Half an hour's programme that began an hour ago: the archive plays its half hour from its start.
        val start = (System.currentTimeMillis() - 3_600_000L) / 1000L * 1000L
        watching(channels[0], "catchupStartMs" to start, "catchupStopMs" to start + 1_800_000L, "catchupTitle" to "Morning")
        val address = "$local/one.ts?utc=${start / 1000L}&lutc=${start / 1000L + 1800L}"
        awaitPlaying(address)
        assertTrue(requested.toString(), requested.contains("/one.ts?utc=${start / 1000L}&lutc=${start / 1000L + 1800L}"))
    }

    @Test
    fun anAppendedCatchupTemplatePlaysTheAddressItsPlaceholdersMake() {
        // Long enough to be seen playing: a short archive ends and moves on to the next programme and live.
        stream = TsSample.bytes(seconds = 600)
        val channels = import(
            "#EXTINF:-1 tvg-country=\"DE\" group-title=\"News\" catchup=\"append\" catchup-days=\"1\" " +
                "catchup-source=\"?from=\${start}&to={utcend}&len={duration}&day={utc:Y-m-d}&at={H}{M}\",One\n$local/one.ts\n"
        )
        val start = (System.currentTimeMillis() - 3_600_000L) / 60_000L * 60_000L
        watching(channels[0], "catchupStartMs" to start, "catchupStopMs" to start + 1_800_000L, "catchupTitle" to "Morning")
        // No time zone is given: the dates are UTC's.
        val at = java.time.ZonedDateTime.ofInstant(Instant.ofEpochMilli(start), java.time.ZoneOffset.UTC)
        val query = "from=${start / 1000L}&to=${start / 1000L + 1800L}&len=1800&day=%04d-%02d-%02d&at=%02d%02d"
            .format(at.year, at.monthValue, at.dayOfMonth, at.hour, at.minute)
        awaitPlaying("$local/one.ts?$query")
        assertTrue(requested.toString(), requested.contains("/one.ts?$query"))
    }

    @Test
    fun leftSeeksTheCatchupBackThirtySecondsAPressAndReopensItOnceThePressesStop() {
        val channels = import(
            "#EXTINF:-1 tvg-country=\"DE\" group-title=\"News\" catchup=\"shift\" catchup-days=\"1\",One\n$local/one.ts\n"
        )
        // A stream that plays on for ten minutes, so the archive is still playing when the presses come.
        stream = TsSample.bytes(seconds = 600)
        val start = (System.currentTimeMillis() - 3_600_000L) / 1000L * 1000L
        val vm = watching(channels[0], "catchupStartMs" to start, "catchupStopMs" to start + 1_800_000L, "catchupTitle" to "Morning")
        awaitPlaying("$local/one.ts?utc=${start / 1000L}&lutc=${start / 1000L + 1800L}")
        val controller = vm.catchupController
        if (!idle(5_000L) { (controller.sharedState.value as CatchupState).phase is PlayingState }) throw AssertionError("not playing")
        // The watching screen binds the view model's seekCatchup to left and right (PlayerActionFunction 10).
        val seek = PlayerActionFunction(vm, 10.toByte())
        val at = controller.computePosition(controller.sharedState.value as CatchupState)
        seek.invoke(-1)
        seek.invoke(-1)
        val pending = controller.sharedState.value as CatchupState
        assertTrue(pending.seeking)
        assertTrue("${pending.displayPlayheadUtcMs} vs $at", pending.displayPlayheadUtcMs in at - 61_000L..at - 59_000L)
        // One reopen, from where the two presses put the playhead, with the programme's end kept.
        val from = pending.displayPlayheadUtcMs / 1000L
        awaitPlaying("$local/one.ts?utc=$from&lutc=${start / 1000L + 1800L}")
        assertEquals(setOf("/one.ts?utc=${start / 1000L}&lutc=${start / 1000L + 1800L}", "/one.ts?utc=$from&lutc=${start / 1000L + 1800L}"),
            requested.toSet())
    }

    /** The wall clock moved on by [ahead] ms. */
    private class AheadClock(@Volatile var ahead: Long = 0L) : Clock() {
        override fun getZone(): java.time.ZoneId = java.time.ZoneOffset.UTC
        override fun withZone(zone: java.time.ZoneId?): Clock = this
        override fun instant(): Instant = Instant.ofEpochMilli(System.currentTimeMillis() + ahead)
    }

    @Test
    fun pausingLiveHoldsThePointAndPlayResumesItFromTheArchiveFiveSecondsBefore() {
        val channels = import(
            "#EXTINF:-1 tvg-country=\"DE\" group-title=\"News\" catchup=\"shift\" catchup-days=\"1\",One\n$local/one.ts\n"
        )
        stream = TsSample.bytes(seconds = 600)
        val clock = AheadClock()
        val vm = watching(channels[0], clock = clock)
        awaitPlaying("$local/one.ts")

        vm.onPlaybackCommand(PlaybackAction.PAUSE)
        val paused = vm.catchupController.sharedState.value as CatchupState
        assertEquals(CatchupOrigin.PAUSED_LIVE, paused.origin)
        val at = (paused.phase as PausedState).pausedAtUtcMs
        assertFalse(zap.player.exoPlayer?.isPlaying ?: false)
        // A minute later the archive plays from five seconds before the pause, up to now (65 s, rounded up to a second).
        clock.ahead = 60_000L
        vm.onPlaybackCommand(PlaybackAction.PLAY)
        val from = (at - 5_000L) / 1000L
        val archive = "$local/one.ts?utc=$from&lutc="
        if (!idle(20_000L) { playing()?.startsWith(archive) == true && zap.current().phase is LiveState }) {
            throw AssertionError("not playing $archive: ${playing()}, requested $requested")
        }
        assertTrue(playing()!!, playing()!!.removePrefix(archive).toLong() - from in 65L..67L)
    }

    @Test
    fun aSeekForwardThatReachesTheLiveEdgeGoesBackToLive() {
        val channels = import(
            "#EXTINF:-1 tvg-country=\"DE\" group-title=\"News\" catchup=\"shift\" catchup-days=\"1\",One\n$local/one.ts\n"
        )
        stream = TsSample.bytes(seconds = 600)
        // Thirty-five seconds behind live: one press forward lands within ten seconds of now.
        val start = (System.currentTimeMillis() - 35_000L) / 1000L * 1000L
        val vm = watching(channels[0], "catchupStartMs" to start, "catchupStopMs" to start + 1_800_000L, "catchupTitle" to "Now")
        val controller = vm.catchupController
        if (!idle(20_000L) { (controller.sharedState.value as CatchupState).phase is PlayingState }) throw AssertionError("not playing")
        PlayerActionFunction(vm, 10.toByte()).invoke(1)
        assertFalse((controller.sharedState.value as CatchupState).isCatchingUp())
        awaitPlaying("$local/one.ts")
    }

    @Test
    fun aProgrammeChosenInTheGuidePlaysFromTheArchiveAndOneToComePlaysNothing() {
        val channels = import(
            "#EXTINF:-1 tvg-country=\"DE\" group-title=\"News\" catchup=\"shift\" catchup-days=\"1\",One\n$local/one.ts\n"
        )
        val now = System.currentTimeMillis()
        val start = (now - 3_600_000L) / 1000L * 1000L
        guide(channels[0].key, "Morning", start, start + 1_800_000L)
        guide(channels[0].key, "Evening", now + 3_600_000L, now + 5_400_000L)
        // The guide's row as its paged list reads it from the graph's guide repository, the window from the morning's start.
        val from = Instant.ofEpochMilli(start)
        val programmes = runBlocking { (graph.guideRepository.get() as GuideRepository).getGuide(listOf(channels[0].key), from, GuideTimes.windowEnd(from)) }
        val row = GuideChannel(channels[0].key, channels[0].name, programmes.getValue(channels[0].key), channels[0].catchup, false, false)
        fun cursorOn(begin: Long, end: Long) = ChannelUiState(PlaybackOrigin.FROM_HOME, LazyChannelList { listOf(row) },
            now = Instant.ofEpochMilli(now), windowStart = from, focusStart = Instant.ofEpochMilli(begin), focusEnd = Instant.ofEpochMilli(end))

        assertNull(GuideHost.chosenRoute(cursorOn(now + 3_600_000L, now + 5_400_000L), news, now, 1f))
        val route = GuideHost.chosenRoute(cursorOn(start, start + 1_800_000L), news, now, 1f)!!
        assertEquals(channels[0].key, route.channel)
        watching(channels[0], "catchupStartMs" to route.catchupStartMs, "catchupStopMs" to route.catchupStopMs, "catchupTitle" to route.catchupTitle)
        awaitPlaying("$local/one.ts?utc=${start / 1000L}&lutc=${start / 1000L + 1800L}")
    }
}
