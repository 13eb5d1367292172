package unnamed

import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * The sources as the playlist-replace settle reads them: a source's fingerprint ([getItemTitle]:
 * null until an import stored its catalogue), whether its row exists ([hasItem], [client]), the
 * active source id read strictly ([getOldestTimestamp]: a failed read throws its IOException) and
 * each source's manual guide offset ([remote]); whether an import is running ([isBusy]), the
 * settle's own context ([execute]) and whether the staged source is the active one ([confirm]).
 */
class SourceRows(
    private val sources: SyncRepository,
    private val tracker: JobTracker,
    private val io: CoroutineDispatcher,
) {
    val client = DaoHolder(sources.database)
    val remote = ManualOffsets(sources.database)

    suspend fun getItemTitle(id: Long): ByteArray? = client.loadById(id) as ByteArray?

    suspend fun hasItem(id: Long): Boolean = client.fetchById(id) as Boolean

    suspend fun getOldestTimestamp(): Long? = sources.getOldestTimestamp()

    fun isBusy(): Boolean = tracker.latest.value is ImportStarted

    suspend fun execute(block: suspend CoroutineScope.() -> RemoveResult): RemoveResult = withContext(io, block)

    /** True when the active source is [id]; an unreadable active source confirms nothing. */
    suspend fun confirm(id: Long): Boolean = try {
        getOldestTimestamp() == id
    } catch (e: IOException) {
        false
    }
}
