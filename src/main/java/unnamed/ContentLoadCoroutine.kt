/*
 * Picks one suspending ContentRepository call by mode. Mode 0 sends the argument to fetchDetail,
 * and every other mode sends it to resolveRequest with the stored requestTime.
 */
package unnamed

class ContentLoadCoroutine(
    val repository: ContentRepository,
    val requestTime: Long,
    val mode: Byte,
) {
    suspend operator fun invoke(argument: Any?): Any? {
        return when (this.mode) {
            0.toByte() -> {
                // A mode that does not match the argument's runtime type fails at this cast with
                // ClassCastException.
                val region = (argument as FetchConfig)
                this.repository.fetchDetail(region)
            }
            else -> {
                // any other mode resolves a ChannelList request
                val request = (argument as ChannelList)
                this.repository.resolveRequest(request, this.requestTime)
            }
        }
    }
}
