/*
 * Starts playback of a page record on a remote target and turns the outcome into an event. The
 * record's bytes are first built into a payload on the availability dispatcher. The remote is then
 * asked to start, and its status picks a gone, not-ready or started result. Each outcome is logged
 * with its kind before returning.
 */
package unnamed

import kotlinx.coroutines.withContext

class VodMoveSync {

    suspend fun moveRecord(
        scope: RemoteStartScope,
        record: PageRecord,
        availability: ContentAvailability,
        kind: String,
        position: Long?,
        item: PlaybackItem,
    ): Any? {
        val remote = availability.remote
        val logger = availability.logger
        val data = record.data
        // A record without data is still sent on, using the empty byte array instead of being
        // skipped.
        val bytes = data ?: ContentAvailability.EMPTY_BYTES
        val dispatcher = availability.dispatcher
        // A null payload ends the move at once as gone, before the remote is contacted.
        val payload = withContext(dispatcher, ContinuationTask(availability, position, bytes, item, null, 4)) ?: run {
            logger("kind=" + kind + " outcome=gone")
            return GoneEvent
        }
        val request = payload.request
        val update = remote.requestStart(request)
        // Status ordinals: 0 started, 1 and 3 TV not ready, 2 gone.
        when (update.status.ordinal) {
            0 -> scope.markStarted()
            1 -> {
                logger("kind=" + payload.kind + " outcome=tv_not_ready")
                return TvNotReadyEvent
            }
            2 -> {
                logger("kind=" + payload.kind + " outcome=gone")
                return GoneEvent
            }
            3 -> {
                logger("kind=" + payload.kind + " outcome=tv_not_ready")
                return TvNotReadyEvent
            }
            else -> throw NoWhenBranchMatchedException()
        }
        return finishMove(remote, update, payload, logger)
    }

    private fun finishMove(
        remote: SessionToken,
        update: PlaybackStateUpdate,
        payload: TvPayload,
        logger: (String) -> Unit,
    ): Any? {
        val kind: String = payload.kind
        val label: String = payload.label
        val detail: String? = update.detail
        val session = StartedSession(kind, label, detail ?: "", payload.metadata)
        // The session is stored only when none is held yet; an existing one is kept unchanged.
        remote.sessionState.compareAndSet(null, session)
        logger("kind=" + kind + " outcome=started")
        return StartedEvent(kind, label)
    }
}
