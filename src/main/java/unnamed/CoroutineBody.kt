/*
 * Runs four suspend blocks through one resumable object chosen by kind: batched deletion of
 * episode play positions, two HTTP handlers that validate a JSON body and answer with a status,
 * and a delayed search announcement. For kinds 3, 9 and 14, invoke obtains a fresh copy from
 * create and drives it through invokeSuspend. invokeSuspend resumes by stateLabel and reloads the
 * locals parked in arg1 to arg4. The handlers hand each suspending helper to
 * startCoroutineUninterceptedOrReturn with this object as continuation, so a suspension comes back
 * into invokeSuspend at the label set just before. Kind 12 runs as a plain suspend function
 * instead, and each entry point throws IllegalStateException for a kind it does not handle.
 */
package unnamed

import app.norverio.pairing.PinGateway
import io.ktor.http.HttpStatusCode
import io.ktor.server.response.respond
import io.ktor.util.reflect.TypeInfo
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import kotlin.coroutines.Continuation
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.reflect.KType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull

/**
 * One body serves many suspend blocks, chosen by kind. stateLabel records where to resume, and
 * arg1 to arg4 hold captured values and the locals that must survive a suspension. Kind 12 is the search's
 * announcement (its body written in Kotlin from its pending lines: kotlinc's state machine aside), kind 9 is the
 * route table's "/api/{t}/adult" (the table names it ToggleRoutes), kind 14 its "/api/{t}/tidy/back" (moved live
 * categories of a "country" go back: one "subject", or "all"; 204, 409 {"reason":"import"} while an import runs or
 * with no source), kind 3 drops the episode positions of a collection of series keys from a PositionStore's source
 * (removeSeriesFromContinue runs it); the other kinds wait in pending/ (CoroutineBodyCases).
 */
class CoroutineBody(i: Int, completion: Continuation<Any?>?, kinds: Byte) : SuspendLambda2(i, completion), SuspendFunction2 {
    /**
     * Resume point for kinds 3, 9 and 14; kind 12 never reads it.
     */
    @JvmField var stateLabel: Byte = 0
    @JvmField val kind: Byte = kinds
    /**
     * Slot meanings depend on kind. Kind 3 keeps the store and keys in arg1 and arg2 and parks the
     * chunk iterator and fingerprint in arg3 and arg4. The handlers keep the route scope in arg1
     * and park gateway, mode and pin in arg4, arg3 and arg2.
     */
    @JvmField var arg1: Any? = null
    @JvmField var arg2: Any? = null
    @JvmField var arg3: Any? = null
    @JvmField var arg4: Any? = null

    /**
     * Used by create for kind 3, with the PositionStore in arg1 and the collection of series keys
     * in arg2.
     */
    constructor(kinds: Byte, completion: Continuation<Any?>?, first: Any?, second: Any?) : this(2, completion, kinds) {
        this.arg1 = first
        this.arg2 = second
    }

    /**
     * Kind 12, the search's announcement (SearchComponentsKt.SearchAnnouncement): the query in arg4, the shown text in
     * arg3, the query it was last made for in arg1 and the (query, spoken text) pair the screen holds in arg2.
     */
    constructor(query: String?, shown: State<*>?, lastQuery: State<*>?, spoken: State<*>?, completion: Continuation<Any?>?,
        kinds: Byte) : this(2, completion, kinds) {
        this.arg4 = query
        this.arg3 = shown
        this.arg1 = lastQuery
        this.arg2 = spoken
    }

    /**
     * Kinds 9 and 14 capture nothing and store create's value, the RouteScope, in arg1; kinds 3
     * and 12 ignore value and copy their captured slots into the new instance.
     */
    override fun create(p: CompletionContinuation?, value: Any?): CompletionContinuation {
        when (this.kind) {
            3.toByte() -> {
                return CoroutineBody(3.toByte(), p, this.arg1 as PositionStore?, this.arg2 as Collection<*>?)
            }
            9.toByte() -> {
                val k = CoroutineBody(2, p, 9.toByte())
                k.arg1 = value
                return k
            }
            14.toByte() -> {
                val k = CoroutineBody(2, p, 14.toByte())
                k.arg1 = value
                return k
            }
            12.toByte() -> return CoroutineBody(this.arg4 as String?, this.arg3 as State<*>?, this.arg1 as State<*>?,
                this.arg2 as State<*>?, p, 12.toByte())
            else -> throw IllegalStateException("CoroutineBody kind $kind is in CoroutineBodyCases")
        }
    }

    /**
     * Kinds 3, 9 and 14 run a fresh copy with Unit as the first resume value and return whatever
     * invokeSuspend gives back.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val unit = Unit
        return when (this.kind) {
            3.toByte() -> {
                val scope = p1 as CoroutineScope?
                (this.create(p2 as CompletionContinuation?, scope) as CoroutineBody).invokeSuspend(unit)
            }
            9.toByte() -> {
                val request = p1 as RouteScope?
                (this.create(p2 as CompletionContinuation?, request) as CoroutineBody).invokeSuspend(unit)
            }
            14.toByte() -> {
                val request = p1 as RouteScope?
                (this.create(p2 as CompletionContinuation?, request) as CoroutineBody).invokeSuspend(unit)
            }
            // Kind 12 does not go through create: announce reads this object's own slots, and
            // launchSuspend receives p1 and p2 as given.
            12.toByte() -> launchSuspend({ announce() }, p1, p2)
            else -> throw IllegalStateException("CoroutineBody kind $kind is in CoroutineBodyCases")
        }
    }

    override fun invokeSuspend(o: Any?): Any? {
        val unitResult = Unit
        val suspended = COROUTINE_SUSPENDED
        when (this.kind) {
            3.toByte() -> {
                // Kind 3 reads the source fingerprint, removes duplicate keys and deletes the
                // matching episode rows in chunks, one statement per chunk.
                val store = this.arg1 as PositionStore
                val chunks: Iterator<*>
                val fingerprint: ByteArray?
                if (this.stateLabel.toInt() == 2) {
                    chunks = this.arg3 as Iterator<*>
                    fingerprint = this.arg4 as ByteArray?
                    ResultChecks.throwOnFailure(o)
                } else {
                    val fetched: Any?
                    if (this.stateLabel.toInt() == 1) {
                        ResultChecks.throwOnFailure(o)
                        fetched = o
                    } else if (this.stateLabel.toInt() == 0) {
                        ResultChecks.throwOnFailure(o)
                        this.stateLabel = 1
                        fetched = store.source.fingerprint(this)
                        if (fetched === suspended) {
                            return suspended
                        }
                    } else {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    fingerprint = fetched as ByteArray?
                    if (fingerprint == null) {
                        return unitResult
                    }
                    // Duplicates are removed first, so a key repeated in the input appears once;
                    // an empty result ends the block without touching the database.
                    val list = CollectionUtils.distinct(this.arg2 as Collection<*>)
                    if (list.isEmpty()) {
                        return unitResult
                    }
                    // Example: 1200 distinct keys give chunks of 500, 500 and 200, so three DELETE
                    // statements run.
                    chunks = CollectionUtils.chunked(list, 500).iterator()
                }
                var deleted: Any?
                do {
                    if (!chunks.hasNext()) {
                        return unitResult
                    }
                    val chunk = chunks.next() as List<*>
                    val dao = store.database
                    this.arg4 = fingerprint
                    this.arg3 = chunks
                    this.stateLabel = 2
                    // The statement text takes the chunk between the "IN (" prefix and the closing
                    // parenthesis; KeyListStatement receives the text, the fingerprint and the
                    // chunk.
                    val s = StringHelpers.appendPlaceholders(chunk,
                            StringBuilder()
                            .append("DELETE FROM play_position WHERE source_fp = ? AND kind = 'episode' AND series_key IN ("),
                            ")")
                    // Any result other than suspension becomes Unit; the loop keeps going until
                    // the iterator runs out or a delete suspends.
                    deleted = Coroutines.performSuspending(this, dao, false, true, KeyListStatement(s, fingerprint, chunk, 15.toByte()))
                    if (deleted !== suspended) {
                        deleted = unitResult
                    }
                } while (deleted !== suspended)
                return suspended
            }
            9.toByte() -> {
                // Kind 9 applies the mode from the body after checking a four-digit pin through
                // the call's pairing session. It answers 204 on success, 403 when
                // gateway.hasValue() is false or the proof fails, and 429 on Retry. A bad mode or
                // pin gets the invalid-field answer.
                val request = this.arg1 as RouteScope?
                var settings: PinGateway? = null
                var mode: SettingKey? = null
                var pin: String? = null
                var result: Any? = null
                var step: Int
                when (this.stateLabel.toInt()) {
                    0 -> {
                        ResultChecks.throwOnFailure(o)
                        val call = request!!.call
                        this.arg1 = request
                        this.stateLabel = 1
                        // resolveGateway yields the PinGateway or null, and label 1 resumes with
                        // that value.
                        result = (suspend { call.resolveGateway { this.pin } }).startCoroutineUninterceptedOrReturn(this)
                        if (result === suspended) {
                            return suspended
                        }
                        step = 1
                    }
                    1 -> {
                        ResultChecks.throwOnFailure(o)
                        result = o
                        step = 1
                    }
                    2 -> {
                        settings = this.arg4 as PinGateway?
                        ResultChecks.throwOnFailure(o)
                        result = o
                        step = 2
                    }
                    // Each of these labels follows a final response, so resuming there only checks
                    // the result and ends.
                    3, 4, 6, 9, 10, 11 -> {
                        ResultChecks.throwOnFailure(o)
                        return unitResult
                    }
                    5 -> {
                        pin = this.arg2 as String?
                        mode = this.arg3 as SettingKey?
                        settings = this.arg4 as PinGateway?
                        ResultChecks.throwOnFailure(o)
                        result = o
                        step = 5
                    }
                    7 -> {
                        mode = this.arg3 as SettingKey?
                        settings = this.arg4 as PinGateway?
                        ResultChecks.throwOnFailure(o)
                        result = o
                        step = 7
                    }
                    8 -> {
                        ResultChecks.throwOnFailure(o)
                        step = 8
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                if (step == 1) {
                    settings = result as PinGateway?
                    if (settings == null) {
                        // Without the PIN gateway the handler returns with the answer
                        // resolveGateway gave.
                        return unitResult
                    }
                    val call = request!!.call
                    this.arg1 = request
                    this.arg4 = settings
                    this.stateLabel = 2
                    // The JSON body is read through BadRequests.receiveJsonObject; label 2 resumes
                    // with it and with the gateway from arg4.
                    result = (suspend { BadRequests.receiveJsonObject(call) }).startCoroutineUninterceptedOrReturn(this)
                    if (result === suspended) {
                        return suspended
                    }
                    step = 2
                }
                if (step == 2) {
                    val body = result as JsonObject?
                    if (body == null) {
                        // A missing body also returns with the helper's answer.
                        return unitResult
                    }
                    val requested = BadRequests.stringField(body, "mode")
                    if (requested != null) {
                        var match: Any? = null
                        for (entry in SettingKey.entries) {
                            // The match is exact and case-sensitive against each SettingKey's
                            // wireName; the first match wins, and no match leaves mode null.
                            if (entry.wireName.equals(requested)) {
                                match = entry
                                break
                            }
                        }
                        mode = match as SettingKey?
                    } else {
                        mode = null
                    }
                    if (mode == null) {
                        val call = request!!.call
                        this.arg1 = null
                        this.arg4 = null
                        this.arg3 = null
                        this.stateLabel = 3
                        if ((suspend { BadRequests.respondInvalidField(call, "mode") }).startCoroutineUninterceptedOrReturn(this) === suspended) {
                            return suspended
                        }
                        return unitResult
                    }
                    val pinValue = body.get("pin")
                    val primitive = if (pinValue is JsonPrimitive) pinValue else null
                    // pin must be a JSON string that FormatUtils.isFourDigits accepts; a JSON
                    // number such as 1234 fails the isString test before the digit check is
                    // reached.
                    if (primitive == null || !primitive.isString || !FormatUtils.isFourDigits(primitive.content)) {
                        val call = request!!.call
                        this.arg1 = null
                        this.arg4 = null
                        this.arg3 = null
                        this.stateLabel = 4
                        if ((suspend { BadRequests.respondInvalidField(call, "pin") }).startCoroutineUninterceptedOrReturn(this) === suspended) {
                            return suspended
                        }
                        return unitResult
                    }
                    pin = primitive.content
                    this.arg1 = request
                    this.arg4 = settings
                    this.arg3 = mode
                    // The request, gateway, mode and pin are parked so that label 5 can continue
                    // after hasValue.
                    this.arg2 = pin
                    this.stateLabel = 5
                    val gateway = settings!!
                    result = (suspend { gateway.hasValue() }).startCoroutineUninterceptedOrReturn(this)
                    if (result === suspended) {
                        return suspended
                    }
                    step = 5
                }
                if (step == 5) {
                    if (!(result as Boolean)) {
                        val call = request!!.call
                        val status = HttpStatusCode.Forbidden
                        val statusClass = HttpStatusCode::class
                        var statusType: KType? = null
                        // If typeOf throws, the TypeInfo is built with a null type and the
                        // response is still sent.
                        try {
                            statusType = typeOf<HttpStatusCode>()
                        } catch (e: Throwable) {
                        }
                        val typeInfo = TypeInfo(statusClass, statusType)
                        // All slots are cleared before a final response, since nothing is needed
                        // after it.
                        this.arg1 = null
                        this.arg4 = null
                        this.arg3 = null
                        this.arg2 = null
                        this.stateLabel = 6
                        if ((suspend { call.respond(status, typeInfo) }).startCoroutineUninterceptedOrReturn(this) === suspended) {
                            return suspended
                        }
                        return unitResult
                    }
                    // runGuarded runs the ProofRequest for the pin through the call's pairing
                    // session; the pin slot is cleared because only mode and gateway are needed
                    // afterwards.
                    val limiter = request!!.call.pairingSession()
                    val check = ProofRequest(pin, settings!!, null, null, null)
                    this.arg1 = request
                    this.arg4 = settings
                    this.arg3 = mode
                    this.arg2 = null
                    this.stateLabel = 7
                    result = (suspend { limiter.runGuarded(check) }).startCoroutineUninterceptedOrReturn(this)
                    if (result === suspended) {
                        return suspended
                    }
                    step = 7
                }
                if (step == 7) {
                    val outcome = result as PairingFlowOutcome?
                    if (outcome != PairingFlowOutcome.Success) {
                        if (outcome is PairingFlowOutcome.Failure) {
                            val call = request!!.call
                            val status = HttpStatusCode.Forbidden
                            val statusClass = HttpStatusCode::class
                            var statusType: KType? = null
                            try {
                                statusType = typeOf<HttpStatusCode>()
                            } catch (e: Throwable) {
                            }
                            val typeInfo = TypeInfo(statusClass, statusType)
                            this.arg1 = null
                            this.arg4 = null
                            this.arg3 = null
                            this.arg2 = null
                            this.stateLabel = 10
                            if ((suspend { call.respond(status, typeInfo) }).startCoroutineUninterceptedOrReturn(this) === suspended) {
                                return suspended
                            }
                            return unitResult
                        }
                        if (outcome == PairingFlowOutcome.Retry) {
                            val call = request!!.call
                            val status = HttpStatusCode.TooManyRequests
                            val statusClass = HttpStatusCode::class
                            var statusType: KType? = null
                            try {
                                statusType = typeOf<HttpStatusCode>()
                            } catch (e: Throwable) {
                            }
                            val typeInfo = TypeInfo(statusClass, statusType)
                            this.arg1 = null
                            this.arg4 = null
                            this.arg3 = null
                            this.arg2 = null
                            this.stateLabel = 11
                            if ((suspend { call.respond(status, typeInfo) }).startCoroutineUninterceptedOrReturn(this) === suspended) {
                                return suspended
                            }
                            return unitResult
                        }
                        throw NoWhenBranchMatchedException()
                    }
                    this.arg1 = request
                    this.arg4 = null
                    this.arg3 = null
                    this.arg2 = null
                    this.stateLabel = 8
                    val gateway = settings!!
                    val chosen = mode!!
                    // Label 8 resumes after setVisibility and joins the 204 response below.
                    if ((suspend { gateway.setVisibility(chosen) }).startCoroutineUninterceptedOrReturn(this) === suspended) {
                        return suspended
                    }
                }
                val call = request!!.call
                val status = HttpStatusCode.NoContent
                val statusClass = HttpStatusCode::class
                var statusType: KType? = null
                try {
                    statusType = typeOf<HttpStatusCode>()
                } catch (e: Throwable) {
                }
                val typeInfo = TypeInfo(statusClass, statusType)
                this.arg1 = null
                this.arg4 = null
                this.arg3 = null
                this.arg2 = null
                this.stateLabel = 9
                if ((suspend { call.respond(status, typeInfo) }).startCoroutineUninterceptedOrReturn(this) !== suspended) {
                    return unitResult
                }
                return suspended
            }
            14.toByte() -> {
                // Kind 14 validates the country plus either all or subject, runs a named restore
                // task through the runner, and answers according to its ImportOutcome.
                val failed = ImportOutcome.FAILED
                val request = this.arg1 as RouteScope?
                var parsed: Any? = null
                var outcome: Any? = null
                var step: Int
                when (this.stateLabel.toInt()) {
                    0 -> {
                        ResultChecks.throwOnFailure(o)
                        val call = request!!.call
                        this.arg1 = request
                        this.stateLabel = 1
                        // readRequest gives the runner, the JSON body and the target as a triple,
                        // or null, which ends the handler.
                        parsed = (suspend { ImportRoutes.readRequest(call) }).startCoroutineUninterceptedOrReturn(this)
                        if (parsed === suspended) {
                            return suspended
                        }
                        step = 1
                    }
                    1 -> {
                        ResultChecks.throwOnFailure(o)
                        parsed = o
                        step = 1
                    }
                    2, 3, 5 -> {
                        ResultChecks.throwOnFailure(o)
                        return unitResult
                    }
                    // Labels 4 and 6 resume with the outcome of the all run and of the
                    // single-subject run.
                    4, 6 -> {
                        ResultChecks.throwOnFailure(o)
                        outcome = o
                        step = 2
                    }
                    7, 8, 9 -> {
                        ResultChecks.throwOnFailure(o)
                        return unitResult
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                if (step == 1) {
                    val parts = parsed as RequestParts?
                    if (parts == null) {
                        return unitResult
                    }
                    val runner = parts.first
                    val body = parts.second
                    val target = parts.third
                    val country = ImportRoutes.countryOf(body)
                    if (country == null) {
                        val call = request!!.call
                        this.arg1 = null
                        this.stateLabel = 2
                        if ((suspend { BadRequests.respondInvalidField(call, "country") }).startCoroutineUninterceptedOrReturn(this) === suspended) {
                            return suspended
                        }
                        return unitResult
                    }
                    // A missing all, or an all that is JSON null, selects the single-subject path.
                    var all = body.get("all")
                    if (all == null || all is JsonNull) {
                        all = null
                    }
                    if (all != null) {
                        var primitive: JsonPrimitive?
                        if (all is JsonPrimitive) {
                            primitive = all
                        } else {
                            primitive = null
                        }
                        val enabled: Boolean
                        if (primitive != null) {
                            // A string primitive never counts, so a quoted "true" is rejected;
                            // only a non-string primitive whose booleanOrNull is true enables all.
                            if (primitive.isString) {
                                primitive = null
                            }
                            if (primitive != null) {
                                enabled = primitive.booleanOrNull == true
                            } else {
                                enabled = false
                            }
                        } else {
                            enabled = false
                        }
                        var runAll = false
                        if (enabled) {
                            val subject = body.get("subject")
                            if ((if (subject == null || subject is JsonNull) null else subject) == null) {
                                runAll = true
                            }
                        }
                        // Examples: {all: true} runs back_all, while {all: true, subject: x},
                        // {all: false} and {all: "true"} get the invalid-field answer for all.
                        if (!runAll) {
                            val call = request!!.call
                            this.arg1 = null
                            this.stateLabel = 3
                            if ((suspend { BadRequests.respondInvalidField(call, "all") }).startCoroutineUninterceptedOrReturn(this) === suspended) {
                                return suspended
                            }
                            return unitResult
                        }
                        this.arg1 = request
                        this.stateLabel = 4
                        // back_all runs a RestoreAllTask for the country and target, with
                        // ImportOutcome.FAILED passed to runner.run.
                        val result = (suspend { runner.run("back_all", target, failed, RestoreAllTask(target, runner, country, null)) })
                            .startCoroutineUninterceptedOrReturn(this)
                        if (result === suspended) {
                            return suspended
                        }
                        outcome = result
                    } else {
                        val subject = ImportRoutes.subjectOf(body)
                        if (subject == null) {
                            val call = request!!.call
                            this.arg1 = null
                            this.arg4 = runner
                            this.arg3 = target
                            this.arg2 = country
                            this.stateLabel = 5
                            if ((suspend { BadRequests.respondInvalidField(call, "subject") }).startCoroutineUninterceptedOrReturn(this) === suspended) {
                                return suspended
                            }
                            return unitResult
                        }
                        this.arg1 = request
                        this.stateLabel = 6
                        // back runs a RestoreTask for the single subject, with the same FAILED
                        // value passed to runner.run.
                        val result = (suspend { runner.run("back", target, failed, RestoreTask(runner, null, target, country, subject)) })
                            .startCoroutineUninterceptedOrReturn(this)
                        if (result === suspended) {
                            return suspended
                        }
                        outcome = result
                    }
                }
                // DONE answers ResponseStatus.SUCCESS; FAILED answers through respondFailure with
                // the reason import; any other value, null included, throws
                // NoWhenBranchMatchedException.
                val done = outcome as ImportOutcome?
                if (done == ImportOutcome.DONE) {
                    val call = request!!.call
                    val status = ResponseStatus.SUCCESS
                    val statusClass = HttpStatusCode::class
                    var statusType: KType? = null
                    try {
                        statusType = typeOf<HttpStatusCode>()
                    } catch (e: Throwable) {
                    }
                    val typeInfo = TypeInfo(statusClass, statusType)
                    this.arg1 = null
                    this.arg4 = null
                    this.arg3 = null
                    this.arg2 = null
                    this.stateLabel = 7
                    if ((suspend { call.respond(status, typeInfo) }).startCoroutineUninterceptedOrReturn(this) === suspended) {
                        return suspended
                    }
                } else {
                    if (done != failed) {
                        throw NoWhenBranchMatchedException()
                    }
                    val call = request!!.call
                    this.arg1 = null
                    this.arg4 = null
                    this.stateLabel = 8
                    if ((suspend { ImportRoutes.respondFailure(call, "import") }).startCoroutineUninterceptedOrReturn(this) === suspended) {
                        return suspended
                    }
                }
                return unitResult
            }
            else -> throw IllegalStateException("CoroutineBody kind $kind is in CoroutineBodyCases")
        }
    }

    /**
     * Kind 12's body: an empty text (cut to 64 characters, spaces aside) clears the shown text and is recorded at once;
     * the query last announced causes nothing; any other waits 1000 ms, then for the screen's pair of this query, and
     * shows its spoken text (none: empty) and records the query.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun announce() {
        // Reads this object's slots directly, so the values are those of the instance invoke was
        // called on.
        val shown = this.arg3 as MutableState<Any?>
        val lastQuery = this.arg1 as MutableState<Any?>
        val query = this.arg4 as String?
        if (truncateText(64, query ?: "").trim().isEmpty()) {
            shown.value = ""
            lastQuery.value = query
            return
        }
        // An unchanged query returns before the delay, and the text already shown stays.
        if (lastQuery.value as String? == query) return
        // If the block is cancelled during this delay or the wait below, lastQuery is not updated,
        // so the same query is announced on a later run.
        delay(1000L)
        val spoken = this.arg2 as State<Any?>
        // Waits for the first pair whose first component equals the query; a null pair fails the
        // test here, because the query is non-null by now, and the wait goes on.
        val pair = snapshotFlow { spoken.value }.first { (it as Pair3<*, *>?)?.first == query } as Pair3<*, *>?
        shown.value = pair?.second as String? ?: ""
        lastQuery.value = query
    }
}
