package unnamed

import kotlin.coroutines.Continuation

/**
 * The optional transaction of the step after a catalogue write (SaveProgressJob): the phone's category moves of source
 * [sourceId] (the "live" user_move rows of [fingerprint], oldest first) are made again on its new catalogue
 * (OverrideRepository.applyMove), over the user_move store [store]. Its body was lost; these are the lines this
 * build's importer ran in its place.
 */
class LiveCountContinuation(
    private val fingerprint: ByteArray,
    private val store: DbQueryRunner,
    private val sourceId: Long,
    completion: Continuation<*>?,
) : suspend () -> Unit {
    override suspend fun invoke() {
        @Suppress("UNCHECKED_CAST")
        val moves = Coroutines.performSuspending(store.database, true, false, ChannelQueryExecutor(fingerprint, "live", 14.toByte())) as List<UserMoveEntity>
        for (move in moves) {
            OverrideRepository.applyMove(store.database, sourceId, fingerprint, move)
        }
    }
}
