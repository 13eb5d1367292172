package unnamed

import app.norverio.core.data.db.NorverioDatabase
import java.time.Instant

/**
 * The stream versions of the active source's channels, as the zap's "Stream versions" stage reads
 * them (ZapController.channels; ProviderCallContinuation calls it queryRecords): each stored stream
 * row of the channel (`stream`, in rank order) with its link and referrer opened under the install's
 * catalogue key. The first commit's stream-versions repository is one of the constructors of the
 * merged ChannelRepository3 (still in pending/); this is what the zap calls of it.
 */
class ChannelStreams(
    private val database: NorverioDatabase,
    private val syncRepository: SyncRepository,
    private val catalogueKey: suspend (SourceRecord) -> SealedValueCodec,
) {
    /**
     * The channel's versions, one per stored stream with a link or, on an Xtream source, a stream id; empty without an
     * active source.
     */
    suspend fun queryRecords(key: String): List<StreamVersion> {
        val sourceId = syncRepository.activeSourceId() as Long? ?: return emptyList()
        @Suppress("UNCHECKED_CAST")
        val rows = Coroutines.performSuspending(database, true, false, CatalogQuery(sourceId, key, null, 21.toByte())) as List<StreamEntity>
        if (rows.isEmpty()) return emptyList()
        val record = DaoHolder(database).readById(sourceId) as SourceRecord? ?: return emptyList()
        val codec = catalogueKey(record)
        val xtream = if (record.type == "xtream") syncRepository.loadEntry(sourceId)?.source as? FailureValue else null
        val versions = ArrayList<StreamVersion>(rows.size)
        rows.forEachIndexed { index, row ->
            // An Xtream stream row holds no link, only its stream id (StreamEntity's epgId is xtream_stream_id): the
            // panel's live address (ts, its default output) is built with the source's login, as a film's is
            // (FilmPlaybackResolver), and asked for with the account's user agent.
            val url = row.url?.let { codec.unsealOrNull(it, AddressKey.STREAM_URL) }
                ?: xtream?.let { x -> row.epgId?.takeIf { it >= 0L }?.let { UrlUtils.xtreamStreamUrl(x, "live", it, "ts") } }
                ?: return@forEachIndexed
            val stage = StageDetector.fromUrl(url)
            val request = StreamRequest(key, url, HeaderProvider(headersOf(row, codec, xtream?.userAgent)), stage, null, 0L, 0x300)
            versions.add(
                StreamVersion(row.id ?: -(index + 1L), listOf(stage.label), row.epgId, UhdMode.NONE, row.quality ?: "",
                    !row.hidden, SuspendFunction2 { _, _ -> request })
            )
        }
        return versions
    }

    /**
     * The archive stream of [key]'s programme from [startMillis], [durationSeconds] long: the address
     * TimeshiftUrlBuilder builds from the first stored stream (in rank order) whose catch-up is
     * [info]'s kind with days, its link and its catch-up template, asked for with the stream's own
     * headers and played from its start. Null when no such stream has a link or no address can be built.
     */
    suspend fun catchupRequest(key: String, info: CatchupInfo, startMillis: Long, durationSeconds: Long): StreamRequest? {
        val sourceId = syncRepository.activeSourceId() as Long? ?: return null
        @Suppress("UNCHECKED_CAST")
        val rows = Coroutines.performSuspending(database, true, false, CatalogQuery(sourceId, key, null, 21.toByte())) as List<StreamEntity>
        val row = rows.firstOrNull { it.catchupDays > 0 && CatchupMode.parse(it.catchupMode) == info.kind } ?: return null
        val record = DaoHolder(database).readById(sourceId) as SourceRecord? ?: return null
        val codec = catalogueKey(record)
        val url = row.url?.let { codec.unsealOrNull(it, AddressKey.STREAM_URL) } ?: return null
        val template = row.catchupSource?.let { codec.unsealOrNull(it, AddressKey.CATCHUP_SOURCE) }
        val start = Instant.ofEpochMilli(startMillis)
        // 0x40: no time zone is given, so the builder's own default stands.
        val address = TimeshiftUrlBuilder.buildCatchupUrl(info.kind, url, template, start, durationSeconds,
            start.plusSeconds(durationSeconds), null, 0x40) ?: return null
        // 0x220: no bitrate, an on-demand stream played from its start.
        return StreamRequest(key, address, HeaderProvider(headersOf(row, codec)), StageDetector.fromUrl(address), null, 0L, 0x220)
    }

    /** A stream's request headers: StreamEntity's title is the row's user_agent (else [agent]), its logo the sealed referrer_enc. */
    private fun headersOf(row: StreamEntity, codec: SealedValueCodec, agent: String? = null): Map<String, String> {
        val headers = LinkedHashMap<String, String>()
        (row.title ?: agent)?.let { headers["User-Agent"] = it }
        row.logo?.let { codec.unsealOrNull(it, AddressKey.STREAM_REFERRER) }?.let { headers["Referer"] = it }
        return headers
    }

    /** The channel's play memory (the stream and engine it last played with), or null. */
    suspend fun playMemory(key: String): PlayMemory? {
        val sourceId = syncRepository.activeSourceId() as Long? ?: return null
        return Coroutines.performSuspending(database, true, false, CatalogQuery(sourceId, key, null, 12.toByte())) as PlayMemory?
    }

    /** Forgets the channel's play memory. */
    suspend fun forgetPlayMemory(key: String) {
        val sourceId = syncRepository.activeSourceId() as Long? ?: return
        Coroutines.performSuspending(database, false, true, CatalogQuery(sourceId, key, null, 11.toByte()))
    }
}
