package unnamed

import androidx.room.RoomDatabase
import java.io.IOException
import java.util.Locale
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * The catalogue refresh: downloads the active source's playlist, reads it with [PlaylistParser]
 * and replaces the source's countries, categories, channels and streams in [database].
 *
 * Refreshes run one at a time ([runExclusive]); each run takes a new [generation], and a run that
 * a newer one has overtaken stores nothing.
 */
class ChannelImporter(
    private val database: RoomDatabase,
    private val client: OkHttpClient,
    /** The id of the active source, or null when there is none. */
    private val activeSourceId: suspend () -> Long?,
    /** The stored source row with its credentials decrypted ([PlaylistSource] or [FailureValue]). */
    private val openSource: suspend (SourceRecord) -> LabeledText,
    /** The source's catalogue key, which seals the stream links it stores. */
    private val catalogueKey: suspend (SourceRecord) -> SealedValueCodec,
    private val now: () -> Long = System::currentTimeMillis,
) {
    @JvmField
    val generation = AtomicLong()

    private val lock = Mutex()

    private val sources = DaoHolder(database)

    /**
     * Runs [block] on [dispatcher] once no other refresh runs. With [skipIfSuperseded], a run whose
     * [generation] is no longer the latest when its turn comes does nothing and gives null.
     */
    suspend fun <T> runExclusive(
        generation: Long,
        dispatcher: CoroutineDispatcher,
        skipIfSuperseded: Boolean,
        block: suspend () -> T,
    ): T? = lock.withLock {
        if (skipIfSuperseded && generation != this.generation.get()) {
            null
        } else {
            withContext(dispatcher) { block() }
        }
    }

    /**
     * Refreshes the active source's catalogue. With [staleBefore] (epoch ms), a source refreshed at
     * or after it is left alone and null is returned; null is also returned when a newer
     * [generation] started before anything was stored.
     */
    suspend fun refresh(staleBefore: Long?, generation: Long): RefreshOutcome? {
        val sourceId = activeSourceId() ?: return RefreshFailure(RefreshFailureReason.NO_SOURCE)
        val record = sources.readById(sourceId) as SourceRecord?
            ?: return RefreshFailure(RefreshFailureReason.NO_SOURCE)
        val lastRefreshAt = record.lastRefreshAt
        if (staleBefore != null && lastRefreshAt != null && lastRefreshAt >= staleBefore) {
            return null
        }
        val source = try {
            openSource(record)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return RefreshFailure(RefreshFailureReason.UNREADABLE_SOURCE)
        }
        val playlist = source as? PlaylistSource
            ?: return RefreshFailure(RefreshFailureReason.UNREADABLE_SOURCE)
        val items = ArrayList<PlaylistItem>()
        val failure = download(playlist, items)
        if (failure != null) return failure
        val codec = catalogueKey(record)
        if (generation != this.generation.get()) return null
        val channels = DatabaseCalls.execute(database, false, true, CatalogueWrite(sourceId, items, codec, now()))
        return RefreshSuccess(channels as Int)
    }

    /** Reads the playlist into [items]; a failure when it could not be read or held no entry. */
    private fun download(playlist: PlaylistSource, items: MutableList<PlaylistItem>): RefreshFailure? {
        val request = Request.Builder().url(playlist.url)
        playlist.userAgent?.let { request.header("User-Agent", it) }
        val response = try {
            client.newCall(request.build()).execute()
        } catch (e: IOException) {
            return RefreshFailure(RefreshFailureReason.NETWORK)
        }
        response.use {
            if (!it.isSuccessful) {
                return RefreshFailure(RefreshFailureReason.HTTP, httpStatus = it.code)
            }
            val collect = object : Invokable {
                override fun invoke(p: Any?): Any? = items.add(p as PlaylistItem)
            }
            val scan = try {
                PlaylistParser().parse(collect, PlaylistResponse(it.body.source())) as PlaylistScanResult
            } catch (e: IOException) {
                return RefreshFailure(RefreshFailureReason.NETWORK)
            }
            if (scan.entries == 0) {
                val error = if (scan.bytesRead == 0L) PayloadError.EMPTY else PayloadError.NOT_PLAYLIST
                return RefreshFailure(RefreshFailureReason.PAYLOAD, payloadError = error)
            }
        }
        return null
    }

    /**
     * Replaces one source's catalogue in one transaction and stamps its refresh time; gives the
     * number of channels. Entries of the same name (case aside) become one channel with a stream
     * each, in playlist order; a channel's country is its tvg-country when that is a two-letter
     * code, its category its group in that country.
     */
    private class CatalogueWrite(
        private val sourceId: Long,
        private val items: List<PlaylistItem>,
        private val codec: SealedValueCodec,
        private val refreshedAt: Long,
    ) : (Any?) -> Any? {
        override fun invoke(connection: Any?): Any? {
            val db = connection as Database2
            for (table in arrayOf("stream", "channel", "category", "country")) {
                db.prepare("DELETE FROM `$table` WHERE source_id = ?").use { statement ->
                    statement.bindLong(1, sourceId)
                    statement.step()
                }
            }
            val countries = LinkedHashMap<String, Int>()
            val categories = HashMap<Pair<String, String>, Long>()
            val ranks = HashMap<String, Int>()
            val channels = ArrayList<ChannelEntity>()
            val streams = ArrayList<StreamEntity>()
            for (item in items) {
                val country = item.country?.trim()?.lowercase(Locale.ROOT)
                    ?.takeIf { it.length == 2 && it.all { c -> c in 'a'..'z' } } ?: ""
                val group = item.key() ?: ""
                val key = item.name.trim().lowercase(Locale.ROOT).ifEmpty { item.url }
                val rank = ranks[key] ?: 0
                ranks[key] = rank + 1
                if (rank == 0) {
                    countries[country] = (countries[country] ?: 0) + 1
                    val category = categories.getOrPut(country to group) { -(categories.size + 1).toLong() }
                    channels.add(ChannelEntity(sourceId, key, country, category, item.name.trim(), item.position,
                        item.tvgId, false, null, "", "", null, false, null, null, 0, null))
                }
                streams.add(StreamEntity(null, sourceId, key, rank, null, codec.seal(item.url, AddressKey.STREAM_URL),
                    item.userAgent, item.referrer?.let { codec.seal(it, AddressKey.STREAM_REFERRER) }, null, false,
                    item.radio, null, 0, null))
            }
            for ((code, count) in countries) {
                val name = if (code.isEmpty()) "" else Locale("", code).getDisplayCountry(Locale.ROOT)
                RoomEntityInserter(0.toByte()).insert(db, CountryEntity(count, sourceId, code, name, false))
            }
            // Categories are numbered in the order their first channel comes; the ids SQLite gives
            // them replace the placeholders the channels carry.
            val ids = HashMap<Long, Long>()
            for ((countryAndGroup, placeholder) in categories.entries.sortedByDescending { it.value }) {
                val row = CategoryRow(null, sourceId, countryAndGroup.first, null, countryAndGroup.second,
                    (-placeholder - 1).toInt(), false)
                ids[placeholder] = RoomEntityInserter(2.toByte()).insertAndReturnId(db, row)
            }
            for (channel in channels) {
                RoomEntityInserter(3.toByte()).insert(db, channel.copy(categoryId = ids.getValue(channel.categoryId)))
            }
            for (stream in streams) {
                RoomEntityInserter(5.toByte()).insert(db, stream)
            }
            db.prepare("UPDATE source SET last_refresh_at = ? WHERE id = ?").use { statement ->
                statement.bindLong(1, refreshedAt)
                statement.bindLong(2, sourceId)
                statement.step()
            }
            return channels.size
        }
    }
}
