package unnamed

import android.content.Context
import java.time.Instant
import java.time.LocalDate
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient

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
 * The trial server: [post] sends one registration request through the first commit's request body (TrialRegistrar
 * state 2: POST to the trial server, at most two 307/308 redirects within the address rule, at most 4096 bytes of
 * answer) on [http] without its own redirects, in [client] (the IO context). Transport failures come back as a
 * [Failure] naming the kind (dns, connect, timeout, tls, io, size, redirect, redirects, bad_url).
 */
class TrialApi(val client: CoroutineContext, private val http: OkHttpClient) {
    private val context = TrialContext(
        lazy { http.newBuilder().followRedirects(false).followSslRedirects(false).build() },
        Supplier2 { UrlPolicy(TRIAL_HOST) }, MAX_BYTES,
    )

    suspend fun post(body: String): TrialResponse = withContext(client) {
        TrialRegistrar(context, body, null).invoke(this, null) as TrialResponse
    }

    private companion object {
        const val MAX_BYTES: Short = 4096
        const val TRIAL_HOST = "sampletv.example"
    }
}
