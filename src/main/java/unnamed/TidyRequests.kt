package unnamed

import io.ktor.http.HttpStatusCode
import io.ktor.server.routing.RoutingCall
import kotlin.coroutines.Continuation
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

// The pieces the phone's tidy routes (CoroutineBody kind 14, "/api/{t}/tidy/back") read, under the names they call
// them by; their own files were lost.

/** A tidy request as the route reads it: the tidy gateway, the body, and the active source it acts on. */
class RequestParts(val first: SyncPair, val second: JsonObject, val third: ImportTarget?)

/**
 * The active source a tidy action acts on: its id, its fingerprint (source.fp, which scopes user_move rows) and the
 * section of its catalogue (the tidy gateway's rows are the "live" section's), which the action's log names.
 */
class ImportTarget(val sourceId: Long, val sourceFp: ByteArray, val key: String = "live")

/**
 * How a tidy action ended: done, nothing such to act on (the category delete), or refused (an import runs, or there's no
 * active source). Each is a class of its own, as the run's log names the outcome's class.
 */
sealed class ImportOutcome {
    object DONE : ImportOutcome()
    object NOT_FOUND : ImportOutcome()
    object FAILED : ImportOutcome()
}

/** The answer of a tidy action that was done (no content: this build's code, as the other phone actions). */
object ResponseStatus {
    @JvmField val SUCCESS: HttpStatusCode = HttpStatusCode.NoContent
}

object ImportRoutes {
    /**
     * The tidy gateway, the JSON body and the active source; null after answering (404 without the gateway, 400 for
     * "body" when the body is no JSON object).
     */
    suspend fun readRequest(call: RoutingCall): RequestParts? {
        val tidy = call.resolveGateway { tidy } ?: return null
        val body = BadRequests.receiveJsonObject(call) ?: return null
        return RequestParts(tidy, body, tidy.activeTarget())
    }

    /** The body's "country": a code the catalogue keys accept, or null. */
    fun countryOf(body: JsonObject): String? =
        BadRequests.stringField(body, "country")?.takeIf { it.isNotBlank() && CategoryKeys.isValidName(it) }

    /** The body's "subject": the moved category's key, or null. */
    fun subjectOf(body: JsonObject): String? =
        BadRequests.stringField(body, "subject")?.takeIf { it.isNotBlank() && CategoryKeys.isValidName(it) }

    /** Answers 409 {"reason": [reason]}: the action was refused while the TV can't take it. */
    suspend fun respondFailure(call: RoutingCall, reason: String) {
        BadRequests.respondWith(call, HttpStatusCode.Conflict, JsonObject(mapOf("reason" to JsonPrimitive(reason))))
    }
}

/** Sends one moved live category ([subject] of [country]) back: its user_move row goes. */
class RestoreTask(
    val runner: SyncPair,
    completion: Continuation<*>?,
    val target: ImportTarget?,
    val country: String,
    val subject: String,
) : suspend () -> ImportOutcome {
    override suspend fun invoke(): ImportOutcome {
        runner.restoreMove(target!!.sourceFp, country, subject)
        return ImportOutcome.DONE
    }
}

/** Sends every moved live category of [country] back. */
class RestoreAllTask(
    val target: ImportTarget?,
    val runner: SyncPair,
    val country: String,
    completion: Continuation<*>?,
) : suspend () -> ImportOutcome {
    override suspend fun invoke(): ImportOutcome {
        val sourceFp = target!!.sourceFp
        for (move in runner.movesIn(sourceFp, country)) {
            runner.restoreMove(sourceFp, country, move.region)
        }
        return ImportOutcome.DONE
    }
}
