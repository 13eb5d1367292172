/*
 * Collects one of three flows of a SessionFeed, chosen by kind, into a SessionFeedCollector tagged
 * with the matching case number. Kind 0 collects the playback state, and kind 1 collects a
 * distinct combination of the result sink's results and pending values. Any other kind collects
 * the distinct jobs flow after mapping it through MapBlock.
 */
package unnamed

internal suspend fun observeStateContinuation(feed: SessionFeed, kind: Byte) {
    when (kind.toInt()) {
        0 -> {
            // Collecting this state never completes.
            (feed.playback.state.source as MutableValueFlow).collect(SessionFeedCollector(feed, 0.toByte()))
        }
        1 -> {
            val sink = feed.resultSink
            val results = sink.results
            val pending = sink.pending
            val transform = CombineBlock(3, null, 1.toByte())
            CoroutineOps.distinct(CombinedFlow(results, pending, transform, 1.toByte()))
                .collect(SessionFeedCollector(feed, 1.toByte()))
        }
        else -> {
            val jobs = feed.jobs
            val block = JobHolderBlock(jobs, null, 11.toByte())
            val flow = CoroutineOps.distinct(BlockFlow(block, 7.toByte()))
            val mapper = MapBlock(3, null, 1.toByte())
            TransformedFlow(flow, mapper, 1.toByte()).collect(SessionFeedCollector(feed, 2.toByte()))
        }
    }
}
