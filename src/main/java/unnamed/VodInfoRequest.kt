package unnamed

import android.util.Log
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import okio.BufferedSource

/**
 * The panel's VOD info of one film (get_vod_info of stream [streamId]) through the page resolver's client, read by
 * [VodParser.parseVodInfo] (FilmDetailFetch's load, kind 2); null when the panel can't be read, so the page keeps
 * its cached details.
 */
class VodInfoRequest(
    private val service: PlaybackResolver,
    private val source: FailureValue,
    private val streamId: Long,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Byte,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = try {
        service.contentClient.requestVod(UrlUtils.getVodInfoUrl(streamId, source), source.userAgent, null, null,
            Invokable { VodParser.parseVodInfo(it as BufferedSource, CategoryFilter(7)) })
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Log.w("FilmDetailRepository", "vod_info failed (" + e.javaClass.simpleName + "); keeping cache")
        null
    }
}
