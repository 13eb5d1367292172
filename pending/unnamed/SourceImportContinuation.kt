package unnamed

import kotlin.reflect.typeOf
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Kind selects the handler: 0 submit, 1 remove all, 2 refresh one, 3 remove one, and any other
 * value, negative bytes included, refreshes all.
 */
class SourceImportContinuation(private val kind: Byte) {

   suspend operator fun invoke(scope: vs7) {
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
          // Every kind outside 0 to 3 ends up here, so a new kind needs its own branch above this
          // else.
          refreshAllSources(scope);
      }
   }

    // Responds with a bare status, passing its runtime type information along
    private suspend fun respondStatus(call: us7, status: qz3) {
        // A failing typeOf is tolerated, and the status is still sent with a null type.
        val kotlinType = try {
            typeOf<qz3>()
        } catch (e: Throwable) {
            null
        }
        call.o(status, lk9(qz3::class, false, kotlinType))
    }

    private suspend fun submitSource(scope: vs7) {
        // A null manager or body ends the handler here without a response of its own.
        val source = HttpRequests.resolveSourceManager(scope.a, SourceProperty) ?: return
        val body = JsonUtil.receiveJsonObject(scope.a) ?: return

        val typeChar = JsonUtil.stringField(body, "type")
        val type = typeChar?.let { t -> SourceType.entries.find { it.key == t } }
        // An absent type and an unknown type key are rejected the same way.
        if (type == null) {
            JsonUtil.respondInvalidField(scope.a, "type")
            return
        }

        val epgElem = JsonUtil.optionalStringField(body, "epgUrl")
        val epgUrl = when (epgElem) {
            is StringFieldValue -> epgElem.value
            StringFieldInvalid -> {
                JsonUtil.respondInvalidField(scope.a, "epgUrl")
                return
            }
        }

        val uaElem = body["userAgent"]
        val userAgent = when {
            // A userAgent primitive is accepted only when d() is true, the opposite of the
            // replaceId check, while any other element kind is rejected.
            uaElem == null || uaElem is JsonNull -> null
            else -> when (uaElem) {
                is JsonPrimitive -> if (uaElem.isString) { uaElem.content } else { JsonUtil.respondInvalidField(scope.a, "userAgent"); return }
                else -> { JsonUtil.respondInvalidField(scope.a, "userAgent"); return }
            }
        }

        val modeElem = JsonUtil.optionalStringField(body, "mode")
        val modeStr = when (modeElem) {
            is StringFieldValue -> modeElem.value
            StringFieldInvalid -> {
                JsonUtil.respondInvalidField(scope.a, "mode")
                return
            }
        }

        val mode: SourceMode = if (modeStr != null) {
            SourceMode.entries.find { it.key == modeStr } ?: run { JsonUtil.respondInvalidField(scope.a, "mode"); return }
        } else {
            SourceMode.REPLACE
        }

        // A present replaceId must be a positive numeric literal
        val replaceElem = body["replaceId"]
        val replaceResult = when {
            replaceElem == null || replaceElem is JsonNull -> LongFieldValue(null)
            else -> {
                val primitive = replaceElem as? JsonPrimitive
                if (primitive != null && !primitive.isString) {
                    val parsed = r19.C(primitive.content)
                    if (parsed != null && parsed > 0L) LongFieldValue(parsed) else LongFieldInvalid
                } else {
                    LongFieldInvalid
                }
            }
        }
        val replaceId = when (replaceResult) {
            is LongFieldValue -> replaceResult.value
            LongFieldInvalid -> {
                JsonUtil.respondInvalidField(scope.a, "replaceId")
                return
            }
        }

        // ADD cannot carry a replaceId, and the error names "mode" rather than "replaceId".
        if (mode == SourceMode.ADD && replaceId != null) {
            JsonUtil.respondInvalidField(scope.a, "mode")
            return
        }

        // Type-specific fields are checked last, so the first invalid field reported follows this
        // order: type, epgUrl, userAgent, mode, replaceId, then url or server, username and
        // password.
        val request = when (type) {
            SourceType.M3U -> {
                val url = JsonUtil.stringField(body, "url") ?: run { JsonUtil.respondInvalidField(scope.a, "url"); return }
                SourceSubmissionM3u(url, epgUrl, mode, replaceId, userAgent)
            }
            SourceType.XTREAM -> {
                val server = JsonUtil.stringField(body, "server") ?: run { JsonUtil.respondInvalidField(scope.a, "server"); return }
                val username = JsonUtil.stringField(body, "username") ?: run { JsonUtil.respondInvalidField(scope.a, "username"); return }
                val password = JsonUtil.stringField(body, "password") ?: run { JsonUtil.respondInvalidField(scope.a, "password"); return }
                SourceSubmissionXtream(server, username, password, epgUrl, mode, replaceId, userAgent)
            }
        }

        val result = source.submit(request)
        handleSubmitResult(scope.a, result)
    }

    private suspend fun handleSubmitResult(client: us7, result: SubmitResult) {
        when (result) {
            is SourceAdded -> {
                val queue = HttpRequests.jobTracker(client)
                val jobId = queue.track(result.job)
                // When track returns null there is no jobId, so qz3.z is sent instead of JSON.
                if (jobId == null) {
                    respondStatus(client, qz3.z)
                    return
                }
                // LinkedHashMap keeps insertion order, so jobId comes before guideDropped.
                val data = LinkedHashMap<String, JsonElement>()
                ci.a(jobId, "jobId", data)
                // guideDropped is omitted when it is zero, so clients must treat its absence as
                // zero.
                if (result.guideDropped > 0) {
                    data["guideDropped"] = cj4(result.guideDropped, false)
                }
                JsonUtil.respondJson(client, qz3.v, JsonObject(data))
            }
            ResultOk -> {
                respondStatus(client, qz3.E)
            }
            SourceRemoved -> {
                // A SourceRemoved result is reported as an invalid "sources" field, not as a
                // status.
                JsonUtil.respondInvalidField(client, "sources")
            }
            SourceNotFound -> {
                respondStatus(client, qz3.B)
            }
            is PairingAddress -> {
                JsonUtil.respondInvalidField(client, result.fieldName)
            }
        }
    }

    private suspend fun removeAllSources(scope: vs7) {
        val source = HttpRequests.resolveSourceManager(scope.a, RemoveAllProperty) ?: return
        // verifyRequest runs only after the manager resolves, and a false result ends the handler
        // here.
        if (!JsonUtil.verifyRequest(scope.a)) return
        source.removeAll()
        val queue = HttpRequests.jobTracker(scope.a)
        // Tracked jobs are cleared together with the sources.
        queue.clear()
        respondStatus(scope.a, qz3.w)
    }

    private suspend fun refreshSource(scope: vs7) {
        val source = HttpRequests.resolveSourceManager(scope.a, RefreshProperty) ?: return
        if (!JsonUtil.verifyRequest(scope.a)) return
        val idStr = scope.a.w.e("id")
        // A missing, unparsable, zero or negative id gets qz3.B, the same answer as an unknown
        // source. For example, "0" and "-3" both give qz3.B.
        val sourceId = idStr?.let { r19.C(it) }?.takeIf { it > 0L }
        if (sourceId == null) {
            respondStatus(scope.a, qz3.B)
            return
        }
        when (val result = source.refresh(sourceId)) {
            is RefreshStarted -> {
                val jobId = HttpRequests.jobTracker(scope.a).track(result.job)
                if (jobId == null) {
                    respondStatus(scope.a, qz3.z)
                } else {
                    val data = LinkedHashMap<String, JsonElement>()
                    ci.a(jobId, "jobId", data)
                    JsonUtil.respondJson(scope.a, qz3.v, JsonObject(data))
                }
            }
            // A skipped refresh answers with qz3.w and tracks no job.
            RefreshSkipped -> respondStatus(scope.a, qz3.w)
            RefreshSourceNotFound -> respondStatus(scope.a, qz3.B)
            RefreshRejected -> respondStatus(scope.a, qz3.E)
        }
    }

    private suspend fun removeSource(scope: vs7) {
        val source = HttpRequests.resolveSourceManager(scope.a, RemoveProperty) ?: return
        if (!JsonUtil.verifyRequest(scope.a)) return
        val idStr = scope.a.w.e("id")
        val sourceId = idStr?.let { r19.C(it) }?.takeIf { it > 0L }
        if (sourceId == null) {
            respondStatus(scope.a, qz3.B)
            return
        }
        when (val result = source.remove(sourceId)) {
            is SourceDeleted -> {
                // No sources left, so no tracked jobs are kept either
                if (result.remaining == 0) {
                    HttpRequests.jobTracker(scope.a).clear()
                }
                respondStatus(scope.a, qz3.w)
            }
            DeleteSourceNotFound -> respondStatus(scope.a, qz3.B)
            DeleteRejected -> respondStatus(scope.a, qz3.E)
        }
    }

    private suspend fun refreshAllSources(scope: vs7) {
        val source = HttpRequests.resolveSourceManager(scope.a, RefreshAllProperty) ?: return
        if (!JsonUtil.verifyRequest(scope.a)) return
        when (val result = source.refreshAll()) {
            is RefreshAllStarted -> {
                val jobId = HttpRequests.jobTracker(scope.a).track(result.job)
                if (jobId == null) {
                    respondStatus(scope.a, qz3.z)
                } else {
                    val data = LinkedHashMap<String, JsonElement>()
                    ci.a(jobId, "jobId", data)
                    JsonUtil.respondJson(scope.a, qz3.v, JsonObject(data))
                }
            }
            RefreshAllRejected -> respondStatus(scope.a, qz3.E)
        }
    }
}
