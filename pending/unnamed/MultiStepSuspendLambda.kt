/*
 * Packs several unrelated flow collectors into one FlowCollector class, and invoke picks the one
 * to run from the fixed label byte. Most branches are hand-built suspend state machines that share
 * one pattern. Each reuses its own continuation type when the resume bit is set, or otherwise
 * wraps the caller's continuation. Step 0 is the first entry, step 1 or 2 is a resume after a
 * suspension, and any other step reports an illegal resume. The collector and state fields are
 * untyped and each branch casts them to what it needs, so the constructor arguments must match the
 * label. Branches 8 and 9 and the fallback branch run straight through without suspending.
 */
package unnamed

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

// Several flow collectors share this class; [label] selects which one runs.
internal class MultiStepSuspendLambda : FlowCollector {

    /**
     * Fixed at construction and read once per invoke. Labels 0–5 and 7–9 have their own branches,
     * and every other value, 6 included, falls into the final else branch.
     */
    val label: Byte
    /**
     * This is the downstream FlowCollector in most branches. Branch 4 uses it as a suspend
     * predicate, branch 8 as a BooleanHolder, branch 9 as a WorkScheduler and the fallback branch
     * as a PlayerHost.
     */
    val collector: Any?
    val state: Any?

    constructor(collector: Any?, state: Any?, label: Byte) {
        this.label = label
        this.collector = collector
        this.state = state
    }

    /**
     * Always builds the skip-first collector (label 3), with state being the shared counter that
     * branch reads.
     */
    constructor(state: ValueHolder3, collector: FlowCollector) {
        label = 3
        this.state = state
        this.collector = collector
    }

    override fun invoke(
        value: Any?,
        continuation: ResultSink
    ): Any? {

        return when (label.toInt()) {

            0 -> {
                // A continuation of our own type with the resume flag set is reused.
                val cont = if (continuation is CategoryEmitContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
                    // Subtracting Int.MIN_VALUE clears the sign bit, so the label holds the plain
                    // step number again. For example, Int.MIN_VALUE + 1 becomes 1.
                    continuation.label -= Int.MIN_VALUE
                    continuation
                } else {
                    // Otherwise a new continuation wraps the caller's, so this emission keeps its
                    // own step state.
                    CategoryEmitContinuation(this, continuation)
                }
                // On a resume this holds what the downstream call delivered. throwOnFailure
                // rethrows it if it is a failure.
                val outcome = cont.result
                when (cont.label) {
                    0 -> {
                        ResultKt.throwOnFailure(outcome)
                        val flow = collector as FlowCollector
                        val category = value as CategoryCount?
                        cont.label = 1
                        // A null category forwards null. Otherwise the request takes state as its
                        // string and the category's count.
                        if (flow.invoke(
                                category?.let { EpisodeRequest(-2L, state as String, AgeRating.ADULT, DataSource2.DEFAULT, it.count) },
                                cont
                            ) == CoroutineSingletons.COROUTINE_SUSPENDED
                        ) {
                            return CoroutineSingletons.COROUTINE_SUSPENDED
                        }
                    }
                    // Resumed after the downstream emission finished, so only a failure needs
                    // surfacing.
                    1 -> ResultKt.throwOnFailure(outcome)
                    else -> {
                        // Reached only when the continuation carries a step this branch never
                        // sets. The illegal-state error is raised and null is returned.
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Returning UnitValue tells the caller this emission completed without suspending.
                UnitValue
            }

            1 -> {
                val cont = if (continuation is BytesEmitContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
                    continuation.label -= Int.MIN_VALUE
                    continuation
                } else {
                    BytesEmitContinuation(this, continuation)
                }
                val outcome = cont.result
                when (cont.label) {
                    0 -> {
                        ResultKt.throwOnFailure(outcome)

                        val flow = collector as FlowCollector
                        val bytes = value as ByteArray?

                        cont.label = 1
                        // A null byte array is replaced by EmptyBytes2.EMPTY, so the pair's second
                        // element is never null. The first element is the Long kept in state.
                        if (flow.invoke(
                                Pair3(
                                    state as Long?,
                                    bytes ?: EmptyBytes2.EMPTY
                                ),
                                cont
                            ) == CoroutineSingletons.COROUTINE_SUSPENDED
                        ) {
                            return CoroutineSingletons.COROUTINE_SUSPENDED
                        }
                    }
                    1 -> ResultKt.throwOnFailure(outcome)
                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                UnitValue
            }

            2 -> {
                val cont = if (continuation is ForwardingEmitContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
                    continuation.label -= Int.MIN_VALUE
                    continuation
                } else {
                    ForwardingEmitContinuation(this, continuation)
                }
                val outcome = cont.result
                when (cont.label) {
                    0 -> {
                        ResultKt.throwOnFailure(outcome)
                        // Any throwable from the downstream collector is recorded in the Holder2
                        // state before being rethrown. Step 1 does the same for a failure that
                        // arrives on resume, so the holder sees errors from both paths.
                        try {
                            val flow = collector as FlowCollector
                            cont.label = 1
                            if (flow.invoke(value, cont) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                                return CoroutineSingletons.COROUTINE_SUSPENDED
                            }
                        } catch (ex: Throwable) {
                            (state as Holder2).value = ex
                            throw ex
                        }
                    }
                    1 -> {
                        try {
                            ResultKt.throwOnFailure(outcome)
                        } catch (ex: Throwable) {
                            (state as Holder2).value = ex
                            throw ex
                        }
                    }
                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }

                UnitValue
            }

            3 -> {
                val cont = if (continuation is SkipFirstEmitContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
                    continuation.label -= Int.MIN_VALUE
                    continuation
                } else {
                    SkipFirstEmitContinuation(this, continuation)
                }
                val outcome = cont.result
                when (cont.label) {
                    0 -> {
                        ResultKt.throwOnFailure(outcome)

                        // The counter drops only the first value. For a, b, c: a finds 0, bumps it
                        // to 1 and is not forwarded, then b and c find 1 and are emitted.
                        val counter = state as ValueHolder3
                        val seen = counter.value

                        if (seen >= 1) {
                            val flow = collector as FlowCollector
                            cont.label = 1
                            if (flow.invoke(value, cont) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                                return CoroutineSingletons.COROUTINE_SUSPENDED
                            }
                        } else {
                            // Only reached while the count is below 1, so the counter stops at 1
                            // and never grows further.
                            counter.value = seen + 1
                        }
                    }
                    1 -> ResultKt.throwOnFailure(outcome)
                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }

                UnitValue
            }

            4 -> {
                val cont = if (continuation is PredicateEmitContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
                    continuation.label -= Int.MIN_VALUE
                    continuation
                } else {
                    PredicateEmitContinuation(this, continuation)
                }
                var outcome = cont.result
                var element = value
                when (cont.label) {
                    0 -> {
                        ResultKt.throwOnFailure(outcome)

                        // Here the collector is a suspend function returning a Boolean for each
                        // element, not a downstream flow.
                        val predicate = collector as SuspendFunction2

                        // The element is stored on the continuation because locals do not survive
                        // a suspension. Step 1 reads it back.
                        cont.value = value
                        cont.label = 1
                        outcome = predicate.invoke(value, cont)
                        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
                            return CoroutineSingletons.COROUTINE_SUSPENDED
                        }
                    }
                    1 -> {
                        element = cont.value
                        ResultKt.throwOnFailure(outcome)
                    }
                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }

                // A true result stores the element in the Holder2 state and throws
                // FlowAbortedException tagged with this collector. A false result simply returns
                // Unit.
                if (outcome as Boolean) {
                    (state as Holder2).value = element
                    throw FlowAbortedException(this)
                }

                UnitValue
            }

            5 -> {
                val cont = if (continuation is LoadStateEmitContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
                    continuation.label -= Int.MIN_VALUE
                    continuation
                } else {
                    LoadStateEmitContinuation(this, continuation)
                }
                val outcome = cont.result
                when (cont.label) {
                    0 -> {
                        ResultKt.throwOnFailure(outcome)

                        val flow = collector as FlowCollector

                        cont.label = 1
                        if (flow.invoke(
                                when ((value as Number).toInt()) {
                                    1 -> LoadState3.LOADING
                                    2 -> LoadState3.READY
                                    else -> LoadState3.NONE
                                },
                                cont
                            ) == CoroutineSingletons.COROUTINE_SUSPENDED
                        ) {
                            return CoroutineSingletons.COROUTINE_SUSPENDED
                        }
                    }
                    1 -> ResultKt.throwOnFailure(outcome)
                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }

                UnitValue
            }

            7 -> {
                val cont = if (continuation is SourceCheckEmitContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
                    continuation.label -= Int.MIN_VALUE
                    continuation
                } else {
                    SourceCheckEmitContinuation(this, continuation)
                }
                var outcome = cont.result
                // Defaults to false, so a null key, an unknown type, an m3u key with null data, or
                // a PlaylistException all emit false.
                var valid = false
                val flow: FlowCollector
                when (cont.label) {
                    0 -> {
                        ResultKt.throwOnFailure(outcome)

                        flow = collector as FlowCollector

                        val key = value as DataCacheKey?
                        val type = key?.type

                        // For xtream keys, validity is judged on the key's content directly, with
                        // no processing step.
                        if (key != null && type == "xtream") {
                            valid = CommonUtils3.isValid(key.content)
                        } else if (key != null && type == "m3u") {
                            val data = key.data
                            if (data != null) {
                                // A playlist that fails to process counts as invalid.
                                try {
                                    val processor = (state as SourceRepository).processor
                                    // The downstream collector is saved on the continuation so
                                    // that step 1 can recover it if processing suspends.
                                    cont.collector = flow
                                    cont.label = 1
                                    outcome = processor.run(ProcessorTask(processor, data, 3), cont)
                                    if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
                                        return CoroutineSingletons.COROUTINE_SUSPENDED
                                    }
                                    // Reached only when processing finished without suspending.
                                    // Its string result decides validity.
                                    valid = CommonUtils3.isValid(outcome as String)
                                } catch (ex: PlaylistException) {
                                }
                            }
                        }
                    }
                    // Resumed after playlist processing. A PlaylistException carried in the result
                    // is swallowed here too, leaving valid false.
                    1 -> {
                        flow = cont.collector as FlowCollector
                        try {
                            ResultKt.throwOnFailure(outcome)
                            valid = CommonUtils3.isValid(outcome as String)
                        } catch (ex: PlaylistException) {
                        }
                    }
                    // Resumed after the final emission of the Boolean, so there is nothing left to
                    // do.
                    2 -> {
                        ResultKt.throwOnFailure(outcome)
                        return UnitValue
                    }
                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }

                // The saved collector is released before the last emission. Step 2 makes a later
                // resume return at once.
                cont.collector = null
                cont.label = 2
                if (flow.invoke(valid, cont) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return CoroutineSingletons.COROUTINE_SUSPENDED
                }

                UnitValue
            }

            8 -> {

                // Only a true-to-false change counts as stopped. A previous value of true with a
                // new value of false triggers the check, while false to false or any change to
                // true does not. The holder always keeps the newest value.
                val enabled = value as Boolean
                val holder = collector as BooleanHolder
                val stopped = holder.enabled && !enabled
                holder.enabled = enabled

                if (stopped) {

                    val coordinator = state as VodImportCoordinator

                    var importing = false
                    // The active import is read under the coordinator's lock. Logging and
                    // scheduling then happen after the lock is released.
                    synchronized(coordinator.lock) {
                        if (coordinator.activeImport != null) {
                            importing = true
                        }
                    }

                    if (importing) {
                        coordinator.logger.log("vod-import handoff reason=on-stop")
                        coordinator.scheduler.schedule()
                    }
                }

                UnitValue
            }

            9 -> {

                // EmptyDelegate means the constraints are met, and any other state means they are
                // not.
                val constraintState = value as ConstraintState
                val scheduler = collector as WorkScheduler
                val spec = state as LoadRequest
                val launcher = scheduler.launcher
                val timeLimiter = scheduler.timeLimiter
                val tag = WorkScheduler.TAG
                val tokens = scheduler.tokens
                val id = ProgramUtils.idOf(spec)

                if (constraintState is EmptyDelegate) {
                    // Work whose id already has a token is not started again, so repeated "met"
                    // states launch it only once.
                    if (!tokens.contains(id)) {
                        Logger2.get()
                            .debug(
                                tag,
                                "Constraints met: Scheduling work ID $id"
                            )
                        // A token is created for the id and tracked by the time limiter before the
                        // launcher starts it.
                        val token = tokens.tokenFor(id)
                        timeLimiter.track(token)
                        launcher.start(token, null)
                    }
                } else {
                    Logger2.get()
                        .debug(
                            tag,
                            "Constraints not met: Cancelling work ID $id"
                        )
                    // Removing returns null when no work is running for this id. In that case
                    // nothing is cancelled or stopped.
                    val token = tokens.remove(id)
                    if (token != null) {
                        timeLimiter.cancel(token)
                        // Any state other than EmptyDelegate must be a ConstraintsUnmet here. Its
                        // reason is passed to the launcher's stop.
                        val reason = (constraintState as ConstraintsUnmet).reason()
                        launcher.stop(token, reason)
                    }
                }
                UnitValue
            }

            else -> {

                // The fallback branch handles label 6 and any unlisted label. It runs the zap
                // action inside a traced section labelled network change, with the host action as
                // its condition.
                val status = value as ValidationState
                val host = collector as PlayerHost
                val condition = HostAction(host, 2)
                val holder = state as Holder2
                TraceUtils.traced("Telvexo/Zap", "network change", condition, ZapAction(holder, status, host, 12))
                UnitValue

            }

        }

    }

}
