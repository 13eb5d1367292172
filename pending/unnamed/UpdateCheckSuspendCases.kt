package unnamed

import java.util.concurrent.CancellationException

/**
 * UpdateCheckSuspend's kinds 0 and 1, split off from it with their lines kept: they move a [PageLoader4] to index 0
 * and then, when the entry at [remaining] lies in the movies or series section, to its index within that section.
 * They name members with no file yet (PageLoader4.moveTo, PagingInfo's kindAt and firstIndexOf), and no file builds
 * these kinds.
 */
class UpdateCheckSuspendCases private constructor(
    val kind: Byte,
    val subject: Any?,
    completion: ResultSink?,
) : SuspendLambda2(2, completion), Invokable2<Any?, Any?, Any?> {
    var state: Byte = 0
    var owner: Any? = null
    var remaining: Int = 0

    constructor(owner: PageLoader4, subject: PagingInfo, remaining: Int, completion: ResultSink?, kind: Byte) : this(kind, subject, completion) {
        this.owner = owner
        this.remaining = remaining
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val completion = p2 as ResultSink?
        return (create(completion, p1) as UpdateCheckSuspendCases).invokeSuspend(UnitValue.INSTANCE)
    }

    override fun create(result: ResultSink?, receiver: Any?): ResultSink = when (kind.toInt()) {
        1 -> UpdateCheckSuspendCases(owner as PageLoader4, subject as PagingInfo, remaining, result, kind)
        0 -> UpdateCheckSuspendCases(owner as PageLoader4, subject as PagingInfo, remaining, result, kind)
        else -> throw IllegalStateException("UpdateCheckSuspendCases kind $kind is in UpdateCheckSuspend")
    }

    override fun invokeSuspend(result: Any?): Any? {
        val info = subject as PagingInfo
        val loader = owner as PageLoader4
        // Kind 0 targets movies and kind 1 targets series.
        val type = if (kind.toInt() == 0) ChannelKind.MOVIES else ChannelKind.SERIES
        if (state.toInt() == 0) {
            ResultKt.throwOnFailure(result)
            state = 1
            // The loader always moves to index 0 first, even when no second move follows.
            if (loader.moveTo(0, this) === CoroutineSingletons.COROUTINE_SUSPENDED) {
                return CoroutineSingletons.COROUTINE_SUSPENDED
            }
        }
        else if (state.toInt() == 1) {
            ResultKt.throwOnFailure(result)
        }
        else if (state.toInt() == 2) {
            // The second move has finished, so the job is done.
            ResultKt.throwOnFailure(result)
            return UnitValue.INSTANCE
        }
        else {
            Preconditions3.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
            return null
        }

        val kindAt = info.kindAt(remaining)
        // No second move happens unless the entry at remaining belongs to the target section.
        if (kindAt != type) {
            return UnitValue.INSTANCE
        }
        // remaining is an index across all sections. For example, with remaining 12 and the
        // section starting at 10, the move is to index 2.
        val i = remaining - info.firstIndexOf(type)
        state = 2
        if (loader.moveTo(i, this) !== CoroutineSingletons.COROUTINE_SUSPENDED) {
            return UnitValue.INSTANCE
        }
        return CoroutineSingletons.COROUTINE_SUSPENDED
    }
}
