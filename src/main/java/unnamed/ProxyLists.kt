@file:JvmName("ProxyLists")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import java.net.Socket
import java.util.concurrent.TimeUnit
import kotlin.time.Duration
import okhttp3.Response
import okhttp3.internal.closeQuietly
import okhttp3.internal.headersContentLength

/*
 * The served OkHttp's internal helpers under the names the app's HTTP code calls: timeouts checked and
 * turned into whole milliseconds, the Content-Length header read, a socket closed quietly.
 */

fun toMillis(duration: Long, unit: TimeUnit): Int = okhttp3.internal.checkDuration("timeout", duration, unit)

@JvmName("checkDuration")
fun checkDuration(duration: Duration): Int = okhttp3.internal.checkDuration("timeout", duration)

fun contentLength(response: Response): Long = response.headersContentLength()

fun closeQuietly(socket: Socket) = socket.closeQuietly()
