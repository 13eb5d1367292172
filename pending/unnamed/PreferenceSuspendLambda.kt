/*
 * Implements several three-argument suspend lambdas that turn one incoming value into downstream
 * emissions, with [label] choosing the behaviour. Every invoke call builds a new instance, fills
 * flowCollector and result or owner, and runs invokeSuspend once. Most steps map the value, a
 * source id, filter or pin, to an inner flow, often a database query on a named table, and forward
 * all of it through FlowKt.emitAll. Step 3 recovers from an IOException by emitting a stored
 * fallback and rethrows any other error. Fields are read into locals and then cleared before
 * emitting, and started makes a resumed call only check the outcome.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow
import android.util.Log
import java.io.IOException

// Several suspend lambdas share this class; [label] selects which one runs.
internal class PreferenceSuspendLambda : SuspendLambda2, SuspendFunction3<Any?, Any?, Any?, Any?> {
    /**
     * False on first entry. It is set before emitting, so a resumed call only rethrows a failure
     * and returns.
     */
    var started = false
    /**
     * The downstream collector set by invoke. It is nulled before emitting, so each branch copies
     * it to a local first.
     */
    var flowCollector: FlowCollector? = null
    /**
     * Shared by invoke and invokeSuspend. Any label other than 0, 2, 3 or 4 ends up as a lambda
     * with label 5 and runs invokeSuspend's last branch.
     */
    val label: Byte
    /**
     * Holds the incoming value (id, filter or pin) for most steps, but holds the fallback value
     * for step 3.
     */
    var result: Any? = null
    /**
     * Holds the object the branch queries (DataSource2, ItemFilterLoader, PinRepository or
     * SourceRepository), or the caught error in step 3.
     */
    var owner: Any? = null

    /**
     * invoke uses this form for steps 0, 2, 4 and 5, passing this instance's owner on to the new
     * lambda.
     */
    constructor(completion: ResultSink, owner: Any?, label: Byte) : super(3, completion) {
        this.label = label
        this.owner = owner
    }

    constructor(owner: Any?, completion: ResultSink, label: Byte) : super(3, completion) {
        this.label = label
        this.owner = owner
    }

    /**
     * Used for step 3. The fallback value is stored in result, and invoke later places the error
     * in owner.
     */
    constructor(completion: ResultSink, result: Any?) : super(3, completion) {
        label = 3
        this.result = result
    }

    override fun invokeSuspend(value: Any?): Any? {

        return when (label.toInt()) {

            0 -> {
                // Both fields are copied here because they are cleared below before emitAll runs.
                val flow = flowCollector
                val pending = result

                if (started) {
                    ResultKt.throwOnFailure(value)
                } else {
                    ResultKt.throwOnFailure(value)

                    // A null id skips the database and yields a FlowBuilder around a pair of null
                    // and EmptyBytes2.EMPTY.
                    val sourceId = pending as Long?

                    val source: Flow = if (sourceId == null) {
                        FlowBuilder(
                            Pair3(
                                null,
                                EmptyBytes2.EMPTY
                            ),
                            3
                        )
                    } else {

                        val dao = (owner as DataSource2).database
                            .sourceDao()

                        // The query observes the "source" table, so it re-emits when that table
                        // changes.
                        val query = FlowBuilders.flowOf(dao.database, false, arrayOf("source"), IdQuery(sourceId, 9))

                        // The query is wrapped together with the id in a SourceStore rather than
                        // emitted directly as in the last branch.
                        SourceStore(query, sourceId, 1)
                    }

                    // State is dropped before emitAll so this frame holds no references while
                    // collection runs.
                    result = null

                    flowCollector = null
                    started = true

                    // flowCollector was set by invoke before this first entry, so the local is
                    // non-null here.
                    if (FlowKt.emitAll(flow!!, source, this) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                        return CoroutineSingletons.COROUTINE_SUSPENDED
                    }
                }
                UnitValue
            }

            2 -> {

                // In this step owner is the loader, whose repository store provides the records.
                val loader = owner as ItemFilterLoader
                val flow = flowCollector
                val pending = result

                if (started) {
                    ResultKt.throwOnFailure(value)
                } else {
                    ResultKt.throwOnFailure(value)

                    val filter = pending as ItemFilter2?

                    val source: Flow = if (filter == null) {
                        // No filter, or a level below 2, yields FlowBuilder(null, 3) instead of a
                        // record flow.
                        FlowBuilder(null, 3)
                    } else {
                        // A null or non-positive level becomes 4, 1 becomes 0, and higher values
                        // are capped at 4. Examples: -2→4, 1→0, 3→3, 7→4.
                        val positive = filter.level?.takeIf { it > 0 }

                        val level =
                            when (positive) {
                                null -> 4
                                1 -> 0
                                else -> positive.coerceAtMost(4)
                            }

                        // Only an input level of 1 yields a value below 2 here.
                        if (level < 2)
                            FlowBuilder(null, 3)
                        else {
                            val repository = loader.repository
                            val id = filter.id
                            val store = repository.store
                            // The record flow for filter.id is made distinct and then transformed
                            // with the loader, the filter and the mapped level. For example, an
                            // input level of 7 reaches the transform as 4.
                            FlowTransforms.transform(
                                FlowSources.distinct(RecordFlow(store, id, 0)),
                                FilterTransform(null, loader, filter, level)
                            )
                        }
                    }

                    result = null
                    flowCollector = null
                    started = true

                    if (FlowKt.emitAll(flow!!, source, this) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                        return CoroutineSingletons.COROUTINE_SUSPENDED
                    }
                }
                UnitValue
            }

            3 -> {

                val flow = flowCollector
                // The error comes from invoke's value, placed in owner by the step 3 path there.
                val error = owner as Throwable?

                if (started) {
                    ResultKt.throwOnFailure(value)
                } else {
                    ResultKt.throwOnFailure(value)

                    // Only an IOException is recovered. Any other failure is rethrown so the
                    // upstream flow fails.
                    if (error !is IOException) {
                        throw error!!
                    }

                    Log.w("PersonalRepository", "Preference store read failed; using default")
                    // This step emits the single fallback value directly instead of forwarding a
                    // whole flow.
                    val fallback = result
                    // owner is cleared together with flowCollector, so the error is not kept while
                    // the emit runs.
                    owner = null
                    flowCollector = null
                    started = true

                    if (flow!!.invoke(fallback, this) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                        return CoroutineSingletons.COROUTINE_SUSPENDED
                    }
                }
                UnitValue
            }

            4 -> {

                val flow = flowCollector
                val pending = result

                if (started) {
                    ResultKt.throwOnFailure(value)
                } else {
                    ResultKt.throwOnFailure(value)

                    // The pin is cast as non-null, so unlike the id steps there is no empty-flow
                    // path for a missing value.
                    val pin = pending as ByteArray

                    val dao = (owner as PinRepository)
                        .database
                        .favouritePinDao()

                    // The query observes the "favourite_pin" table for this pin.
                    val pinFlow = FlowBuilders.flowOf(dao.database, false, arrayOf("favourite_pin"), PinQuery(pin, 0))

                    result = null
                    flowCollector = null
                    started = true

                    if (FlowKt.emitAll(flow!!, pinFlow, this) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                        return CoroutineSingletons.COROUTINE_SUSPENDED
                    }
                }
                UnitValue

            }

            else -> {

                val flow = flowCollector
                val pending = result

                if (started) {
                    ResultKt.throwOnFailure(value)
                } else {
                    ResultKt.throwOnFailure(value)

                    // Same shape as step 0, but it uses SourceRepository's sourceDao and emits the
                    // query without a SourceStore wrapper. A null id gives FlowBuilder(null, 3).
                    val sourceId = pending as Long?

                    val source: Flow = if (sourceId == null) {
                        FlowBuilder(null, 3)
                    } else {
                        val dao = (owner as SourceRepository).sourceDao

                        FlowBuilders.flowOf(dao.database, false, arrayOf("source"), IdQuery(sourceId, 9))
                    }

                    result = null

                    flowCollector = null
                    started = true

                    if (FlowKt.emitAll(flow!!, source, this) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                        return CoroutineSingletons.COROUTINE_SUSPENDED
                    }
                }
                UnitValue
            }

        }

    }

    /**
     * Each call builds a fresh lambda, leaving this instance's fields untouched. Step 3 swaps
     * roles: the incoming value becomes owner (the error) and this instance's result is the
     * fallback.
     */
    override fun invoke(collector: Any?, value: Any?, continuation: Any?): Any? {
        // The first argument is always the downstream collector. Only the meaning of value changes
        // between steps.
        val flow = collector as FlowCollector
        return when (label.toInt()) {
            0 -> {
                val lambda = PreferenceSuspendLambda(continuation as ResultSink, owner, 0)
                lambda.flowCollector = flow
                lambda.result = value
                lambda.invokeSuspend(UnitValue)
            }
            2 -> {
                val lambda = PreferenceSuspendLambda(continuation as ResultSink, owner, 2)
                lambda.flowCollector = flow
                lambda.result = value
                lambda.invokeSuspend(UnitValue)
            }
            3 -> {
                // Here this instance's result is passed on as the new lambda's fallback, and the
                // incoming value is the error.
                val lambda = PreferenceSuspendLambda(continuation as ResultSink, result)
                lambda.flowCollector = flow
                lambda.owner = value
                lambda.invokeSuspend(UnitValue)
            }
            4 -> {
                val lambda = PreferenceSuspendLambda(continuation as ResultSink, owner, 4)
                lambda.flowCollector = flow
                lambda.result = value
                lambda.invokeSuspend(UnitValue)
            }
            else -> {
                // The fallback branch fixes the label at 5 whatever this instance's own label is,
                // which matches the else branch of invokeSuspend.
                val lambda = PreferenceSuspendLambda(continuation as ResultSink, owner, 5)
                lambda.flowCollector = flow
                lambda.result = value
                lambda.invokeSuspend(UnitValue)
            }
        }
    }

}
