package unnamed

import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.server.application.ApplicationCall
import io.ktor.server.request.receiveText
import io.ktor.server.response.respondText
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * The phone API's JSON body helpers: a handler reads its request body as a JSON object, reads its
 * text fields, and answers 400 Bad Request naming the field that is missing or wrong. The first
 * failure answers the call, so the handler returns without a second reply.
 */
object BadRequests {

    /** The body as a JSON object, or null after answering 400 for "body" when it is not one. */
    @JvmStatic
    suspend fun readJsonBody(call: ApplicationCall): JsonObject? {
        val parsed = try {
            Json.parseToJsonElement(call.receiveText())
        } catch (e: SerializationException) {
            null
        } catch (e: IllegalArgumentException) {
            null
        }
        if (parsed !is JsonObject) {
            badRequest(call, "body")
            return null
        }
        return parsed
    }

    @JvmStatic
    suspend fun receiveJsonObject(call: ApplicationCall): JsonObject? = readJsonBody(call)

    /** The text value of [name], or null when it is absent, null or not a string. */
    @JvmStatic
    fun stringField(body: JsonObject, name: String): String? {
        val value = body[name] as? JsonPrimitive ?: return null
        return if (value.isString) value.content else null
    }

    /** Answers 400 with the name of the rejected field: {"field":"newPin"}. */
    @JvmStatic
    suspend fun badRequest(call: ApplicationCall, field: String) {
        respondWith(call, HttpStatusCode.BadRequest, JsonObject(mapOf("field" to JsonPrimitive(field))))
    }

    @JvmStatic
    suspend fun respondInvalidField(call: ApplicationCall, field: String) {
        badRequest(call, field)
    }

    /** Answers [status] with [body] as UTF-8 JSON. */
    @JvmStatic
    suspend fun respondWith(call: ApplicationCall, status: HttpStatusCode, body: JsonObject) {
        call.respondText(body.toString(), ContentType.Application.Json.withParameter("charset", "utf-8"), status)
    }

    /** The text value of [name]: absent or null gives no value, anything but a string is [StringFieldInvalid]. */
    @JvmStatic
    fun optionalStringField(body: JsonObject, name: String): StringFieldResult {
        val value = body[name] ?: return StringFieldValue(null)
        if (value is JsonNull) return StringFieldValue(null)
        return if (value is JsonPrimitive && value.isString) StringFieldValue(value.content) else StringFieldInvalid
    }

    /** Whether an action without fields may go on: its body is empty or a JSON object; otherwise 400 for "body". */
    @JvmStatic
    suspend fun verifyRequest(call: ApplicationCall): Boolean {
        val text = call.receiveText()
        if (text.isBlank()) return true
        val parsed = try {
            Json.parseToJsonElement(text)
        } catch (e: SerializationException) {
            null
        } catch (e: IllegalArgumentException) {
            null
        }
        if (parsed !is JsonObject) {
            badRequest(call, "body")
            return false
        }
        return true
    }
}

/** A request's optional text field: [StringFieldValue] (null when absent) or [StringFieldInvalid]. */
sealed interface StringFieldResult

class StringFieldValue(val value: String?) : StringFieldResult

object StringFieldInvalid : StringFieldResult

/** A request's optional id field: [LongFieldValue] (null when absent) or [LongFieldInvalid]. */
sealed interface LongFieldResult

class LongFieldValue(val value: Long?) : LongFieldResult

object LongFieldInvalid : LongFieldResult
