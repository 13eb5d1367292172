package unnamed

import android.util.Base64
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
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import okio.BufferedSource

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
    val result = CompletableDeferred<List<ShortEntry>?>()
}

/** A stream's fetched short guide, kept by PageBatcher (its CacheEntry; TaggedLruMap kind 8's value). */
class CachedItem(val source: FailureValue, val timestamp: Long, val items: List<ShortEntry>)

/** A cached short guide as PageBatcher.snapshot hands it out (its CacheSnapshot). */
data class ShortGuideSnapshot(val timestamp: Long, val items: List<ShortEntry>) : Serializable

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
    fun fetch(source: FailureValue, streamId: Long, token: CancelToken): List<ShortEntry> =
        ContentClient.fetchShortEpg(client, source, streamId, limit, token) as List<ShortEntry>
}

/** PageBatcher's blocking fetch of one request, run interruptibly on its dispatcher. */
class FetchCall(private val batcher: PageBatcher, private val task: PageRequest) : () -> List<ShortEntry>? {
    override fun invoke(): List<ShortEntry>? = batcher.store.fetch(task.source, task.key, task.cancelToken)
}

/**
 * One listing of get_short_epg as the panel sends it: title and description base64-encoded, start
 * and end as the server's local wall time, and the same times as epoch seconds.
 */
data class ShortEntry(
    val title: String?,
    val description: String?,
    val start: String?,
    val end: String?,
    val startTimestamp: Long?,
    val stopTimestamp: Long?,
) : Serializable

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
 * [EpgCorrection.Strings], else the timestamps (a missing timestamp falls back to the other reading).
 */
fun ShortEntry.toPageResult(decision: EpgCorrection?): PageResult {
    val zone = (decision as? EpgCorrection.Strings)?.zone
    val stamps = longArrayOf(startTimestamp?.times(1000L) ?: -1L, stopTimestamp?.times(1000L) ?: -1L)
    val texts = longArrayOf(wallMillis(start, zone ?: ZoneId.of("UTC")), wallMillis(end, zone ?: ZoneId.of("UTC")))
    val useTexts = (zone != null && texts[0] >= 0 && texts[1] >= 0) || stamps[0] < 0 || stamps[1] < 0
    val times = if (useTexts) texts else stamps
    return PageResult(title, times[0], times[1], description)
}

private fun wallMillis(text: String?, zone: ZoneId): Long {
    if (text.isNullOrBlank()) return -1L
    return try {
        LocalDateTime.parse(text.trim(), WALL_TIME).atZone(zone).toInstant().toEpochMilli()
    } catch (e: DateTimeParseException) {
        -1L
    }
}

/** Reads a get_short_epg answer ({"epg_listings": [...]}) (ContentClient.fetchShortEpg's parser). */
object ShortEpgParser : Invokable {
    override fun invoke(input: Any?): Any? {
        val root = Json.parseToJsonElement((input as BufferedSource).readUtf8())
        val listings = (root as? JsonObject)?.get("epg_listings") as? JsonArray ?: return emptyList<ShortEntry>()
        return listings.mapNotNull { element ->
            val row = element as? JsonObject ?: return@mapNotNull null
            ShortEntry(
                title = decoded(row.text("title")),
                description = decoded(row.text("description")),
                start = row.text("start"),
                end = row.text("end") ?: row.text("stop"),
                startTimestamp = row.text("start_timestamp")?.trim()?.toLongOrNull(),
                stopTimestamp = row.text("stop_timestamp")?.trim()?.toLongOrNull(),
            )
        }
    }

    private fun JsonObject.text(name: String): String? = (get(name) as? JsonPrimitive)?.contentOrNull

    // Panels send title and description base64-encoded; text that is not base64 is kept as sent.
    private fun decoded(text: String?): String? {
        if (text == null) return null
        return try {
            String(Base64.decode(text, Base64.DEFAULT), Charsets.UTF_8)
        } catch (e: IllegalArgumentException) {
            text
        }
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
