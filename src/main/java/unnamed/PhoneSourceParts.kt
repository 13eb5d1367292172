@file:JvmName("PhoneSourceParts")

package unnamed

import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

// The pieces PhoneSourceManager (the phone's source gateway) and its routes (SourceImportContinuation) work
// through, under the names their lines use.

/**
 * Passes a non-blank [url] through [UrlSanitizer.normalizeHost].
 *
 * @return The sanitized value, or null if blank or reduced to the placeholder
 */
fun normalizeUrl(url: String?): String? {
    if (url != null && !url.isBlank()) {
        val normalized = UrlSanitizer.normalizeHost(url)
        // A host reduced to "[url]" is treated like a blank input and yields null.
        if (normalized != "[url]") return normalized
    }
    return null
}

/** Whether the phone adds a source beside the others ([ADD]) or in place of one, or as the first ([REPLACE]); [key] is the wire name. */
enum class SourceMode(val key: String) {
    ADD("add"),
    REPLACE("replace"),
}

/** A source the phone submits: its guide links and user agent as typed, how it is added, and the source it replaces. */
sealed class SourceSubmission(
    val epgUrl: String?,
    val mode: SourceMode,
    val replaceId: Long?,
    val userAgent: String?,
)

/** A playlist link the phone submits. */
class SourceSubmissionM3u(val url: String, epgUrl: String?, mode: SourceMode, replaceId: Long?, userAgent: String?) :
    SourceSubmission(epgUrl, mode, replaceId, userAgent)

/** An Xtream account the phone submits. */
class SourceSubmissionXtream(
    val server: String,
    val username: String,
    val password: String,
    epgUrl: String?,
    mode: SourceMode,
    replaceId: Long?,
    userAgent: String?,
) : SourceSubmission(epgUrl, mode, replaceId, userAgent)

/** A checked field's value (null for none). */
class ValidField(val value: String?) : FieldResult

/** A submitted source that passed its checks: what is stored, and how many guide-link pieces were left out. */
class ValidCandidate(val source: LabeledText, val warnings: Int)

/** A submitted source refused for [field]. */
class InvalidCandidate(val field: String)

/** Guide-link text that names no web link. */
object EpgInvalid

/** The guide links to store, one a line (null for none), and how many pieces were left out. */
class EpgValid(val urls: String?, val warnings: Int)

/** The submitted guide links read by [LinkParser.extractLinks] over [pieces]; no text is valid and gives none. */
fun parseEpgUrls(text: String?, pieces: (String) -> List<*>): Any {
    if (text == null) return EpgValid(null, 0)
    return when (val parsed = LinkParser.extractLinks(text, pieces)) {
        SourceNone -> EpgInvalid
        is ParsedLinks -> EpgValid(parsed.linkId().ifEmpty { null }, parsed.dropped())
    }
}

/** What adding a source did. */
sealed interface SubmitResult

/** The source is stored and imports as run [job]; [guideDropped] guide-link pieces were left out. */
class SubmitDone(val job: String, val guideDropped: Int) : SubmitResult

/** An import or another change runs. */
object SubmitBusy : SubmitResult

/** Ten sources are stored already. */
object SubmitLimitReached : SubmitResult

/** The source to replace is gone. */
object SubmitNotFound : SubmitResult

/** The submitted [field] was refused. */
class SubmitInvalid(val field: String) : SubmitResult

/** What switching to a source did. */
sealed interface SelectResult

/** The source is active and imports as run [job]. */
class SelectDone(val job: String) : SelectResult

object SelectAlreadyActive : SelectResult

object SelectNotFound : SelectResult

object SelectBusy : SelectResult

/** What removing a source did: [RemoveDone] with how many sources are left. */
sealed interface RemoveSourceResult

class RemoveDone(val remaining: Int) : RemoveSourceResult

object RemoveNotFound : RemoveSourceResult

object RemoveBusy : RemoveSourceResult

/** What refreshing the active source did: [RefreshDone] with its run. */
sealed interface RefreshAllResult

class RefreshDone(val job: String) : RefreshAllResult

object RefreshSkipped : RefreshAllResult

/** Each source's label for the phone's list, one per entry in order, as [NameDisambiguator] names them. */
object SourceLabels {
    @Suppress("UNCHECKED_CAST")
    fun forSources(entries: List<PlaylistEntry>): List<String> =
        NameDisambiguator.disambiguateNames(entries, NameDisambiguator.domainParser) as List<String>
}

/** The active source opened, with when its catalogue was last refreshed (null: never). */
class CurrentSource(val source: LabeledText, val lastSyncAt: Long?)

/** The active source opened; null without one. A key store failure throws [RecoveryException]. */
suspend fun SyncRepository.currentRecord(): CurrentSource? {
    val opened = getItemById() ?: return null
    return CurrentSource(opened.source, (client.readById(opened.id) as SourceRecord?)?.lastRefreshAt)
}

/** Runs the replace of source [replaceId] by [source] again (the change's retry action). */
class ReplaceCheck(private val batch: BatchSource, private val replaceId: Long, private val source: LabeledText) :
    Supplier2<FirstImportRun> {
    override fun invoke(): FirstImportRun = batch.changeSource(
        BatchSource.sourceKey(source), source is FailureValue, this,
        { CacheSettleJob(batch, source, replaceId, 0).invoke() },
    )
}

/**
 * The import runner as the phone's source gateway reads it: whether an import runs, whether a source's catalogue is
 * stored, and a refresh of the active source's catalogue as a new run after the one before it.
 */
class Evictor(private val batch: BatchSource) {
    fun isBusy(): Boolean = batch.isBusy()

    suspend fun isLoaded(id: Long): Boolean = batch.hasCatalog(id)

    /**
     * Imports the active source again as a new run of the tracker, launched in [scope]; its id, or null without an
     * active source. [multiple] (more than the one source) has no reading here: the first commit's refresh is lost, and
     * this one imports the active source either way.
     */
    @Suppress("UNUSED_PARAMETER")
    suspend fun refresh(scope: CoroutineScope, multiple: Boolean): Long? {
        val active = batch.repository.getItemById() ?: return null
        val id = batch.tracker.idCounter.incrementAndGet()
        synchronized(batch.lock) {
            val prev = batch.lastJob
            batch.currentImport = FirstImportRun(id, BatchSource.sourceKey(active.source), active.source is FailureValue, false)
            batch.tracker.reset()
            // The run has its state (idle) from now on, so the phone that follows it reads it as checking until it starts.
            batch.tracker.stateOf(id)
            batch.currentJob?.cancel(null)
            val job = scope.launch(CoroutineName("FirstImport/refresh")) {
                prev?.join()
                batch.tracker.start(id, false, true, false)
            }
            batch.currentJob = job
            batch.lastJob = job
        }
        return id
    }
}

/** A followed run the tracker no longer holds. */
object RemovedStatus

/** A run the phone never started, or one that is not a run id. */
object ClearedStatus

/** The runs the phone started ([markLoaded]) and each one's state in the import tracker ([resolveStatus]). */
class ImportStatusResolver(private val tracker: JobTracker) {
    private val followed = ConcurrentHashMap.newKeySet<Long>()

    fun markLoaded(id: Long) {
        followed.add(id)
    }

    /** Run [id]'s state ([NetworkEvent]), [RemovedStatus] or [ClearedStatus]. */
    fun resolveStatus(id: String): Any {
        val run = id.toLongOrNull()
        if (run == null || run !in followed) return ClearedStatus
        return synchronized(tracker.states) { tracker.states[run]?.value } ?: RemovedStatus
    }
}

/**
 * The removal's promotion of source [id] tried again ([PhoneSourceManager.removePromote]) once the import that kept the
 * switcher busy has ended, under the gateway's lock. [completion] is the decompiled lambda's continuation slot.
 */
class PromoteRetryTask(
    private val manager: PhoneSourceManager,
    private val id: Long,
    private val switcher: SourceSwitcher,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(scope: Any?) {
        manager.sources.lastJob?.join()
        manager.mutex.withLock { manager.removePromote(switcher, id) }
    }
}

/**
 * The imports a paired phone follows, kept on its pairing record: [track] gives a run its job id there
 * ([PairingSessionHandle.createToken]; null once the session is no longer the current one), [clear] drops them all.
 */
class PhoneJobs(private val session: PairingSessionHandle) {
    fun track(job: String): String? = session.createToken(job)

    fun clear() = synchronized(session.store.lock) {
        val record = session.store.current()
        if (record != null && record.title == session.sessionId) {
            record.extras.clear()
            record.tags.clear()
        }
    }

    /** Stops following job [id] (an import that ended, or one the gateway no longer knows). */
    fun finishImport(id: String) = synchronized(session.store.lock) {
        val record = session.store.current()
        if (record != null && record.title == session.sessionId) {
            record.extras.remove(id)
            record.tags -= id
        }
    }

    companion object {
        /** A job id as [track] makes them: 16 random bytes in 22 URL-safe base64 characters. */
        private val ID_PATTERN = Regex("[A-Za-z0-9_-]{22}")

        fun isValid(id: String): Boolean = ID_PATTERN.matches(id)
    }
}

/**
 * An import the phone follows, as "/api/{t}/jobs/{id}" tells it ([PhoneSourceManager.status]): [Checking] before its
 * run starts, [Running] while it runs, then [Done] or [Failed].
 */
sealed interface PhoneImportState {
    object Checking : PhoneImportState

    /** [found] channels so far (the tracker counts none while a run goes on, as the TV's Importing screen shows 0). */
    class Running(val found: Int, val countries: Int?) : PhoneImportState

    class Done(val found: Int, val countries: Int) : PhoneImportState

    /**
     * [code] is the failure's reason in lower case, [action] what the phone offers ("login" for a refused login, else
     * "retry"); [later] a server that asked to be tried later (HTTP 429 or 5xx), [expired] an expired account,
     * [received] and [kept] the channels the source sent and those stored.
     */
    class Failed(
        val code: String,
        val action: String,
        val vpn: Boolean,
        val later: Boolean,
        val received: Int?,
        val kept: Int?,
        val expired: Boolean,
    ) : PhoneImportState
}
