package unnamed

import kotlin.coroutines.Continuation

/**
 * SearchResultRepository's store write when a channel is opened from the search: the channel's
 * country becomes the stored country pick, labelled with the channel's key, and [replaced] (the
 * pick shown until now, or the channel's country when there was none) is remembered as recent.
 * Kind 1 is the only kind any caller names.
 */
class EventBlock(
    private val settings: Repository,
    private val channelId: String,
    private val channel: ChannelInfo2,
    private val replaced: String?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        settings.saveCountryPick(channel.countryCode, replaced ?: channel.countryCode, channelId)
        return null
    }
}
