/*
 * Runs a repository poll either once or again for every value of a merged change stream. The
 * private variant byte picks the mode: the first public constructor sets 0 and the second, which
 * takes repo and callback first, sets 1. Every run passes along the same atomic flag, start-time
 * reference and callback, so the repeated polls share that state.
 */
package unnamed

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

class RepositoryPoller private constructor(
    private val variant: Byte,
    private val resultRef: AtomicBoolean,
    private val startTime: AtomicReference<Any>,
    private val repo: SeriesViewModel,
    private val interval: Long,
    private val tag: String,
    private val duration: Long,
    private val scope: PlayerSource,
    private val callback: BooleanHolder,
) {
    constructor(
        resultRef: AtomicBoolean,
        startTime: AtomicReference<Any>,
        repo: SeriesViewModel,
        interval: Long,
        tag: String,
        duration: Long,
        scope: PlayerSource,
        callback: BooleanHolder,
    ) : this(0, resultRef, startTime, repo, interval, tag, duration, scope, callback)

    constructor(
        repo: SeriesViewModel,
        callback: BooleanHolder,
        resultRef: AtomicBoolean,
        startTime: AtomicReference<Any>,
        interval: Long,
        tag: String,
        duration: Long,
        scope: PlayerSource,
    ) : this(1, resultRef, startTime, repo, interval, tag, duration, scope, callback)

    // Variant 0 runs a single poll; variant 1 runs one for every change the repository reports
    suspend fun run() {
        if (variant.toInt() == 0) {
            PollScopes.awaitRepository(RepositoryPollerState(resultRef, startTime, repo, interval, tag, duration, scope, callback, null))
            return
        }
        val iy = repo.store.changes()
        val mk = FlowStep(3, null, 3)
        // Mapped store changes are merged with a flow built from the callback, so a value from
        // either source starts another poll.
        val ow = FlowMerge.merge(MappedFlow(iy, mk, 1), HolderFlow(callback))
        FlowCollect.collectEach(ow) {
            // Each value builds a variant-0 poller from the same fields and awaits its single poll
            // before the next value is handled.
            RepositoryPoller(resultRef, startTime, repo, interval, tag, duration, scope, callback).run()
        }
    }
}
