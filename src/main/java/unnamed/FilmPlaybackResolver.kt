package unnamed

import app.norverio.core.data.db.NorverioDatabase
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * A stored film's stream: the active source's film row (`film`) gives either its own link
 * (url_enc, opened under the install's catalogue key) or its Xtream stream id and container, from
 * which the panel's movie address is built with the source's credentials.
 */
class FilmPlaybackResolver(
    private val database: NorverioDatabase,
    private val syncRepository: SyncRepository,
    private val catalogueKey: suspend (SourceRecord) -> SealedValueCodec,
) {
    suspend fun resolveFilmTarget(sourceId: Long, filmKey: String): PlaybackTarget? {
        val row = findStreamRow(sourceId, filmKey) ?: return null
        val ref = row.directRef
        // A direct reference takes precedence over the Xtream stream id and extension.
        if (ref != null) {
            val url = resolveUrl(sourceId, ref, AddressKey.FILM_URL) ?: return null
            val target = StreamUrlParser.parse(url)
            // A user agent carried in the URL wins over the source's default.
            if (target.userAgent != null) return target
            return target.withUserAgent(userAgentFor(sourceId))
        }
        // A negative stream id, a bad extension or missing credentials all give null rather than a
        // malformed URL.
        val streamId = row.streamId?.takeIf { it >= 0L } ?: return null
        val extension = row.containerExtension?.takeIf { it.isContainerExtension() } ?: return null
        val credentials = xtreamCredentials(sourceId) ?: return null
        require(streamId >= 0L) { "stream id must not be negative" }
        require(extension.isContainerExtension()) { "not a container extension" }
        val base = UrlUtils.normalizeUrl(credentials.server)
        val username = UrlUtils.percentEncode(credentials.username)
        val password = UrlUtils.percentEncode(credentials.password)
        // For example, stream 123 with extension mkv gives base/movie/user/pass/123.mkv, with user and
        // pass encoded as path segments.
        val url = "$base/movie/$username/$password/$streamId.$extension"
        return PlaybackTarget(4, url, credentials.userAgent)
    }

    /**
     * An episode's stream: its own link, or the panel's series address built from its Xtream episode id and
     * container with the source's credentials; null when it has neither.
     */
    suspend fun resolveEpisodeTarget(sourceId: Long, seriesKey: String, episodeKey: String): PlaybackTarget? {
        val row = Coroutines.performSuspending(database, true, false, DbQueryTask(seriesKey, sourceId, episodeKey, 3.toByte()))
            as EpisodeStreamRef? ?: return null
        val ref = row.urlEnc?.data
        if (ref != null) {
            val url = resolveUrl(sourceId, ref, AddressKey.FILM_URL) ?: return null
            val target = StreamUrlParser.parse(url)
            return if (target.userAgent != null) target else target.withUserAgent(userAgentFor(sourceId))
        }
        val episodeId = row.xtreamEpisodeId?.takeIf { it >= 0L } ?: return null
        val extension = row.container?.takeIf { it.isContainerExtension() } ?: return null
        val credentials = xtreamCredentials(sourceId) ?: return null
        return PlaybackTarget(4, UrlUtils.xtreamStreamUrl(credentials, "series", episodeId, extension), credentials.userAgent)
    }

    /** The episode [episodeKey] of the series [seriesKey] of [sourceId] as VodPlayer's stream source. */
    fun episodeSource(sourceId: Long, seriesKey: String, episodeKey: String): suspend () -> StreamRequest? = {
        resolveEpisodeTarget(sourceId, seriesKey, episodeKey)?.let {
            val headers = if (it.userAgent != null) mapOf("User-Agent" to it.userAgent) else emptyMap()
            StreamRequest(episodeKey, it.url, HeaderProvider(headers), StageDetector.fromUrl(it.url), null, 0L, 0x220)
        }
    }

    /** A container extension is 1 to 8 ASCII letters or digits. */
    private fun String.isContainerExtension(): Boolean =
        length in 1..8 && all { it in 'a'..'z' || it in 'A'..'Z' || it in '0'..'9' }

    /** The film row's stream columns, or null when the source has no such film. */
    private suspend fun findStreamRow(sourceId: Long, filmKey: String): FilmStreamRow? =
        DatabaseCalls.execute(database, true, false, { connection: Database2 ->
            connection.prepare("SELECT url_enc, xtream_stream_id, container FROM film WHERE source_id = ? AND `key` = ?").use {
                it.bindLong(1, sourceId)
                it.bindText(2, filmKey)
                if (!it.step()) null
                else FilmStreamRow(if (it.isNull(0)) null else it.getBlob(0), if (it.isNull(1)) null else it.getLong(1),
                    if (it.isNull(2)) null else it.getText(2))
            }
        }) as FilmStreamRow?

    /** A sealed link of the source opened under the catalogue key; null when it cannot be opened. */
    private suspend fun resolveUrl(sourceId: Long, sealed: ByteArray, purpose: AddressKey): String? {
        val record = DaoHolder(database).readById(sourceId) as SourceRecord? ?: return null
        return catalogueKey(record).unsealOrNull(AddressRequest(sealed), purpose)
    }

    /** The source's Xtream login when [sourceId] is the active Xtream source, else null. */
    private suspend fun xtreamCredentials(sourceId: Long): FailureValue? {
        val opened = syncRepository.getItemById() ?: return null
        return if (opened.id == sourceId) opened.source as? FailureValue else null
    }

    private suspend fun userAgentFor(sourceId: Long): String? {
        val opened = syncRepository.getItemById() ?: return null
        if (opened.id != sourceId) return null
        return when (val source = opened.source) {
            is FailureValue -> source.userAgent
            is PlaylistSource -> source.userAgent
            else -> null
        }
    }

    /**
     * The film [filmKey] of the active source as VodPlayer's stream source: a suspend function giving
     * the request the player opens (null when the film has no stream).
     */
    fun streamSource(filmKey: String): suspend () -> StreamRequest? = {
        val sourceId = syncRepository.activeSourceId() as Long?
        val target = sourceId?.let { resolveFilmTarget(it, filmKey) }
        target?.let {
            val headers = if (it.userAgent != null) mapOf("User-Agent" to it.userAgent) else emptyMap()
            // 0x220: no bitrate, an on-demand stream played from its start.
            StreamRequest(filmKey, it.url, HeaderProvider(headers), StageDetector.fromUrl(it.url), null, 0L, 0x220)
        }
    }
}

/** A film row's stream columns: its own sealed link, or its Xtream stream id and container extension. */
class FilmStreamRow(@JvmField val directRef: ByteArray?, @JvmField val streamId: Long?, @JvmField val containerExtension: String?)

/** Where a film plays: [kind] of address, its [url] and the user agent it is asked for with (null: the player's). */
class PlaybackTarget(@JvmField val kind: Int, @JvmField val url: String, @JvmField val userAgent: String?) {
    fun withUserAgent(agent: String?): PlaybackTarget = PlaybackTarget(kind, url, agent)
}

/** A stored stream link: a link may carry its user agent after a bar ("http://host/film.ts|User-Agent=Player"). */
object StreamUrlParser {
    @JvmStatic
    fun parse(url: String): PlaybackTarget {
        val bar = url.indexOf('|')
        if (bar < 0) return PlaybackTarget(4, url, null)
        val agent = url.substring(bar + 1).split('&').firstOrNull { it.startsWith("User-Agent=", true) }?.substringAfter('=')
        return PlaybackTarget(4, url.substring(0, bar), agent)
    }
}

/** The on-demand stream sources ZapController.openVod opens. */
object VodStreams {
    /** [source]'s request opened from [positionMs] (an on-demand stream), as a stream version's resolver. */
    @JvmStatic
    fun startingAt(source: Function1<Any?, Any?>, positionMs: Long): SuspendFunction2 {
        val open: suspend (Any?) -> Any? = { _ ->
            val request = suspendCoroutineUninterceptedOrReturn<Any?> { continuation -> source.invoke(continuation) }
            // From the start, the request stays as its source made it.
            if (request is StreamRequest && positionMs > 0L) request.withVodStartMs(positionMs) else request
        }
        @Suppress("UNCHECKED_CAST")
        val resolver = open as Function2<Any?, Any?, Any?>
        return SuspendFunction2 { format, continuation -> resolver.invoke(format, continuation) }
    }
}
