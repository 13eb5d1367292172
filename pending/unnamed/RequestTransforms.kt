/*
 * Builds multipart receive state from a call's Content-Type and Content-Length headers plus a form
 * field limit, and reads a channel's whole body as text. readTextBody calls rawSource.k with
 * doubling counts until it returns false, then decodes the buffered bytes, from the head segment
 * alone when it holds them all.
 */
package unnamed

import java.io.EOFException
import java.nio.charset.Charset

object RequestTransforms {
    val transformLogger: v95 = cu4.a("io.ktor.server.engine.DefaultTransform")

    fun createMultipartReceive(context: ss6, channel: ee0): og0 {
        val call = context.r as qs6
        // A missing Content-Type throws vo9 before anything else is read.
        val contentType: String = call.d().b().e("Content-Type") ?: throw vo9(null)
        val contentLengthString: String? = call.d().b().e("Content-Length")
        // A non-numeric Content-Length throws from toLong here, outside the try below.
        val contentLength: Long? = if (contentLengthString != null) contentLengthString.toLong() else null
        try {
            val coroutineContext: ug1 = context.O().P(f52.b)
            val configuredLimit = call.attributes.d(nu.a) as Long?
            // Falls back to the system property, then to 50 MiB
            val formFieldLimit: Long = configuredLimit
                ?: System.getProperty("io.ktor.server.request.formFieldLimit")?.let { it.toLongOrNull() }
                ?: 52428800L
            // A wo9 thrown in this block is rethrown as a vo9 built from the content type.
            return og0(coroutineContext, channel, contentType, contentLength, formFieldLimit)
        } catch (e: wo9) {
            throw vo9(sc0.C0(contentType))
        }
    }

    suspend fun readTextBody(channel: ee0, charset: Charset): String? {
        val rawSource: yq8 = sc0.K0(channel)
        // Requests 1, 2, 4 and so on, ending at the first count k refuses.
        var requested = 1L
        while (rawSource.k(requested)) {
            requested = requested shl 1
        }

        val source: mb0 = rawSource.f()
        val byteCount: Long = rawSource.f().t
        // Counts above Int.MAX_VALUE would not survive toInt, so they end here with null.
        if (byteCount < 0L || byteCount > 2147483647L) {
            Preconditions3.require("byteCount ($byteCount) is not within the range [0..2147483647)")
            return null
        }
        if (source.t < byteCount) {
            throw EOFException("Buffer contains less bytes then required (byteCount: $byteCount, size: ${source.t})")
        }
        if (byteCount == 0L) {
            return ""
        }
        if (source.g()) {
            qi2.t("Buffer is empty")
            return null
        }
        val head: k48 = source.r
        val arr: ByteArray = head.a
        val startIndex = head.b
        val readCount: Int
        val string: String?
        // Decode directly from the head segment when it holds the whole body
        if ((head.c - startIndex).toLong() >= byteCount) {
            readCount = byteCount.toInt()
            string = String(arr, startIndex, readCount, charset)
        } else {
            readCount = 0
            string = null
        }
        // readCount is non-zero only on the head-segment path, so only then are the decoded bytes
        // skipped from source.
        if (readCount != 0) {
            if (readCount < 0) {
                qi2.u("Returned negative read bytes count")
                return null
            }
            if (readCount > head.b()) {
                qi2.u("Returned too many bytes")
                return null
            }
            source.skip(readCount.toLong())
        }
        // Otherwise the bytes come from ys7.C and are decoded with the same charset.
        return string ?: String(ys7.C(source, byteCount.toInt()), charset)
    }
}
