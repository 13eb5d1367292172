package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the line-up page that holds the playing channel's row ([index] in [lineup]), so the
 * watching screen can show that row's programmes (WatchingViewModel relaunches it when the row
 * changes or the last load ended).
 */
class LineupTask(
    private val lineup: PageLoader4,
    private val index: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        lineup.load(index)
    }
}
