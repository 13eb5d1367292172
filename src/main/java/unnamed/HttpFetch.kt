package unnamed

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/** Largest manifest body read; one byte more is refused as manifest_size. */
private const val MAX_BODY_BYTES = 65536L

/**
 * GETs [url] over https and returns the body. Redirects are followed by hand, at most
 * [maxRedirects], and every hop's host must pass [isAllowedHost] (or be the stand-ins' origin, [OutsideHosts]). [token] cancels the call in
 * flight; [ensureActive] runs before each request and each chunk read.
 */
fun fetchBytes(
    client: OkHttpClient,
    url: String,
    isAllowedHost: (String) -> Boolean,
    maxRedirects: Int,
    userAgent: String,
    token: CancelToken,
    ensureActive: () -> Unit,
): ByteArray = fetchBody(client, url, isAllowedHost, maxRedirects, userAgent, token, ensureActive) {
    readBody(it, token, ensureActive)
}

/**
 * The same GET as [fetchBytes] (https only, redirects followed by hand and checked against
 * [isAllowedHost]), handing the successful response to [handler], whose result is returned. The
 * self-update's APK download writes the body to its file this way.
 */
@Throws(NetworkException::class, IOException::class)
fun <T> fetchBody(
    client: OkHttpClient,
    url: String,
    isAllowedHost: (String) -> Boolean,
    maxRedirects: Int,
    userAgent: String,
    token: CancelToken,
    ensureActive: () -> Unit,
    handler: (Response) -> T,
): T {
    var target: HttpUrl = checkedUrl(url.toHttpUrlOrNull(), isAllowedHost, NetworkFailure.BAD_URL)
    val noRedirects = client.newBuilder().followRedirects(false).followSslRedirects(false).build()
    var redirects = 0
    while (true) {
        ensureActive()
        val request = Request.Builder().url(target).header("User-Agent", userAgent).get().build()
        val call = noRedirects.newCall(request)
        token.attach(call)
        val response = try {
            call.execute()
        } catch (e: IOException) {
            throw NetworkException(failureOf(e, token), null, null, e)
        }
        response.use {
            if (it.isRedirect) {
                redirects++
                if (redirects > maxRedirects) {
                    throw NetworkException(NetworkFailure.REDIRECT, it.code, null, null)
                }
                val location = it.header("Location")
                target = checkedUrl(location?.let { l -> target.resolve(l) }, isAllowedHost, NetworkFailure.REDIRECT)
                return@use
            }
            if (!it.isSuccessful) {
                throw NetworkException(NetworkFailure.HTTP_STATUS, it.code, it.header("Retry-After")?.trim()?.toLongOrNull(), null)
            }
            return handler(it)
        }
    }
}

/**
 * GETs [url] on [client] (with [userAgent] when given) and hands the response body to [handler],
 * whose result is returned; the body is closed after. [token] cancels the call in flight. A
 * failed call or a status outside 2xx throws [NetworkException].
 */
fun request(client: OkHttpClient, url: String, userAgent: String?, token: CancelToken?, handler: (Any?) -> Any?): Any? {
    val builder = Request.Builder().url(url).get()
    if (userAgent != null) builder.header("User-Agent", userAgent)
    val call = client.newCall(builder.build())
    token?.attach(call)
    val response = try {
        call.execute()
    } catch (e: IOException) {
        throw NetworkException(failureOf(e, token), null, null, e)
    }
    response.use {
        if (!it.isSuccessful) {
            throw NetworkException(NetworkFailure.HTTP_STATUS, it.code, it.header("Retry-After")?.trim()?.toLongOrNull(), null)
        }
        // Never null for a response that Call.execute returns.
        return handler(it.body!!)
    }
}

/** The log and result label of a failed fetch, as the revocation check also names them. */
fun describeFailure(failure: NetworkException): String = when (failure.reason) {
    NetworkFailure.BAD_URL -> "bad_url"
    NetworkFailure.UNKNOWN_HOST -> "dns"
    NetworkFailure.CONNECT_FAILED -> "connect"
    NetworkFailure.TIMEOUT -> "timeout"
    NetworkFailure.TLS -> "tls"
    NetworkFailure.HTTP_STATUS -> "http_" + (failure.httpCode ?: 0)
    NetworkFailure.REDIRECT -> "redirects"
    NetworkFailure.CANCELED -> "canceled"
    NetworkFailure.IO -> "io"
}

private fun checkedUrl(url: HttpUrl?, isAllowedHost: (String) -> Boolean, failure: NetworkFailure): HttpUrl {
    if (url == null || !OutsideHosts.allows(url, isAllowedHost)) {
        throw NetworkException(failure, null, null, null)
    }
    return url
}

private fun failureOf(e: IOException, token: CancelToken?): NetworkFailure = when {
    token?.isCancelled() == true -> NetworkFailure.CANCELED
    e is UnknownHostException -> NetworkFailure.UNKNOWN_HOST
    e is ConnectException -> NetworkFailure.CONNECT_FAILED
    e is SSLException -> NetworkFailure.TLS
    e is InterruptedIOException -> NetworkFailure.TIMEOUT
    else -> NetworkFailure.IO
}

private fun readBody(response: Response, token: CancelToken, ensureActive: () -> Unit): ByteArray {
    val body = response.body ?: return ByteArray(0)
    // The declared length is checked first, and the bytes read are counted too, so a wrong
    // declared length cannot pass the limit.
    if (body.contentLength() > MAX_BODY_BYTES) throw ConfigException("manifest_size")
    val output = ByteArrayOutputStream()
    val chunk = ByteArray(4096)
    var total = 0L
    try {
        body.byteStream().use { input ->
            while (true) {
                ensureActive()
                val read = input.read(chunk)
                if (read < 0) break
                total += read
                if (total > MAX_BODY_BYTES) throw ConfigException("manifest_size")
                output.write(chunk, 0, read)
            }
        }
    } catch (e: IOException) {
        throw NetworkException(failureOf(e, token), null, null, e)
    }
    return output.toByteArray()
}
