/*
 * Builds a channel line-up request from the constructor's values and passes it to the host's
 * retrying fetch under the "Line-up" label.
 */
package unnamed

internal class LineUpLoader(
    private val controller: PlayerHost,
    private val source: ChannelList,
    private val timestamp: Long,
    private val filter: ChannelInfo2,
    private val retries: Int,
    private val variant: Byte,
) {
    suspend fun load() {
        val request = ChannelRequestCoroutine(controller, source, timestamp, filter, retries, null, variant)
        val delays = PlayerHost.RETRY_DELAYS_MS
        controller.fetchWithRetry("Line-up", request)
    }
}
