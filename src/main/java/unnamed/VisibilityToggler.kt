package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * VodPlayerController's open job: [loader] opens [itemId], resuming when [resume] is set ([savedAt], the time the
 * viewer left, made it so); once it has run, the job is no longer the controller's open job.
 */
class VisibilityToggler(
    private val controller: VodPlayerController,
    private val itemId: java.io.Serializable,
    private val loader: Function2<*, *, *>,
    private val resume: Boolean,
    @Suppress("UNUSED_PARAMETER") savedAt: Long?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        (loader as suspend (Boolean) -> Any?).invoke(resume)
        if (controller.openedItemId == itemId) controller.openJob = null
    }
}
