package unnamed

// CatchupSeekCoroutine.kt's other function, split off from it with its lines kept: the placement repository it extends
// (PlacementRepository, its active source, fingerprint and placement DAO) has no file, and no file calls it. The
// catch-up seek (seekFromCatchup) is built in src.

internal suspend fun PlacementRepository.applyMove(
    itemKind: String,
    itemKey: String,
    targetKey: String,
    position: Long,
): MoveOutcome {
    // With no active source, the move is refused without touching the database.
    val sourceId = activeSource.currentSourceId() ?: return MoveOutcome.REFUSED
    val fingerprint = sourceFingerprint()
    // The transaction reports its result as a code: 1 moved, 2 restored, 3 unchanged.
    return when (database.placementDao().move(itemKind, itemKey, targetKey, position, fingerprint, sourceId)) {
        1 -> MoveOutcome.MOVED
        2 -> MoveOutcome.RESTORED_TO_ORIGINAL
        3 -> MoveOutcome.NO_OP
        else -> MoveOutcome.REFUSED
    }
}
