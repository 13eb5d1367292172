package unnamed

// The phone's VOD move (J22 from the phone; "/api/{t}/vod/move", VodMoveRoutes kind 0) through its VOD gateway
// (ContentRepository2). moveVod is the first commit's, split out of the pending VodActionJob.kt; the pieces it names
// were lost and are written from its calls.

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

