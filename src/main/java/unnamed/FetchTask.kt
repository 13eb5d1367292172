package unnamed

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * WatchingViewModel.fetchContent's lookup: the move menu's targets of channel [id]
 * (ContentRepository.fetchSearchResults) into [result], as TaskLambda's branch 4 shows it.
 */
class FetchTask(
    private val result: Ref.ObjectRef<Any?>,
    private val contentRepository: ContentRepository,
    private val id: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        result.element = contentRepository.fetchSearchResults(id)
    }
}
