package unnamed

import android.util.Log
import app.norverio.core.data.db.NorverioDatabase
import java.time.Clock
import java.time.DateTimeException
import java.time.ZoneId
import java.time.ZoneOffset
import java.util.concurrent.CancellationException
import kotlin.math.roundToLong
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

private const val TAG = "TileGuide"

class TileGuideController(
    fj: PageBatcher,
    database: NorverioDatabase,
    ju: ActiveSourceStore,
    sb: ContentClient,
    rd: SettingsRepository,
    j: Source,
    clock: Clock,
    wg: CoroutineContextHolder,
) : Clearable {

    private val programmeFetcher = fj::request
    private val clearAction = fj::invalidate
    private val sourceResolver: suspend () -> Any? = { ju.activeSource.first() }
    private val guideLoader: suspend (String) -> Long? = { name -> ju.channelId(database, name) }
    private val sourceFlow = ju.activeSource.flatMapLatest { source -> database.guideVersion(source) }
    private val scope = CoroutineScope(SupervisorJob() + wg)
    private val refreshState = RefreshState(
        { source: FailureValue -> withContext(wg) { sb.serverInfo(source) } },
        { ju.visibleChannelIds(database, rd, clock) },
        rd,
        { (j.get() as ShortGuideUpdates).invalidate() },
    )
    private val sourceStore = ju.activeSource
    private val lock = Any()
    private var currentSource: FailureValue? = null
    /**
     * Bumped by every reset; work that started under an older value drops its results.
     */
    private var generation = 0L
    @Volatile private var refreshJob: Job? = null

    init {
        scope.launch(CoroutineName("$TAG/source watch")) { watchSources() }
        scope.launch(CoroutineName("$TAG/active source watch")) { watchActiveSource() }
    }

    override fun clear() {
        // The reset runs before the launch so in-flight work is invalidated even if the clear is
        // slow.
        resetState()
        refreshJob = scope.launch(CoroutineName("$TAG/clear")) {
            clearAction()
        }
    }

    suspend fun refreshTiles() {
        // Wait for a pending clear so the refresh does not race it.
        refreshJob?.awaitResult()
        val resolved = resolveSource() ?: return
        if (!isCurrent(resolved.generation)) return
        val handle = resolved.handle
        var fetched = true
        val info = try {
            refreshState.fetchInfo(handle)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            fetched = false
            null
        }
        if (!isCurrent(resolved.generation)) return
        refreshState.settings?.let { settings ->
            settings.loader = ProviderClock(
                handle.server,
                resolveOffset(info),
                fetched,
            )
        }
        val ids = refreshState.loadIds()
        // Only the first ten channels are prefetched, stopping if the source changes.
        for (id in ids.take(10)) {
            if (!isCurrent(resolved.generation)) break
            programmeFetcher(handle, id, Priority.BACKGROUND)
        }
        if (isCurrent(resolved.generation)) refreshState.notifyDone()
    }

    // Prefers the server's named time zone; otherwise derives a quarter-hour offset
    // from the server's local time and timestamp, limited to -12:00..+14:00.
    private fun resolveOffset(info: XtreamServerInfo?): ZoneId? {
        if (info == null) return null
        val zoneName = info.timezone?.trim()?.takeIf { it.isNotEmpty() }
        if (zoneName != null) {
            val zone = try {
                ZoneId.of(zoneName)
            } catch (e: DateTimeException) {
                null
            }
            if (zone != null) return zone
        }
        val time = ServerTime.parse(info.timeNow)
        val timestamp = info.nowMillis
        if (time != null && timestamp != null) {
            // The offset is local time read as UTC minus the timestamp (epoch milliseconds), in
            // quarter hours: local 13:30 against 12:00 UTC gives 90 minutes, 6 quarters, +01:30
            // (5400 seconds).
            val quarters = ((time.toInstant(ZoneOffset.UTC).toEpochMilli() - timestamp) / 60000.0 / 15.0).roundToLong()
            val minutes = 15L * quarters
            if (minutes >= -720L && minutes < 841L) {
                return ZoneOffset.ofTotalSeconds((quarters * 900L).toInt())
            }
        }
        return null
    }

    private fun resetState() {
        synchronized(lock) {
            currentSource = null
            generation += 1
        }
        refreshState.settings?.let { settings ->
            synchronized(settings.lock) {
                settings.counter++
                settings.loader = null
                settings.cache = null
                settings.name = ""
            }
        }
    }

    suspend fun guarded(name: String, block: suspend () -> Unit) {
        try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Only the exception class name is logged; failures never propagate, except
            // cancellation.
            Log.w(TAG, "$name failed: ${e.javaClass.simpleName}")
        }
    }

    suspend fun loadProgrammeIds(name: String): List<PageResult>? { return try {
        refreshJob?.awaitResult()
        var id = guideLoader(name)
            ?: return null
        var resolved = resolveSource() ?: return null
        // Here a reset landed between the channel lookup and the source lookup, so both are redone
        // once.
        if (!isCurrent(resolved.generation)) {
            // The source changed meanwhile; wait for the pending clear and resolve once more.
            refreshJob?.awaitResult()
            id = guideLoader(name) ?: return null
            resolved = resolveSource() ?: return null
            if (!isCurrent(resolved.generation)) return null
        }
        programmeFetcher(resolved.handle, id, Priority.VISIBLE)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        null
    }
    }

    private suspend fun resolveSource(): ResolvedSource? {
        // Returns the cached handle at once; otherwise remembers the generation before the
        // suspending lookup.
        val gen = synchronized(lock) {
            currentSource?.let {
                return ResolvedSource(generation, it)
            }
            generation
        }
        val handle = try {
            sourceResolver() as? FailureValue
        } catch (e: SourceUnavailableException) {
            null
        } ?: return null
        synchronized(lock) {
            // Cache only if no reset happened during the lookup; the stale generation still makes
            // the caller's isCurrent check fail.
            if (generation == gen) currentSource = handle
        }
        return ResolvedSource(gen, handle)
    }

    private fun isCurrent(value: Long): Boolean {
        return synchronized(lock) {
            generation == value
        }
    }

    private suspend fun watchSources() {
        sourceFlow.collect { resetState() }
    }

    private suspend fun watchActiveSource() {
        sourceStore.collect { resetState() }
    }

    /** The active source's handle and the reset generation it was resolved under. */
    private class ResolvedSource(val generation: Long, val handle: FailureValue)

    /**
     * The four things a tile refresh needs: the panel's server info for a source, the visible
     * channels' stream ids to prefetch, the short guide's settings, and the hook run when done.
     */
    private class RefreshState(
        private val info: suspend (FailureValue) -> XtreamServerInfo?,
        private val ids: suspend () -> List<Long>,
        val settings: SettingsRepository?,
        private val done: () -> Unit,
    ) {
        suspend fun fetchInfo(handle: FailureValue): XtreamServerInfo? = info(handle)

        suspend fun loadIds(): List<Long> = ids()

        fun notifyDone() = done()
    }

    /** The panel's local time as server_info sends it ("yyyy-MM-dd HH:mm:ss"). */
    private object ServerTime {
        private val FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

        fun parse(text: String?): LocalDateTime? {
            if (text.isNullOrBlank()) return null
            return try {
                LocalDateTime.parse(text.trim(), FORMAT)
            } catch (e: DateTimeParseException) {
                null
            }
        }
    }
}
