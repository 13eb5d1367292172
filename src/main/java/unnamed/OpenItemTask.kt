package unnamed

import kotlin.coroutines.Continuation

/** VodPlayerController's load (kind 0, after a teardown) and load in place (kind 1): [loader] opens [itemId]. */
class OpenItemTask(
    private val loader: Function2<*, *, *>,
    private val itemId: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Byte,
) : suspend () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke() {
        (loader as suspend (String) -> Any?).invoke(itemId)
    }
}
