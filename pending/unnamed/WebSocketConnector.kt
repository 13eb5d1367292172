/*
 * Loads a stored source, and when it holds a FailureValue, turns it into an HTTP request carrying
 * that value's headers. It then runs a SyncEntry task on the held context.
 */
package unnamed

import java.util.concurrent.CancellationException

internal class WebSocketConnector(
    val sourceProvider: SourceProvider,
    val scopeSelector: ModelScopeSelector,
    val context: CoroutineContextHolder,
) {
    suspend fun connect(): Any? {
        val lz = try {
            sourceProvider.load() as StoredSource
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
        val s0 = lz?.source
        val oa = s0 as? FailureValue
        // A missing source, or one of another type, ends early with NOT_APPLICABLE.
        if (oa == null) return UnsafeCoroutineResult.NOT_APPLICABLE
        val s = UrlUtils.buildPlayerApiUrl(oa)
        // Map WebSocket schemes to their HTTP equivalents.
        val baseUrl = when {
            s.startsWith("ws:", ignoreCase = true) -> "http:" + s.substring(3)
            s.startsWith("wss:", ignoreCase = true) -> "https:" + s.substring(4)
            else -> s
        }
        val wy = RequestBuilder(9)
        val sz = AudioFormatBuilder()
        sz.parse(null, baseUrl)
        wy.url = sz.build()
        wy.headers = TextNormalizer.normalize(Equality.convert(oa.headers, null))
        val h = ZapRequestHolder(wy)
        // SyncEntry receives the original, unmapped URL alongside the built request.
        return AsyncBuilder.withContext(context, SyncEntry(this, h, s, null, 11))
    }
}
