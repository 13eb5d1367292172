package unnamed

import android.content.Context
import java.io.IOException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.time.Instant
import java.time.LocalDate
import javax.net.ssl.SSLException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/** The trial verifier's source of the device id: the app's context. */
typealias ResolverContext = Context

/** One of the trial server's signing keys: its id and its X.509 (Base64) EC public key. */
data class TrialKey(val kid: Int, val publicKey: String)

/** What [TrialVerifier.verify] concludes about this TV's trial. */
sealed interface TrialOutcome

/** The TV has no usable device id, so no trial can be tied to it. */
object NoDeviceId : TrialOutcome

/** A definite refusal: the server said no, or its answer did not verify. */
data class Denied(val reason: String) : TrialOutcome

/** The server's signed answer verified: the trial started on [date]; the server's clock read [instant]. */
data class Valid(val date: LocalDate, val instant: Instant) : TrialOutcome

/** The request failed in transport or with an HTTP status other than 400. */
data class Failed(val word: String) : TrialOutcome

/** The trial server's answer to one request: [Success], [HttpError] or [Failure]. */
interface TrialResponse

/** A 2xx answer with its [body] as text. */
data class Success(val body: String) : TrialResponse

/** A non-2xx answer. */
data class HttpError(val status: Int) : TrialResponse

/** A reply body read as one JSON string value. */
data class StringValue(val value: String)

/** A reply that verified: its first day, the server's time and the key id that signed it. */
data class Verified(val date: LocalDate, val instant: Instant, val kid: Int)

/**
 * The trial server: [post] sends one registration request to [endpoint] on [client] (the IO context)
 * and reads at most 4096 bytes of the answer. Transport failures come back as a [Failure] naming the
 * kind (dns, connect, timeout, tls, io, size), as the first commit's request body names them; with no
 * server configured ([endpoint] null) nothing is sent and the request fails as "config".
 */
class TrialApi(val client: CoroutineContext, private val http: OkHttpClient, private val endpoint: HttpUrl?) {

    suspend fun post(body: String): TrialResponse = withContext(client) {
        if (endpoint == null) return@withContext Failure("config")
        val request = Request.Builder().url(endpoint)
            .post(body.toRequestBody("application/json; charset=utf-8".toMediaType())).build()
        try {
            http.newCall(request).execute().use { response ->
                if (!response.isSuccessful) return@withContext HttpError(response.code)
                val bytes = response.body.byteStream().use { it.readNBytes(MAX_BYTES + 1) }
                if (bytes.size > MAX_BYTES) Failure("size") else Success(String(bytes, Charsets.UTF_8))
            }
        } catch (e: IOException) {
            Failure(
                when (e) {
                    is UnknownHostException -> "dns"
                    is ConnectException -> "connect"
                    is SocketTimeoutException, is InterruptedIOException -> "timeout"
                    is SSLException -> "tls"
                    else -> "io"
                }
            )
        }
    }

    private companion object {
        const val MAX_BYTES = 4096
    }
}
