package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Opens the "a" channel list of [id] (IdRequest): every visible channel of that country at
 * [requestTime], in the country's order (ChannelRepository.loadCountryChannels).
 */
class FetchByIdTask(
    private val requestTime: Long,
    private val dataSource: ChannelRepository,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val id: String,
) : suspend (CoroutineScope) -> PagedSearchSource {

    override suspend fun invoke(scope: CoroutineScope): PagedSearchSource =
        ResultHolder2(dataSource.loadCountryChannels(id, requestTime), MapperFactory(3))
}
