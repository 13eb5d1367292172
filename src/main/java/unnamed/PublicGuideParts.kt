package unnamed

import android.content.Context
import android.util.Log
import androidx.work.WorkInfo
import androidx.work.WorkManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.longOrNull

// The pieces PublicGuideSync (the phone's public guide switch) reads and writes through, under the names its lines use.

/** WorkManager tag of a public guide fetch (a guide load of the public guide's links only). */
const val PUBLIC_GUIDE_WORK_TAG = "public-guide"

/** What switching the public guide did. */
sealed interface PublicGuideSyncResult {
    /** Switched (on, or off with its data cleared or queued for clearing). */
    data object Done : PublicGuideSyncResult

    /** Not switched on: there is no source to apply it to. */
    data object NotUpdated : PublicGuideSyncResult
}

/** The public guide's state for the phone: on or off, and while on the last outcome ("ok", "failed") and matched channels. */
class PublicGuideStatus(private val enabled: Boolean, private val outcome: String? = null, private val count: Int? = null) {
    fun enabled(): Boolean = enabled

    fun status(): String? = outcome

    fun matched(): Int? = count
}

/** Whether the public guide has a source to apply to: the active source (SyncRepository's lenient read). */
class Ledger(private val sources: SyncRepository) : suspend () -> Long? {
    override suspend fun invoke(): Long? = sources.activeSourceId() as Long?

    suspend fun isReady(): Boolean = invoke() != null
}

/** The public guide's log lines and whether a public guide fetch is running now. */
class PublicGuideLog(private val context: Context) {
    fun info() = log(Log.INFO, "public guide on")

    fun debug() = log(Log.DEBUG, "public guide off requested")

    fun warn() = log(Log.WARN, "public guide off; its data is cleared")

    suspend fun isBusy(): Boolean = withContext(Dispatchers.IO) {
        WorkManager.getInstance(context).getWorkInfosByTag(PUBLIC_GUIDE_WORK_TAG).get().any { it.state == WorkInfo.State.RUNNING }
    }

    private fun log(priority: Int, message: String) {
        try {
            Log.println(priority, "NorveRio/PublicGuide", message)
        } catch (_: RuntimeException) {
        }
    }
}

/**
 * The public guide's run state: the last run's outcome for a source, kept in pubepg_state (GuideScheduleRepository
 * stores it for the source fingerprint it was made for) as `outcome` or `outcome:matched`; the per-source apply
 * counts; and the running fetch.
 */
class PublicGuideRunStore(
    private val context: Context,
    private val schedule: GuideScheduleRepository,
    private val store: PublicGuideStore,
) {
    /** The last public guide run for the source with fingerprint [mark], or null when none is kept for it. */
    suspend fun lastPublicRunFor(mark: ByteDataHolder): PublicGuideLastRun? {
        if (mark.bytes == null || !schedule.matchesHash(mark)) return null
        val text = schedule.getStatus().toStoredValue()
        if (text.isEmpty()) return null
        val outcome = text.substringBefore(':')
        val matched = if (text.contains(':')) text.substringAfter(':').toIntOrNull() else null
        return PublicGuideLastRun(outcome, matched)
    }

    /** Cancels a public guide fetch that is queued or running. */
    fun cancelPublicFetch() {
        WorkManager.getInstance(context).cancelAllWorkByTag(PUBLIC_GUIDE_WORK_TAG)
    }

    /** Forgets what the public guide applied to each source. */
    suspend fun clearPublicRunState() {
        store.setApplyCounts(null)
    }
}

/** One source's public guide apply record: when it last applied (0 never) and how many applies failed. */
class PublicGuideSourceCounts(val appliedAt: Long, val failedCount: Int)

/** The public guide's apply counts per source id, stored as JSON `{"<source id>": {"appliedAt": ms, "failed": n}}`. */
class PublicGuideApplyCounts(val bySource: Map<String, PublicGuideSourceCounts>) {
    companion object {
        fun parse(json: String?): PublicGuideApplyCounts {
            if (json.isNullOrBlank()) return PublicGuideApplyCounts(emptyMap())
            val root = try {
                Json.parseToJsonElement(json) as? JsonObject
            } catch (e: IllegalArgumentException) {
                null
            } ?: return PublicGuideApplyCounts(emptyMap())
            val bySource = LinkedHashMap<String, PublicGuideSourceCounts>()
            for ((sourceId, value) in root) {
                val item = value as? JsonObject ?: continue
                val appliedAt = (item["appliedAt"] as? JsonPrimitive)?.longOrNull ?: 0L
                val failed = (item["failed"] as? JsonPrimitive)?.intOrNull ?: 0
                bySource[sourceId] = PublicGuideSourceCounts(appliedAt, failed)
            }
            return PublicGuideApplyCounts(bySource)
        }
    }
}

/** Flow reads PublicGuideSync makes. */
object PublicGuideSyncHelpers {
    suspend fun <T> firstValue(flow: Flow<T>): T = flow.first()
}
