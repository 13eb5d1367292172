/*
 * Picks one of four stream-loading jobs by kind and casts owner and streamRef to the types that
 * job needs. Kinds 0 and 1 give a MoviesViewModel job to runWithDatabaseRetry, and kind 2 passes
 * gj6.x a catching collector and a new kind-1 instance of this class. Any other kind calls
 * MultiViewController.loadStreams. The input argument is never read.
 */
package unnamed

class StreamLoadCoroutine(
    val owner: Any,
    val channelId: Long,
    val streamRef: Any,
    val timeOffset: Long,
    val kind: Byte,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(input: Any?) {
        when (kind.toInt()) {
            0 -> {
                val viewModel = this.owner as MoviesViewModel
                // Kinds 0 and 1 differ only in the job they wrap: RefreshEntryLambda here and
                // SessionJoinContinuation below.
                CommonUtils2.runWithDatabaseRetry(
                    RefreshEntryLambda(
                        viewModel,
                        this.channelId,
                        this.streamRef as String,
                        this.timeOffset,
                        null
                    )
                )
            }
            1 -> {
                val viewModel = this.owner as MoviesViewModel
                CommonUtils2.runWithDatabaseRetry(
                    SessionJoinContinuation(
                        viewModel,
                        this.channelId,
                        this.streamRef as String,
                        this.timeOffset,
                        null
                    )
                )
            }
            2 -> {
                val viewModel = this.owner as MoviesViewModel
                // The nested instance uses kind 1, so running it takes the SessionJoinContinuation
                // path above with the same channel, stream and offset.
                gj6.x(
                    CatchingFlowCollector(
                        viewModel.appScope.createBuilder(),
                        ErrorLoggingCollector(3, null, 1.toByte()),
                        1.toByte()
                    ),
                    StreamLoadCoroutine(
                        viewModel,
                        this.channelId,
                        this.streamRef as String,
                        this.timeOffset,
                        1
                    )
                )
            }
            else -> {
                // Kinds other than 0, 1 and 2 land here, so owner must be a MultiViewController
                // and streamRef an ItemState, or the casts throw.
                val controller = this.owner as MultiViewController
                val itemState = this.streamRef as ItemState
                controller.loadStreams(this.channelId, itemState, this.timeOffset)
            }
        }
    }
}
