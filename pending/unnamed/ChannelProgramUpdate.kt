/*
 * Reselects a channel in a paged guide once a page fetch finishes, then publishes a new
 * ChannelUiState to the view model's state flow. On its first run it builds a FetchCondition for
 * the selector and index, marks itself invoked and passes control to ScopeRunner.execute; a resume
 * goes straight to the check that follows. The update is dropped if the state now holds another
 * list or selected index. A requested index that has an item is selected directly. Otherwise the
 * previous selection or the nearest loaded index is used, and the focus moves to a program in that
 * channel.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import java.time.Instant

class ChannelProgramUpdate(
    val state: PlaybackViewModel,
    val selector: PagedItemList,
    val index: Int,
    val offset: Float,
    continuation: Continuation3<*>
) : SuspendLambda2(2, continuation), SuspendFunction2 {
    /**
     * Set just before the fetch call, so a resume of this instance takes the after-fetch path
     * instead of fetching again.
     */
    var invoked = false

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as CoroutineScope
        // Starts a fresh copy bound to the given continuation, so each call begins unfetched
        // whatever this instance's flag says.
        return (create(p2 as Continuation3<*>, scope) as ChannelProgramUpdate).invokeSuspend(Unit)
    }

    override fun create(continuation: Continuation3<*>, value: Any?): Continuation3<*> =
        ChannelProgramUpdate(this.state, this.selector, this.index, this.offset, continuation)

    override fun invokeSuspend(result: Any?): Any? {
        val stateFlow = this.state.stateFlow
        val invokedNow = this.invoked
        val idx = this.index
        val sel = this.selector
        if (invokedNow) {
            if (!invokedNow) {
                Preconditions3.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ResultKt.throwOnFailure(result)
        } else {
            ResultKt.throwOnFailure(result)
            val filter = FetchCondition(sel, idx, null, 0)
            this.invoked = true
            if (ScopeRunner.execute(this, filter) === CoroutineSingletons.COROUTINE_SUSPENDED) {
                return CoroutineSingletons.COROUTINE_SUSPENDED
            }
        }

        var value = stateFlow.value as ChannelUiState
        val list = value.channels
        // The list is compared by identity: if the state moved to another list instance or
        // selected index while fetching, this result is stale and nothing is written.
        if (list !== sel || value.selectedIndex != idx) {
            return Unit
        }

        val available = sel.hasItem(idx)
        if (available) {
            this.state.selectedIndex = idx
            // The offset is aligned only when the list has items, but the state is written either
            // way.
            if (list.itemCount() > 0) {
                value = GuideTimeline.alignOffset(value, this.offset)
            }
            stateFlow.updateState(null, value)
        } else {
            // Falls back to the previous selection, but only if the selector still has an item at
            // that index.
            var target: Int? = this.state.selectedIndex
            run {
                if (target != null) {
                    if (!sel.hasItem(target!!)) target = null
                    if (target != null) return@run
                }
                val pages = sel.pages
                val total = sel.size
                // With no items or no loaded pages there is no target, and the state is left
                // untouched.
                if (total <= 0 || pages.isEmpty()) {
                    target = null
                } else {
                    // Pick the loaded index closest to the requested one, preferring the lower on ties.
                    val clamped = Coroutines.clamp(idx, 0, total - 1)
                    var best = Int.MAX_VALUE
                    var bestIdx: Int? = null
                    val iter = pages.pageEntries.iterator()
                    while (iter.hasNext()) {
                        val entry = iter.next() as Map.Entry<*, *>
                        val n = (entry.key as Number).toInt()
                        val items = entry.value as List<*>
                        if (!items.isEmpty()) {
                            val pageStart = n * 20
                            // Each page n covers indices from n*20 for its item count. For a
                            // request of 45, page 1 with 10 items gives candidate 29 at distance
                            // 16, and page 3 with 20 items gives candidate 60 at distance 15, so
                            // 60 wins.
                            val candidate = Coroutines.clamp(clamped, pageStart, items.size - 1 + pageStart)
                            val abs = Math.abs(candidate - clamped)
                            if (abs < best || (abs == best && (bestIdx == null || candidate < bestIdx!!))) {
                                bestIdx = candidate
                                best = abs
                            }
                        }
                    }
                    target = bestIdx
                }
            }
            if (target != null) {
                this.state.selectedIndex = target
                val f: Instant = value.rangeStart
                val h: Instant = value.focusTime
                if (list.itemCount() > 0) {
                    // A target outside the list's current item count gets no program focus; the
                    // state is still written, unchanged.
                    val pos: Int? = if (target!! >= 0 && target!! < list.itemCount()) target else null
                    if (pos != null) {
                        val channel = list.get(pos) as GuideChannel?
                        if (channel != null) {
                            val program = GuideTimeline.findProgram(channel, h, f, offset)
                            val layout = if (program != null) ProgramLayouts.layout(program, value.displayOptions) else null
                            val element = layout as? FlowElement
                            val entry = element?.entry
                            val instant = GuideTimeline.pickFocusTime(f, entry, h)
                            // The copy receives pos, the entry id (null when no program or layout
                            // was found), the picked instant and version + 1; the remaining
                            // arguments are nulls and fixed flags.
                            value = ChannelUiState.copy(
                                value,
                                null, null, pos, entry?.id, null, instant, null,
                                null, value.version + 1, true, false, false, 29651
                            )
                            value = GuideTimeline.alignOffset(value, this.offset)
                        }
                    }
                }
                stateFlow.updateState(null, value)
            }
        }
        return Unit
    }
}
