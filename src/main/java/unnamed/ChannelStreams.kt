package unnamed

import app.norverio.core.data.db.NorverioDatabase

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
    /** The channel's versions, one per stored stream with a link; empty without an active source. */
    suspend fun queryRecords(key: String): List<StreamVersion> {
        val sourceId = syncRepository.activeSourceId() as Long? ?: return emptyList()
        @Suppress("UNCHECKED_CAST")
        val rows = Coroutines.performSuspending(database, true, false, CatalogQuery(sourceId, key, null, 21.toByte())) as List<StreamEntity>
        if (rows.isEmpty()) return emptyList()
        val record = DaoHolder(database).readById(sourceId) as SourceRecord? ?: return emptyList()
        val codec = catalogueKey(record)
        val versions = ArrayList<StreamVersion>(rows.size)
        rows.forEachIndexed { index, row ->
            val url = row.url?.let { codec.unsealOrNull(it, AddressKey.STREAM_URL) } ?: return@forEachIndexed
            val headers = LinkedHashMap<String, String>()
            // StreamEntity's title is the row's user_agent and its logo the sealed referrer_enc.
            row.title?.let { headers["User-Agent"] = it }
            row.logo?.let { codec.unsealOrNull(it, AddressKey.STREAM_REFERRER) }?.let { headers["Referer"] = it }
            val stage = StageDetector.fromUrl(url)
            val request = StreamRequest(key, url, HeaderProvider(headers), stage, null, 0L, 0x300)
            versions.add(
                StreamVersion(row.id ?: -(index + 1L), listOf(stage.label), row.epgId, UhdMode.NONE, row.quality ?: "",
                    !row.hidden, SuspendFunction2 { _, _ -> request })
            )
        }
        return versions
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
