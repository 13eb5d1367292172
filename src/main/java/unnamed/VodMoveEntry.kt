package unnamed

import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

// The phone's VOD move and unmove ("/api/{t}/vod/move" and "/vod/unmove", VodMoveRoutes kinds 0
// and 1) through its VOD gateway (ContentRepository2). moveVod and unmoveVod are the first commit's, split out of the
// pending VodActionJob.kt; the pieces they name were lost and are written from their calls.

/** How a move that was made ended. */
enum class MoveStatus { MOVED, RESTORED, UNCHANGED }

/** A move made: moved, back in its own tab, or already there. */
class MoveCompleted(val status: MoveStatus)

/** A move refused for the request's [field] (the target tab). */
class MoveRejected(val field: String)

/** A move not made: an import runs, or there is no active source. */
object MoveIgnored

/** A film or series of the active source as a move finds it: its version key, and whether it is adult. */
class ResolvedVod(val key: String, val locked: Boolean)

/** The film or series [id] (its key) of source [sourceId], by its version key; null when the source has none. */
suspend fun resolveVodSource(repo: ContentRepository2, type: MediaKind, sourceId: Long, id: String): ResolvedVod? {
    val entry = repo.findEntry(type, sourceId, id) ?: return null
    val details = repo.findEntryDetails(type, sourceId, entry.entryId)
    return ResolvedVod(entry.entryId, details == null || details.isLocked)
}

// Move a VOD of the active source; refused while the repository is busy.
suspend fun ContentRepository2.moveVod(type: MediaKind, id: String, target: String): Any {
    val kind = type.value
    // Without a mover the call is ignored without logging, while the busy case below is
    // logged.
    val storage = logger ?: return MoveIgnored
    if (queryStore.read()) {
        guideStore("action=vod_move kind=$kind outcome=busy")
        return MoveIgnored
    }
    val sourceId = activeSourceId() ?: return MoveIgnored
    // REFUSED stays the logged outcome when the id does not resolve, and storage is then never
    // called.
    var outcome = MoveResult.REFUSED
    val resolved = resolveVodSource(this, type, sourceId, id)
    if (resolved != null) {
        outcome = storage.applyMove(type, resolved.key, target, null, null, true)!!
    }
    guideStore("action=vod_move kind=$kind outcome=${outcome.name.lowercase()}")
    // This maps by declaration order of MoveResult, so reordering its constants silently
    // changes the returned status; any ordinal past 3 throws.
    return when (outcome.ordinal) {
        0 -> MoveCompleted(MoveStatus.MOVED)
        1 -> MoveCompleted(MoveStatus.RESTORED)
        2 -> MoveCompleted(MoveStatus.UNCHANGED)
        3 -> MoveRejected("tab")
        else -> throw NoWhenBranchMatchedException()
    }
}


/** The stored move of a film or series version: shared when its tab is the one its own tab's category is moved to. */
class VodMoveClass(val shared: Boolean)

/**
 * The stored VOD move of version [key] of source [sourceId] (vod_override under the source's fingerprint), or null when
 * it has none. It is shared when the category of the tab it came from is moved (user_move) to the tab it is in: the
 * version sits there with its category, not by its own move.
 */
suspend fun classifyVodSource(repo: ContentRepository2, type: MediaKind, sourceId: Long, key: String): VodMoveClass? {
    val fingerprint = repo.preferences.getLatestId() ?: return null
    val moves = repo.logger.vodMoveRepository
    val move = moves.existsMove(fingerprint, type.value, key) ?: return null
    val rows = moves.fetchItemsByType(type.value, sourceId, key)
    val countryCodes = rows.firstOrNull()?.let { Categories.expandedTerms(it.countryCode) } ?: emptyList()
    val subject = if (move.origTabKey == "collections") "other" else move.origTabKey
    val categoryTarget = if (countryCodes.isEmpty()) null else moves.findTargetKey(fingerprint, type.value, countryCodes, subject)
    return VodMoveClass(categoryTarget != null && categoryTarget == move.tabKey)
}

/**
 * Drops the stored move of version [key] of the active source and puts it back on its own tab (or where its category
 * is moved): RESTORED_TO_ORIGINAL, NO_OP when it has no stored move (or is adult), REFUSED with no source.
 */
suspend fun VodMoveHandler.unmove(kind: MediaKind, key: String): MoveResult = withContext(ioDispatcher + NonCancellable) {
    val sourceId = snapshots.getLatestTimestamp()
    val fingerprint = snapshots.getLatestId()
    if (sourceId == null || fingerprint == null) {
        logRefused()
        return@withContext MoveResult.REFUSED
    }
    // refreshMove leaves a version without a stored move (or an adult one) as it is.
    if (!vodMoveRepository.refreshMove(fingerprint, sourceId, kind.value, key)) return@withContext MoveResult.NO_OP
    // The browse's running work is evicted as after a move, so it shows the version back on its tab.
    evictor.evict()
    MoveResult.RESTORED_TO_ORIGINAL
}

// Un-move a VOD; refused when it cannot be resolved, is locked, or is still shared.
suspend fun ContentRepository2.unmoveVod(type: MediaKind, id: String) {
    val kind = type.key
    val storage = logger
    val sourceId = activeSourceId() ?: return
    val resolved = resolveVodSource(this, type, sourceId, id)
    // Locked, unresolved, unclassified and shared items all fall through to the single refused
    // log line below.
    if (resolved != null && !resolved.locked) {
        val classification = classifyVodSource(this, type, sourceId, resolved.key)
        if (classification != null && !classification.shared) {
            val outcome = storage.unmove(type, resolved.key)
            guideStore("action=vod_unmove kind=$kind outcome=${outcome.name.lowercase()}")
            // Returning here keeps a successful unmove from also logging as refused.
            return
        }
    }
    guideStore("action=vod_unmove kind=$kind outcome=refused")
}
