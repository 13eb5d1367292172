package unnamed

import app.norverio.core.data.db.NorverioDatabase
import kotlin.coroutines.Continuation

/**
 * The play positions of one source, as CoroutineBody kind 3 drops a series' episodes from them (the class was lost,
 * written from that body's use): [source] gives the fingerprint the positions are stored under (null: none to drop),
 * [database] holds them.
 */
class PositionStore(@JvmField val source: Source, @JvmField val database: NorverioDatabase) {
    /** The source's fingerprint, a suspending call as the body's state machine makes it: the result or the suspension marker. */
    fun interface Source {
        fun fingerprint(continuation: Continuation<Any?>): Any?
    }
}
