/*
 * Runs one of five source operations on the phone's source gateway, chosen by a stored kind byte:
 * submit a new source, remove all sources, refresh one, remove one, or refresh all. Each handler
 * first resolves the gateway from the call and returns if that gives null. Every handler except
 * submit then checks the request with BadRequests.verifyRequest before acting. Gateway results are
 * mapped to HTTP statuses. When an operation starts background work, its job is registered with
 * PhoneJobs for the call's pairing session, and the handler answers 202 with a jobId, or 401 when
 * tracking gives no id.
 */
package unnamed

import io.ktor.http.HttpStatusCode
import io.ktor.server.response.respond
import io.ktor.server.routing.RoutingCall
import io.ktor.util.reflect.TypeInfo
import kotlin.coroutines.Continuation
import kotlin.reflect.typeOf
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Kind selects the handler: 0 submit, 1 remove all, 2 refresh one (the switch to it), 3 remove one, and any other
 * value, negative bytes included, refreshes all. The route table's handlers of the phone's source routes, through the
 * source gateway (PhoneSourceManager).
 */
class SourceImportContinuation(private val kind: Byte) : suspend (RouteScope) -> Unit {

   /**
    * The arity and completion arguments are ignored and only kind is kept, so this builds the same
    * handler as the primary constructor.
    */
   constructor(arity: Int, completion: Continuation<*>?, kind: Byte) : this(kind)

   /**
    * Each invocation reads kind once and runs exactly one handler. The handlers write their own
    * responses, so nothing is returned here.
    */
   override suspend fun invoke(scope: RouteScope) {
      val kind = this.kind

       if (kind.toInt() == 0) {
          submitSource(scope);
      } else if (kind.toInt() == 1) {
          removeAllSources(scope);
      } else if (kind.toInt() == 2) {
          refreshSource(scope);
      } else if (kind.toInt() == 3) {
          removeSource(scope);
      } else {
          refreshAllSources(scope);
      }
   }

    // Responds with a bare status, passing its runtime type information along
    private suspend fun respondStatus(call: RoutingCall, status: HttpStatusCode) {
        // If building the KType throws, it becomes null and the status is still sent with a
        // TypeInfo that carries only the HttpStatusCode class.
        val kotlinType = try {
            typeOf<HttpStatusCode>()
        } catch (e: Throwable) {
            null
        }
        call.respond(status, TypeInfo(HttpStatusCode::class, kotlinType))
    }

    private suspend fun submitSource(scope: RouteScope) {
        // A null gateway ends the handler without any response written here.
        val source = scope.call.resolveGateway { source } ?: return
        val body = BadRequests.receiveJsonObject(scope.call) ?: return

        val typeChar = BadRequests.stringField(body, "type")
        // The type string must equal the value of some SourceKind entry. An absent or unmatched
        // string is answered as an invalid "type" field.
        val type = typeChar?.let { t -> SourceKind.entries.find { it.value == t } }
        if (type == null) {
            BadRequests.respondInvalidField(scope.call, "type")
            return
        }

        // optionalStringField gives either a StringFieldValue, whose value may be null for an
        // absent field, or StringFieldInvalid, which stops the handler.
        val epgElem = BadRequests.optionalStringField(body, "epgUrl")
        val epgUrl = when (epgElem) {
            is StringFieldValue -> epgElem.value
            StringFieldInvalid -> {
                BadRequests.respondInvalidField(scope.call, "epgUrl")
                return
            }
        }

        val uaElem = body["userAgent"]
        // An absent field or JSON null gives no user agent and a JSON string gives its content. A
        // number, boolean, object or array is answered as an invalid "userAgent". JsonNull is
        // checked first because it is itself a non-string JsonPrimitive.
        val userAgent = when {
            uaElem == null || uaElem is JsonNull -> null
            else -> when (uaElem) {
                is JsonPrimitive -> if (uaElem.isString) { uaElem.content } else { BadRequests.respondInvalidField(scope.call, "userAgent"); return }
                else -> { BadRequests.respondInvalidField(scope.call, "userAgent"); return }
            }
        }

        val modeElem = BadRequests.optionalStringField(body, "mode")
        val modeStr = when (modeElem) {
            is StringFieldValue -> modeElem.value
            StringFieldInvalid -> {
                BadRequests.respondInvalidField(scope.call, "mode")
                return
            }
        }

        // An absent mode defaults to REPLACE. A present one must match a SourceMode key exactly,
        // so "add" matches only if some key is spelled that way.
        val mode: SourceMode = if (modeStr != null) {
            SourceMode.entries.find { it.key == modeStr } ?: run { BadRequests.respondInvalidField(scope.call, "mode"); return }
        } else {
            SourceMode.REPLACE
        }

        // A present replaceId must be a positive numeric literal
        val replaceElem = body["replaceId"]
        // For example, 7 gives LongFieldValue(7), while "7" as a string, 0, -2 and 1.5 are all
        // invalid. The value 1.5 fails because toLongOrNull rejects its content. An object or
        // array fails the JsonPrimitive cast and is also invalid.
        val replaceResult = when {
            replaceElem == null || replaceElem is JsonNull -> LongFieldValue(null)
            else -> {
                val primitive = replaceElem as? JsonPrimitive
                if (primitive != null && !primitive.isString) {
                    val parsed = primitive.content.toLongOrNull()
                    if (parsed != null && parsed > 0L) LongFieldValue(parsed) else LongFieldInvalid
                } else {
                    LongFieldInvalid
                }
            }
        }
        val replaceId = when (replaceResult) {
            is LongFieldValue -> replaceResult.value
            LongFieldInvalid -> {
                BadRequests.respondInvalidField(scope.call, "replaceId")
                return
            }
        }

        // Only the ADD mode combined with a replaceId is rejected, and it is reported against
        // "mode" rather than "replaceId".
        if (mode == SourceMode.ADD && replaceId != null) {
            BadRequests.respondInvalidField(scope.call, "mode")
            return
        }

        // The when covers both SourceKind entries. Required fields are checked in the order
        // written, and only the first one for which stringField gives null is reported, so an
        // Xtream body missing both server and password reports only "server".
        val request = when (type) {
            SourceKind.M3U -> {
                val url = BadRequests.stringField(body, "url") ?: run { BadRequests.respondInvalidField(scope.call, "url"); return }
                SourceSubmissionM3u(url, epgUrl, mode, replaceId, userAgent)
            }
            SourceKind.XTREAM -> {
                val server = BadRequests.stringField(body, "server") ?: run { BadRequests.respondInvalidField(scope.call, "server"); return }
                val username = BadRequests.stringField(body, "username") ?: run { BadRequests.respondInvalidField(scope.call, "username"); return }
                val password = BadRequests.stringField(body, "password") ?: run { BadRequests.respondInvalidField(scope.call, "password"); return }
                SourceSubmissionXtream(server, username, password, epgUrl, mode, replaceId, userAgent)
            }
        }

        // This point is reached only after every field has passed validation, and the gateway's
        // answer is turned into a response by handleSubmitResult.
        val result = source.submitSource(request)
        handleSubmitResult(scope.call, result)
    }

    /**
     * Each SubmitResult gets exactly one response. Done gives 202 with a JSON body, Busy gives
     * 409, NotFound gives 404, and Invalid reports the field name chosen by the gateway.
     */
    private suspend fun handleSubmitResult(client: RoutingCall, result: SubmitResult) {
        when (result) {
            is SubmitDone -> {
                val queue = PhoneJobs(client.pairingSession())
                val jobId = queue.track(result.job)
                // When track returns null there is no jobId, so HttpStatusCode.Unauthorized is sent instead of JSON.
                if (jobId == null) {
                    respondStatus(client, HttpStatusCode.Unauthorized)
                    return
                }
                // The LinkedHashMap keeps jobId first in the JSON output. guideDropped is added
                // only when positive, so 0 is omitted and 3 gives {"jobId":…, "guideDropped":3}.
                val data = LinkedHashMap<String, JsonElement>()
                data["jobId"] = JsonPrimitive(jobId)
                if (result.guideDropped > 0) {
                    data["guideDropped"] = JsonPrimitive(result.guideDropped)
                }
                BadRequests.respondWith(client, HttpStatusCode.Accepted, JsonObject(data))
            }
            SubmitBusy -> {
                respondStatus(client, HttpStatusCode.Conflict)
            }
            SubmitLimitReached -> {
                // A SubmitLimitReached result is reported as an invalid "sources" field, not as a
                // status.
                BadRequests.respondInvalidField(client, "sources")
            }
            SubmitNotFound -> {
                respondStatus(client, HttpStatusCode.NotFound)
            }
            is SubmitInvalid -> {
                BadRequests.respondInvalidField(client, result.field)
            }
        }
    }

    /**
     * The gateway's removeHost result is not inspected. Once the gateway and the request pass
     * their checks, the session's jobs are cleared and 204 is always sent.
     */
    private suspend fun removeAllSources(scope: RouteScope) {
        val source = scope.call.resolveGateway { source } ?: return
        if (!BadRequests.verifyRequest(scope.call)) return
        source.removeHost()
        val queue = PhoneJobs(scope.call.pairingSession())
        queue.clear()
        respondStatus(scope.call, HttpStatusCode.NoContent)
    }

    private suspend fun refreshSource(scope: RouteScope) {
        val source = scope.call.resolveGateway { source } ?: return
        if (!BadRequests.verifyRequest(scope.call)) return
        // The id comes from the route's path parameter of that name.
        val idStr = scope.call.parameters["id"]
        // A missing, unparsable, zero or negative id gets HttpStatusCode.NotFound, the same answer as an unknown
        // source. For example, "0" and "-3" both give HttpStatusCode.NotFound.
        val sourceId = idStr?.let { it.toLongOrNull() }?.takeIf { it > 0L }
        if (sourceId == null) {
            respondStatus(scope.call, HttpStatusCode.NotFound)
            return
        }
        // A successful select is tracked exactly like a submit, but its JSON body only ever
        // carries jobId.
        when (val result = source.selectSource(sourceId)) {
            is SelectDone -> {
                val jobId = PhoneJobs(scope.call.pairingSession()).track(result.job)
                if (jobId == null) {
                    respondStatus(scope.call, HttpStatusCode.Unauthorized)
                } else {
                    val data = LinkedHashMap<String, JsonElement>()
                    data["jobId"] = JsonPrimitive(jobId)
                    BadRequests.respondWith(scope.call, HttpStatusCode.Accepted, JsonObject(data))
                }
            }
            // A source that is already active answers with HttpStatusCode.NoContent and tracks no job.
            SelectAlreadyActive -> respondStatus(scope.call, HttpStatusCode.NoContent)
            SelectNotFound -> respondStatus(scope.call, HttpStatusCode.NotFound)
            SelectBusy -> respondStatus(scope.call, HttpStatusCode.Conflict)
        }
    }

    /**
     * This handler follows the same gateway, verify and id rules as refreshSource, so ids such as
     * "0" or "abc" also answer 404 here.
     */
    private suspend fun removeSource(scope: RouteScope) {
        val source = scope.call.resolveGateway { source } ?: return
        if (!BadRequests.verifyRequest(scope.call)) return
        val idStr = scope.call.parameters["id"]
        val sourceId = idStr?.let { it.toLongOrNull() }?.takeIf { it > 0L }
        if (sourceId == null) {
            respondStatus(scope.call, HttpStatusCode.NotFound)
            return
        }
        // remaining is the source count the gateway reports after the removal. With remaining 2
        // the jobs stay, while 0 clears them before the 204 is sent.
        when (val result = source.removeSource(sourceId)) {
            is RemoveDone -> {
                // No sources left, so no tracked jobs are kept either
                if (result.remaining == 0) {
                    PhoneJobs(scope.call.pairingSession()).clear()
                }
                respondStatus(scope.call, HttpStatusCode.NoContent)
            }
            RemoveNotFound -> respondStatus(scope.call, HttpStatusCode.NotFound)
            RemoveBusy -> respondStatus(scope.call, HttpStatusCode.Conflict)
        }
    }

    /**
     * This handler refreshes every source through refreshHost rather than one by id, so it reads
     * no path parameter.
     */
    private suspend fun refreshAllSources(scope: RouteScope) {
        val source = scope.call.resolveGateway { source } ?: return
        if (!BadRequests.verifyRequest(scope.call)) return
        // RefreshDone is tracked and answered like the other job-starting results, and
        // RefreshSkipped gives 409, the same status as the busy outcomes.
        when (val result = source.refreshHost()) {
            is RefreshDone -> {
                val jobId = PhoneJobs(scope.call.pairingSession()).track(result.job)
                if (jobId == null) {
                    respondStatus(scope.call, HttpStatusCode.Unauthorized)
                } else {
                    val data = LinkedHashMap<String, JsonElement>()
                    data["jobId"] = JsonPrimitive(jobId)
                    BadRequests.respondWith(scope.call, HttpStatusCode.Accepted, JsonObject(data))
                }
            }
            RefreshSkipped -> respondStatus(scope.call, HttpStatusCode.Conflict)
        }
    }
}
