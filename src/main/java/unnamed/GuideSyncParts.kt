package unnamed

import androidx.work.ExistingWorkPolicy
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.norverio.core.data.db.NorverioDatabase
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

// The pieces GuideSyncRepository (the phone's guide gateway) and GuideLoader read and write through, under the names
// their lines use.

/**
 * The active source's guide links as the phone edits them: the user's links are kept sealed in the source row
 * (epg_url_enc), so they are opened with [openSource] and sealed with [sealGuideLinks] (the source's credential
 * cipher, given by the graph as for the importers). Per-link load results sit beside them in guide_link_results.
 */
class GuideLinkStore(
    private val database: NorverioDatabase,
    private val sources: SyncRepository,
    private val openSource: suspend (SourceRecord) -> LabeledText,
    private val sealGuideLinks: suspend (String) -> ByteArray,
) {
    /** The active source id, or the last one the settings store knew. */
    suspend fun activeSourceId(): Long? = sources.activeSourceId() as Long?

    /** The active source's manual guide offset in minutes, or null (automatic) or without a source. */
    suspend fun manualEpgOffset(): Int? {
        val id = activeSourceId() ?: return null
        return (DaoHolder(database).readById(id) as SourceRecord?)?.manualEpgOffsetMinutes
    }

    /**
     * The source's guide links in stored order, each with its last load result; a link without a stored result (never
     * loaded since it was saved) has a null status. A source that can't be read or opened has no rows.
     */
    suspend fun guideLinkRows(sourceId: Long): List<ChannelStatus2> {
        val record = DaoHolder(database).readById(sourceId) as SourceRecord? ?: return emptyList()
        val links = try {
            storedLinks(record)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return emptyList()
        }
        val results = GuideLinkResults.parse(record.guideLinkResults)
        // Results are stored in link order; a count that no longer matches the links (links edited since) is not used.
        val usable = results != null && results.size == links.size
        return links.mapIndexed { index, link ->
            val result = if (usable) results!![index] else null
            ChannelStatus2(hostOf(link), result?.status, result?.count)
        }
    }

    /**
     * Stores [links] as the active source's guide links. Unchanged links are left alone; changed ones are sealed and
     * written, each link that stays keeping its last load result ([StatusParser.mapStatuses]), and the guide made due
     * again, so the next load reads them. Saving links marks the source as having a guide ([hasGuide]); an empty list
     * leaves that flag as it was.
     * Throws [SyncException] when the links can't be sealed or written.
     */
    suspend fun saveSourceMap(links: List<String>, hasGuide: Boolean): SourceMapResult {
        val id = activeSourceId() ?: return SyncFailed
        val record = DaoHolder(database).readById(id) as SourceRecord? ?: return SyncFailed
        try {
            val current = try {
                storedLinks(record)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                null
            }
            if (current == links) return SyncUnchanged
            val text = LinkParser.joinLines(links)
            val sealed = if (text == null) null else sealGuideLinks(text)
            // A link that stays keeps its last result, in its new place; a new link has none yet.
            val results = StatusParser.mapStatuses(current ?: emptyList<String>(), links, record.guideLinkResults)
            val updated = Coroutines.performSuspending(database, false, true) { connection: Any? ->
                (connection as Database2).prepare(
                    "UPDATE source SET epg_url_enc = ?, has_guide = CASE WHEN ? THEN 1 ELSE has_guide END, " +
                        "guide_link_results = ?, guide_last_attempt_at = NULL WHERE id = ?",
                ).use { statement ->
                    if (sealed == null) statement.bindNull(1) else statement.bindBlob(1, sealed)
                    statement.bindLong(2, if (hasGuide) 1L else 0L)
                    if (results == null) statement.bindNull(3) else statement.bindText(3, results)
                    statement.bindLong(4, id)
                    statement.step()
                }
                ChangeCounter.changes(connection)
            } as Int
            return if (updated > 0) SyncCompleted else SyncFailed
        } catch (e: CancellationException) {
            throw e
        } catch (e: IOException) {
            throw SyncException("guide links not saved", e)
        } catch (e: RuntimeException) {
            throw SyncException("guide links not saved", e)
        }
    }

    private suspend fun storedLinks(record: SourceRecord): List<String> {
        if (record.epgUrlEnc == null) return emptyList()
        return LinkParser.summarize(openSource(record).description).links.map { it as String }
    }

    private fun hostOf(link: String): String = link.toHttpUrlOrNull()?.host ?: link
}

/** What saving the guide links did. */
sealed interface SourceMapResult

/** Not saved: no active source, or its row is gone. */
data object SyncFailed : SourceMapResult

/** The same links were already stored. */
data object SyncUnchanged : SourceMapResult

/** The links were stored. */
data object SyncCompleted : SourceMapResult

/** The guide links could not be sealed or written. */
class SyncException(message: String, cause: Throwable) : Exception(message, cause)

/** What GuideLoader answers for a replace of the guide links. */
sealed interface ReplaceResult

/** Not saved (no active source, or the write failed). */
data object ReplaceRejected : ReplaceResult

/** The links were already stored. */
data object ReplaceUnchanged : ReplaceResult

/** Saved: how many links, and how many pieces were over the limit or not web links. */
class ReplaceSaved(private val saved: Int, val ignored: Int, val invalid: Int) : ReplaceResult {
    fun links(): Int = saved

    override fun toString(): String = "ReplaceSaved(links=$saved, ignored=$ignored, invalid=$invalid)"
}

/** One guide link row of a source: its host, its last load result ("ok", "partial", "failed") and matched channels. */
class ChannelStatus2(private val host: String, private val status: String?, private val count: Int?) {
    fun id(): String = host

    fun status(): String? = status

    fun count(): Int? = count
}

/** A guide link as the phone's state shows it: host, status ("loading" while a load runs) and matched channels. */
data class StatusItem(val host: String, val status: String?, val matched: Int?)

/** One stored load result of a guide link. */
class GuideLinkResult(val status: String, val count: Int?)

/**
 * guide_link_results: [StatusParser]'s text, one token per guide link of the source in link order ("ok:3,,failed"):
 * ok or partial with the matched channels, failed, skipped; an empty position is a link without a result.
 */
object GuideLinkResults {
    fun parse(text: String?): List<GuideLinkResult?>? =
        StatusParser.parseStatuses(text)?.map { status ->
            when (status) {
                null -> null
                is OkStatus -> GuideLinkResult("ok", status.count)
                is PartialStatus -> GuideLinkResult("partial", status.count)
                is FailedStatus -> GuideLinkResult("failed", null)
                else -> GuideLinkResult("skipped", null)
            }
        }

    fun format(results: List<GuideLinkResult?>): String? = StatusParser.formatStatuses(
        ArrayList(
            results.map { result ->
                when (result?.status) {
                    null -> null
                    "ok" -> OkStatus(result.count ?: 0)
                    "partial" -> PartialStatus(result.count ?: 0)
                    "failed" -> FailedStatus.INSTANCE
                    else -> SkippedStatus.INSTANCE
                }
            },
        ),
    )
}

/** Splits the phone's guide-link text into its pieces (LinkParser's numbered pieces). */
object LinkSplitter {
    @JvmStatic
    fun pieces(text: String): List<*> = LinkParser.extractLinks(text)
}

/** What the phone's guide-link text reads as. */
sealed interface GuideLinkText

/** No text, or text without a single web link. */
data object SourceNone : GuideLinkText

/** The links to store (one a line) and how many pieces were left out (not web links, or past the fifth link). */
class ParsedLinks(private val text: String, private val droppedCount: Int) : GuideLinkText {
    fun linkId(): String = text

    fun dropped(): Int = droppedCount
}

/** The phone's guide links were not taken: the text names no web link. */
data object GuideNoSourceState : GuideSaveState

/** The phone's guide links were not stored (no active source, or the write failed). */
data object GuideRejectedState : GuideSaveState

/** What the phone's manual guide offset change did. */
sealed interface GuideOffsetState

data object OffsetAccepted : GuideOffsetState

data object OffsetMissingSource : GuideOffsetState

data object OffsetRejected : GuideOffsetState

data object OffsetUnsupported : GuideOffsetState

/** What switching the public guide did. */
sealed interface GuideToggleState

data object GuideToggleAccepted : GuideToggleState

/** The public guide can't be switched on without a source. */
data object GuideToggleNoSource : GuideToggleState

/**
 * Makes sure a guide load is queued or running and says whether one is: a load already queued or running is kept,
 * otherwise one is queued.
 */
suspend fun GuideLoadScheduler.ensureLoading(): Boolean {
    enqueueGuideLoad(ExistingWorkPolicy.KEEP, onlyIfDue = false, markRequested = true)
    val infos = withContext(Dispatchers.IO) {
        WorkManager.getInstance(appContext).getWorkInfosForUniqueWork("guide-load").get()
    }
    return infos.any { it.state == WorkInfo.State.ENQUEUED || it.state == WorkInfo.State.RUNNING || it.state == WorkInfo.State.BLOCKED }
}

/** How many of the source's channels have programmes (the guide-matched count). */
suspend fun guideMatchedChannels(database: NorverioDatabase, sourceId: Long): Int =
    (Coroutines.performSuspending(database, true, false, SourceQueryTask2(sourceId, 2.toByte())) as List<*>).size
