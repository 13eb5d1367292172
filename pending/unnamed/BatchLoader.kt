/*
 * Holds every argument for one MediaUtils.loadWithRetry call so the load can be built now and
 * started later by calling the object like a function.
 */
package unnamed

import androidx.compose.runtime.MutableState

/**
 * The three MutableState values are passed on as the same objects, so the load sees the caller's
 * current state rather than a copy.
 */
class BatchLoader(
    private val controller: AdjustmentController,
    private val invokable: Invokable,
    private val ratio: Float,
    private val params: HashMap<Any?, Any?>,
    private val first: MutableState<Any?>,
    private val items: List<Any?>,
    private val second: MutableState<Any?>,
    private val third: MutableState<Any?>,
    private val count: Int,
    private val firstHandler: Deferred2,
    private val secondHandler: Deferred2
) {
    /**
     * Forwards every constructor argument unchanged, in declaration order, to
     * MediaUtils.loadWithRetry. Any retrying is done there, not here.
     */
    suspend operator fun invoke() {
        // Nothing is caught here, so any exception from the load reaches whoever invoked this
        // object.
        MediaUtils.loadWithRetry(
            controller,
            invokable,
            ratio,
            params,
            first,
            items,
            second,
            third,
            count,
            firstHandler,
            secondHandler
        )
    }
}
