/*
 * Looks up a session record on the repository's dispatcher and applies it to the owner's tab
 * state, in a mode the constructor picks. Variant 0 looks up by the given position and label; on a
 * miss it dispatches a callback and cancels the request for key. Variant 1 reads the controller's
 * current generation, and proceeds only if the store's current query still has the same key and
 * label. It then looks up by key and updates only when a record is found.
 */
package unnamed

import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.withContext

class SessionJoinContinuation private constructor(
    private val variant: Byte,
    private val owner: MoviesViewModel,
    private var position: Long,
    private val label: String,
    private val key: Long,
) {
    /**
     * Variant 1 starts position at 0, and invoke overwrites it before use.
     */
    constructor(owner: MoviesViewModel, key: Long, label: String) : this(1, owner, 0L, label, key)

    constructor(owner: MoviesViewModel, position: Long, label: String, key: Long) : this(0, owner, position, label, key)

    suspend operator fun invoke() {
        if (variant == 0.toByte()) {
            val repository = owner.repository
            val r: SessionRecord? = withContext(repository.dispatcher, SessionLookupLambda(repository, position, label, null, 1))
            if (r == null) {
                owner.requestController.dispatch(key, CallbackDispatcher(22))
                owner.cancelIfCurrent(key)
            } else {
                owner.updateIfCurrent(key, TabStateTransform(position, label, r))
            }
        } else {
            val rc = owner.requestController
            // The generation captured here is what updateIfCurrent receives below, not the
            // constructor's position.
            position = (rc.generation as AtomicLong).get()
            val query = (((rc.store as SessionStore).state as ObservableValue).value as SessionSnapshot).current
            // A missing query, or one for another key or label, ends the call without a lookup or
            // update.
            if (query != null && query.key == key) {
                if (query.label == label) {
                    val repository = owner.repository
                    val v: SessionRecord? = withContext(repository.dispatcher, SessionLookupLambda(repository, key, label, null, 1))
                    if (v != null) {
                        owner.updateIfCurrent(position, TabStateTransform(owner, key, label, v))
                    }
                }
            }
        }
    }
}
