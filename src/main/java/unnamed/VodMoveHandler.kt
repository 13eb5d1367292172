package unnamed

import android.util.Log
import app.norverio.core.data.db.NorverioDatabase
import java.time.Clock
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

/**
 * Moves a VOD item between sources. The request is parsed first. Rows already present in the
 * snapshot hand the move to [applyMove]. Otherwise the move is written into the snapshot inside
 * a database transaction, and the result is mapped onto [MoveResult].
 */
class VodMoveHandler(
    val database: NorverioDatabase,
    val snapshots: SyncRepository,
    val vodMoveRepository: MoveRepository,
    val evictor: RunningProcessEvictor,
    val clock: Clock,
    val ioDispatcher: CoroutineDispatcher,
    val contentGate: ContentGate,
    val requestStore: RequestStore
) {

    /** Running count of refused moves, logged with each refusal. */
    val refusedCount = AtomicInteger(0)

    /** Running count of moves settled by rowless eviction, logged with each one. */
    val evictedRowlessCount = AtomicInteger(0)

    /**
     * Processes the move request [query] on the IO context. [pinned] supplies the snapshot to
     * use; without it the latest snapshot is read.
     */
    suspend fun launchMove(
        kind: MediaKind,
        query: String,
        pinned: PinnedSnapshot? = null
    ): MoveResult? = withContext(ioDispatcher + NonCancellable) {
        // The request string is passed as both the moved item and the request naming the receiving
        // source.
        processMove(kind, query, query, pinned)
    }

    /**
     * Parse → snapshot lookup → move for one request. [moved] is the item being moved,
     * [query] the request that names the receiving source.
     */
    suspend fun processMove(
        kind: MediaKind,
        moved: String,
        query: String,
        pinned: PinnedSnapshot?
    ): MoveResult? {
        // A request that does not parse is refused and counted before any snapshot or database
        // read.
        val envelope = ContentAction.Move.parse(query)
        if (envelope == null) {
            logRefused()
            return MoveResult.REFUSED
        }
        // A genre key whose genre does not accept this kind is refused, even when the request
        // parses.
        if (envelope is GenreKey && !envelope.genre.supports(kind)) {
            logRefused()
            return MoveResult.REFUSED
        }

        // When the snapshot already holds rows for the item, the move goes through applyMove.
        val snapshotTimestamp = pinned?.snapshotTimestamp ?: snapshots.getLatestTimestamp()
        // With no snapshot timestamp the row lookup is skipped, and the move goes to the snapshot
        // write below.
        if (snapshotTimestamp != null) {
            val rows = database.vodMoveDao().fetchItemsByType(kind.value, snapshotTimestamp, moved)
            if (rows.isNotEmpty()) {
                // This path passes no source key and no jump id, and never unseals.
                return applyMove(kind, moved, envelope.key, null, null, false)
            }
        }

        // A pinned snapshot's file content takes precedence over the latest id. If both are null
        // the move is refused.
        val snapshot = pinned?.fileContent ?: snapshots.getLatestId()
        if (snapshot == null) {
            logRefused()
            return MoveResult.REFUSED
        }

        // The receiving side is stamped with the clock time at the moment of the write.
        val result = database.vodMoveDao().moveItem(
            sourceFp = snapshot,
            type = kind.value,
            sourceId = moved,
            targetKey = envelope.key,
            movedAt = clock.millis()
        )
        // Every result other than NO_OP and REFUSED maps to MOVED, including RESTORED_TO_ORIGINAL.
        // This path neither evicts nor deletes the request row.
        return when (result) {
            RowMoveResult.NO_OP -> MoveResult.NO_OP
            RowMoveResult.REFUSED -> {
                logRefused()
                MoveResult.REFUSED
            }
            else -> MoveResult.MOVED
        }
    }

    /** Applies a move to an item that already has rows, on the IO context. */
    suspend fun applyMove(
        kind: MediaKind,
        moved: String,
        receiving: String,
        sourceKey: String?,
        jumpId: String?,
        unseal: Boolean
    ): MoveResult? = withContext(
        ioDispatcher + NonCancellable,
        ApplyMoveBlock(unseal, receiving, this, kind, moved, jumpId, sourceKey)
    )

    /**
     * Maps a row move result onto the outcome; every successful move evicts the running work
     * and deletes the request row.
     */
    suspend fun settleMove(result: RowMoveResult, id: Long, kind: MediaKind): MoveResult =
        when (result) {
            // Running work is evicted before the request row is removed.
            RowMoveResult.MOVED -> {
                evictor.evict()
                deleteRow(id, kind)
                MoveResult.MOVED
            }
            // Only rowless eviction bumps its own counter, and callers still see MOVED.
            RowMoveResult.EVICTED_ROWLESS -> {
                Log.i("VodMoves", "vod move evicted rowless count=${evictedRowlessCount.incrementAndGet()}")
                evictor.evict()
                deleteRow(id, kind)
                MoveResult.MOVED
            }
            // A restore keeps its distinct outcome but evicts and deletes like a move.
            RowMoveResult.RESTORED_TO_ORIGINAL -> {
                evictor.evict()
                deleteRow(id, kind)
                MoveResult.RESTORED_TO_ORIGINAL
            }
            // NO_OP and REFUSED leave the request row in place.
            RowMoveResult.NO_OP -> MoveResult.NO_OP
            RowMoveResult.REFUSED -> {
                logRefused()
                MoveResult.REFUSED
            }
        }

    /** Removes the request row [id] from the category that matches [kind]. */
    suspend fun deleteRow(id: Long, kind: MediaKind) {
        // Every kind other than FILM is treated as SERIES.
        val category = if (kind == MediaKind.FILM) ContentType.MOVIES else ContentType.SERIES
        requestStore.entries.remove(id, VodSectionFilter(category))
    }

    /**
     * The increment is atomic, so concurrent refusals each log a distinct count.
     */
    fun logRefused() {
        Log.i("VodMoves", "vod move refused count=${refusedCount.incrementAndGet()}")
    }
}
