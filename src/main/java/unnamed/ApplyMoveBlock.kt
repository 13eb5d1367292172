package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * [VodMoveHandler.applyMove]'s body: the move of [moved] to [receiving] on the active source,
 * through the handler's move repository. [sourceKey] is the tab the move is made from (kept as the
 * original tab when one of the item's rows is in it), [unseal] lets a move at the limit drop the
 * oldest stored move whose items are gone.
 */
class ApplyMoveBlock(
    private val unseal: Boolean,
    private val receiving: String,
    private val handler: VodMoveHandler,
    private val kind: MediaKind,
    private val moved: String,
    private val jumpId: String?,
    private val sourceKey: String?,
) : suspend (CoroutineScope) -> MoveResult? {
    override suspend fun invoke(scope: CoroutineScope): MoveResult? {
        val sourceId = handler.snapshots.getLatestTimestamp()
        val fingerprint = handler.snapshots.getLatestId()
        if (sourceId == null || fingerprint == null) {
            handler.logRefused()
            return MoveResult.REFUSED
        }
        val result = handler.vodMoveRepository.processMove(
            fingerprint, sourceId, kind.value, moved, receiving, sourceKey, handler.clock.millis(), unseal
        )
        return handler.settleMove(result, sourceId, kind)
    }
}
