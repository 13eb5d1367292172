/*
 * Runs one of three suspending jobs, picking how to treat the target by resultType: 0 treats it as
 * DatabaseMaintenance, 1 as ImportController, and any other value as PlaybackViewModel. The target
 * is cast before any work, so a target of the wrong type throws ClassCastException. Only variant 0
 * returns a Boolean; the other two return Unit.
 */
package unnamed

import app.norverio.core.data.db.NorverioDatabase
import java.io.IOException
import kotlinx.coroutines.withContext

/** Suspend callback with three variants selected by [resultType]. */
class DatabaseCleanupCoroutine(
    private val target: Any?,
    private val resultType: Byte,
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        when (resultType) {
            0.toByte() -> {
                val owner = target as DatabaseMaintenance
                val db: NorverioDatabase = owner.database
                // With no latest state stored, it reports true without doing the lookup or writing
                // anything.
                if (db.stateDao().latest() == null) {
                    return true
                }
                // A lookup that fails with an I/O error counts as no result.
                val id = try {
                    // The lookup result is cast to Long?, so a lookup that returns nothing ends
                    // the same way as one that fails with an I/O error.
                    withTimeLimit(500L, LookupBlock(owner, null, 10.toByte())) as Long?
                } catch (e: IOException) {
                    null
                }
                // False means a state exists but no id could be found, and no row is written.
                if (id == null) {
                    return false
                }
                val dao = db.entryDao()
                // The found id goes to RowBlock, which runs against the entry DAO's database; true
                // is reported only after runOnDatabase returns.
                runOnDatabase(dao.database, false, true, RowBlock(id, 23.toByte()))
                return true
            }

            1.toByte() -> {
                val owner = target as ImportController
                val entries = owner.repository.allChannels()
                // If any channel has a non-null status, the deferred flag is set under owner.lock
                // and the job runner is skipped.
                val hasAny = entries.any { it.status != null }
                if (hasAny) {
                    synchronized(owner.lock) {
                        owner.deferred = true
                    }
                    return Unit
                }
                // The finally block clears running even if execute throws. rerunRequested is reset
                // only after a normal return, because an exception propagates past that line.
                owner.running = true
                try {
                    owner.jobRunner.execute()
                } finally {
                    owner.running = false
                }
                owner.rerunRequested = false
                return Unit
            }

            else -> {
                val owner = target as PlaybackViewModel
                // prepare is called before the pending resume is read.
                owner.prepare()
                val pending = owner.pendingResume()
                // Every path that returns normally sets ready to true, whether or not a resume
                // happened.
                if (pending == null) {
                    owner.ready = true
                    return Unit
                }
                val mediaId = pending.first as String
                val position = pending.second as Position
                val player = owner.player
                if (player == null) {
                    owner.ready = true
                    return Unit
                }
                // A resume happens only when the media id is not zero-length and the position is
                // set. Otherwise the player is left as it is.
                if (mediaId.length != 0 && !position.isUnset()) {
                    val request = ResumeRequest(player, mediaId, position, null)
                    // The suspend waits for PlayerTask to finish in the player's context, so ready
                    // is set only afterwards.
                    withContext(player.context, PlayerTask(10.toByte(), null, player, request))
                }
                owner.ready = true
                return Unit
            }
        }
    }
}
