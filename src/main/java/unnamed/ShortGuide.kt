package unnamed

import java.io.Serializable
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext

/** How urgently a short-guide fetch is wanted; the lower ordinal is served first (PageBatcher's queue). */
enum class Priority { VISIBLE, BACKGROUND }

/** Where one PageBatcher fetch stands (PageBatcher's RequestState). */
enum class ShortFetchState { QUEUED, RUNNING, DONE }

/**
 * One short-guide fetch for a stream id of a source, shared by every caller that asks for it while
 * it is pending: holds counts those callers per priority.
 */
class PageRequest(
    val source: FailureValue,
    val key: Long,
    val generation: Long,
    var priority: Priority,
    var sequence: Long,
) {
    val holds = IntArray(Priority.entries.size)
    var state = ShortFetchState.QUEUED
    var cancelled = false
    val cancelToken = CancelToken()
    var job: Job? = null
    val result = CompletableDeferred<List<XtreamListing>?>()
}

/** A stream's fetched short guide, kept by PageBatcher (its CacheEntry; TaggedLruMap kind 8's value). */
class CachedItem(val source: FailureValue, val timestamp: Long, val items: List<XtreamListing>)

/** A cached short guide as PageBatcher.snapshot hands it out (its CacheSnapshot). */
data class ShortGuideSnapshot(val timestamp: Long, val items: List<XtreamListing>) : Serializable

/** Tells the short guide's readers that PageBatcher stored a newly fetched page. */
class ShortGuideUpdates {
    val updates = MutableSharedFlow<Unit>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    fun invalidate() {
        updates.tryEmit(Unit)
    }
}

/** A coroutine body run under the name {@code tag/label} (what CoroutineLauncher.launch names). */
open class NamedTask(
    private val block: suspend () -> Unit,
    val tag: String,
    val label: String,
    val parent: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(CoroutineName("$tag/$label")) { block() }
    }
}

/** The Xtream short guide (get_short_epg) of a stream, asking for [limit] listings. */
class ContentSource(val client: ContentClient, val limit: Int) {
    @Suppress("UNCHECKED_CAST")
    fun fetch(source: FailureValue, streamId: Long, token: CancelToken): List<XtreamListing> =
        ContentClient.fetchShortEpg(client, source, streamId, limit, token) as List<XtreamListing>
}

/** PageBatcher's blocking fetch of one request, run interruptibly on its dispatcher. */
class FetchCall(private val batcher: PageBatcher, private val task: PageRequest) : () -> List<XtreamListing>? {
    override fun invoke(): List<XtreamListing>? = batcher.store.fetch(task.source, task.key, task.cancelToken)
}

/** A short-guide programme as the tiles show it: its name and its times in epoch milliseconds. */
data class PageResult(val name: String?, val start: Long, val end: Long, val description: String?)

/** Orders programmes by start, then end. */
class PageResultComparator : Comparator<PageResult> {
    override fun compare(a: PageResult, b: PageResult): Int =
        compareValuesBy(a, b, PageResult::start, PageResult::end)
}

private val WALL_TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

/**
 * The listing's times read as the correction says: the wall-time texts in the provider's zone for
 * [EpgCorrection.Strings], else (or when a text does not read as a wall time) the timestamps.
 */
fun XtreamListing.toPageResult(decision: EpgCorrection?): PageResult {
    val zone = (decision as? EpgCorrection.Strings)?.zone
    val start = zone?.let { wallMillis(startText, it) }
    val end = zone?.let { wallMillis(stopText, it) }
    return if (start != null && end != null) {
        PageResult(title, start, end, description)
    } else {
        PageResult(title, startMillis, stopMillis, description)
    }
}

private fun wallMillis(text: String?, zone: ZoneId): Long? {
    if (text.isNullOrBlank()) return null
    return try {
        LocalDateTime.parse(text.trim(), WALL_TIME).atZone(zone).toInstant().toEpochMilli()
    } catch (e: DateTimeParseException) {
        null
    }
}

/**
 * How a provider's listing times are read: its timestamps, or its wall-time texts in the provider's
 * zone (GuideOffsetSynchronizer votes between them; stored as text by ApiClient).
 */
sealed class EpgCorrection {
    object Timestamps : EpgCorrection()

    data class Strings(val zone: ZoneId) : EpgCorrection()

    fun encode(): String = when (this) {
        Timestamps -> "timestamps"
        is Strings -> "strings:" + zone.id
    }

    companion object {
        fun parse(text: String?): EpgCorrection? = when {
            text == null -> null
            text == "timestamps" -> Timestamps
            text.startsWith("strings:") -> try {
                Strings(ZoneId.of(text.removePrefix("strings:")))
            } catch (e: java.time.DateTimeException) {
                null
            }
            else -> null
        }
    }
}
