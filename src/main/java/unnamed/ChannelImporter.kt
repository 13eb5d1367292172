package unnamed

import android.database.SQLException
import androidx.room.RoomDatabase
import java.io.IOException
import java.util.Locale
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import okhttp3.OkHttpClient
import okhttp3.Request
import okio.BufferedSource

/**
 * The catalogue refresh: downloads the active source's live list (an M3U playlist, read with
 * [PlaylistParser], or an Xtream panel's live categories and streams, read with [LiveStreamParser])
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
    /** The import tracker a refresh reports its run to (started, then how it ended). */
    private val tracker: JobTracker,
    private val now: () -> Long = System::currentTimeMillis,
) {
    @JvmField
    val generation = AtomicLong()

    private val lock = Mutex()

    private val sources = DaoHolder(database)

    /** The stores the step after a write runs over (SaveProgressJob): streams, the phone's category moves, the TV's moves. */
    val streamDao = StreamDao(database)

    val tabKeyUpdater = DbQueryRunner(database)

    val programRepository = CountryResolver(database)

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
     * [generation] started before anything was stored. The run reports to the tracker as [runId]: a new id, or the
     * one the import runner ([JobTracker.start]) took for it.
     */
    suspend fun refresh(staleBefore: Long?, generation: Long, runId: Long? = null): RefreshOutcome? {
        val sourceId = activeSourceId() ?: return RefreshFailure(RefreshFailureReason.NO_SOURCE)
        val record = sources.readById(sourceId) as SourceRecord?
            ?: return RefreshFailure(RefreshFailureReason.NO_SOURCE)
        val lastRefreshAt = record.lastRefreshAt
        if (staleBefore != null && lastRefreshAt != null && lastRefreshAt >= staleBefore) {
            return null
        }
        val id = runId ?: tracker.idCounter.incrementAndGet()
        tracker.started(id)
        val outcome = try {
            load(sourceId, record, generation, id)
        } catch (e: CancellationException) {
            tracker.fail(id, CancelReason.CANCELLED)
            throw e
        } catch (e: Exception) {
            // A failed database write is a storage failure; anything else was not foreseen.
            tracker.fail(id, if (e is SQLException) CancelReason.STORAGE else CancelReason.UNEXPECTED)
            throw e
        }
        // A run a newer one overtook stored nothing: it ends as cancelled.
        if (outcome == null) tracker.fail(id, CancelReason.CANCELLED) else tracker.finish(id, outcome)
        return outcome
    }

    /**
     * Reads the source's catalogue and stores it, run [runId] following the entries read; null when a newer [generation]
     * started first.
     */
    private suspend fun load(sourceId: Long, record: SourceRecord, generation: Long, runId: Long): RefreshOutcome? {
        val source = try {
            openSource(record)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return RefreshFailure(RefreshFailureReason.UNREADABLE_SOURCE)
        }
        val entries = Catalogue { tracker.read(runId, it) }
        val failure = when (source) {
            is PlaylistSource -> readPlaylist(source, entries)
            is FailureValue -> readXtream(source, entries)
            else -> RefreshFailure(RefreshFailureReason.UNREADABLE_SOURCE)
        }
        if (failure != null) return failure
        val codec = catalogueKey(record)
        if (generation != this.generation.get()) return null
        val channels = DatabaseCalls.execute(database, false, true, CatalogueWrite(sources, sourceId, entries, codec, now()))
        // The phone's category moves, then the TV's channel moves of the source are made again on the new catalogue, and
        // the categories and countries they empty go (SaveProgressJob); a source without a fingerprint has no moves.
        val fingerprint = record.fp ?: ByteArray(0)
        val moves = fingerprint.isNotEmpty()
        SaveProgressJob(moves, this, sourceId, fingerprint, moves).run()
        return RefreshSuccess(channels as Int)
    }

    /**
     * Ends the step after a write (SaveProgressJob): the countries of source [sourceId] count their channels again.
     * Its body was lost; the count is what this build's step ended with (CountryResolver.commit); no line says what
     * the fingerprint and the moves' flag were for, and neither is read.
     */
    @Suppress("UNUSED_PARAMETER")
    suspend fun completeSave(sourceId: Long, fingerprint: ByteArray, movesMade: Boolean) {
        programRepository.markUpdated(sourceId)
    }

    /**
     * What a read found: its entries (each one added tells [onRead] how many are read), whether it reached the end of
     * the list, and a playlist header's guide links.
     */
    private class Catalogue(private val onRead: (Int) -> Unit) : ArrayList<CatalogueEntry>() {
        var complete = false
        var headerGuideUrls: List<*>? = null

        override fun add(element: CatalogueEntry): Boolean = super.add(element).also { onRead(size) }
    }

    /** One playlist entry or panel stream as the catalogue stores it. */
    private class CatalogueEntry(
        val name: String,
        val country: String,
        val group: String,
        val position: Int,
        val epgId: String?,
        val isAdult: Boolean,
        val url: String?,
        val xtreamStreamId: Long?,
        val userAgent: String?,
        val referrer: String?,
        val restricted: Boolean,
        val tvgShift: Double? = null,
        val catchup: CatchupInfo2? = null,
    )

    /** Runs [read] on the body of a GET of [url]; a failure when there was no usable answer. */
    private fun download(url: String, userAgent: String?, read: (BufferedSource) -> RefreshFailure?): RefreshFailure? {
        val request = Request.Builder().url(url)
        userAgent?.let { request.header("User-Agent", it) }
        val response = try {
            client.newCall(request.build()).execute()
        } catch (e: IOException) {
            return RefreshFailure(RefreshFailureReason.NETWORK)
        }
        return response.use {
            if (!it.isSuccessful) {
                RefreshFailure(RefreshFailureReason.HTTP, httpStatus = it.code)
            } else {
                try {
                    read(it.body.source())
                } catch (e: ErrorWithLocation) {
                    if (e.reason == ErrorKind.LOGIN_REJECTED) {
                        RefreshFailure(RefreshFailureReason.LOGIN_REJECTED)
                    } else {
                        RefreshFailure(RefreshFailureReason.PAYLOAD, payloadError = PayloadError.valueOf(e.reason.name))
                    }
                } catch (e: InvalidPlaylistException) {
                    RefreshFailure(RefreshFailureReason.PAYLOAD, payloadError = PayloadError.NOT_PLAYLIST)
                } catch (e: IOException) {
                    RefreshFailure(RefreshFailureReason.NETWORK)
                }
            }
        }
    }

    /** Reads an M3U playlist into [entries]; a failure when it could not be read or held no entry. */
    private fun readPlaylist(playlist: PlaylistSource, entries: Catalogue): RefreshFailure? =
        download(playlist.url, playlist.userAgent) { body ->
            // ChannelRequestMapper resolves the name, order (tvg-chno, else position), time shift and catch-up.
            val collect = ChannelRequestMapper(object : SuspendFunction2 {
                override fun invoke(mapped: Any?, parsed: Any?): Any? {
                    val entry = mapped as RawEntry
                    val item = parsed as PlaylistItem
                    val country = item.country?.trim()?.lowercase(Locale.ROOT)
                        ?.takeIf { it.length == 2 && it.all { c -> c in 'a'..'z' } } ?: ""
                    return entries.add(CatalogueEntry(entry.name.trim(), country, item.key() ?: "", entry.providerOrder.toInt(),
                        item.epgUrl, false, item.url, null, item.userAgent, item.referrer, entry.drm, entry.tvgShift, entry.catchup))
                }
            }, 0.toByte())
            val scan = PlaylistParser().parse(collect, PlaylistResponse(body)) as PlaylistScanResult
            entries.complete = scan.status == ParseStatus.COMPLETE
            entries.headerGuideUrls = scan.guideUrls
            if (scan.entries == 0) {
                val error = if (scan.bytesRead == 0L) PayloadError.EMPTY else PayloadError.NOT_PLAYLIST
                RefreshFailure(RefreshFailureReason.PAYLOAD, payloadError = error)
            } else {
                null
            }
        }

    /**
     * Reads an Xtream account's live categories and streams into [entries]. The panel's streams
     * carry no country; each stream becomes a catalogue entry through Filter mode 17 (its category the first of its
     * category ids the panel names, its order the panel's num, else its place; Xtream catch-up with an archive of
     * tv_archive_duration days).
     */
    private fun readXtream(account: FailureValue, entries: Catalogue): RefreshFailure? {
        val categories = LinkedHashMap<String, String>()
        download(UrlUtils.buildPlayerApiUrl(account, Pair3("action", "get_live_categories")), account.userAgent) { body ->
            val list = AccountParser.parseJson(body, CategoryFilter(7), Stage2.LIVE_STREAMS) as? JsonArray
            for (element in list.orEmpty()) {
                val category = element as? JsonObject ?: continue
                val id = AccountParser.getString(category, "category_id") ?: continue
                categories[id] = AccountParser.getString(category, "category_name") ?: continue
            }
            null
        }?.let { return it }
        return download(UrlUtils.buildPlayerApiUrl(account, Pair3("action", "get_live_streams")), account.userAgent) { body ->
            val insert = object : SuspendFunction2 {
                override fun invoke(mapped: Any?, unused: Any?): Any? {
                    val entry = mapped as RawEntry
                    return entries.add(CatalogueEntry(entry.name.trim(), "", entry.group ?: "", entry.providerOrder.toInt(),
                        entry.tvgId, entry.isAdult == true, null, entry.xtreamStreamId, null, null, false, catchup = entry.catchup))
                }
            }
            val collect = Filter(insert, categories, 17.toByte())
            val result = LiveStreamParser.parse(CategoryFilter(7), collect, body)
            entries.complete = result.end == StopReason2.COMPLETE
            if (result.streams == 0) RefreshFailure(RefreshFailureReason.PAYLOAD, payloadError = PayloadError.EMPTY) else null
        }
    }

    /**
     * Replaces one source's catalogue in one transaction, stamps its refresh time and, when the
     * whole list was read, marks its live catalogue complete; a playlist's header guide links are stored sealed
     * (one a line) for the guide runner, or cleared when the header names none; gives the number of channels.
     * Entries of the same name (case aside) become one channel with a stream each, in list order;
     * a channel's category is its entry's group within its country, and its name's search words
     * ([SearchName]) are what the channel search matches.
     */
    private class CatalogueWrite(
        private val sources: DaoHolder,
        private val sourceId: Long,
        private val items: Catalogue,
        private val codec: SealedValueCodec,
        private val refreshedAt: Long,
    ) : (Any?) -> Any? {
        override fun invoke(connection: Any?): Any? {
            val db = connection as Database2
            // The source's streams, channels, categories and countries go through the first commit's statements.
            SourceQueryAction(sourceId, 9.toByte()).invoke(db)
            SourceQueryTask(sourceId, 26.toByte()).invoke(db)
            SourceQueryAction(sourceId, 0.toByte()).invoke(db)
            SourceQueryAction(sourceId, 1.toByte()).invoke(db)
            val countries = LinkedHashMap<String, Int>()
            val categories = HashMap<Pair<String, String>, Long>()
            val ranks = HashMap<String, Int>()
            val channels = ArrayList<ChannelEntity>()
            val streams = ArrayList<StreamEntity>()
            for (entry in items) {
                val key = entry.name.lowercase(Locale.ROOT).ifEmpty { entry.url ?: entry.xtreamStreamId.toString() }
                val rank = ranks[key] ?: 0
                ranks[key] = rank + 1
                if (rank == 0) {
                    countries[entry.country] = (countries[entry.country] ?: 0) + 1
                    val category = categories.getOrPut(entry.country to entry.group) { -(categories.size + 1).toLong() }
                    val search = SearchName(entry.name)
                    channels.add(ChannelEntity(sourceId, key, entry.country, category, entry.name, entry.position,
                        entry.epgId, entry.isAdult, entry.xtreamStreamId, search.words, search.compact, entry.tvgShift, false,
                        null, null, 0, null))
                }
                streams.add(StreamEntity(null, sourceId, key, rank, null, entry.url?.let { codec.seal(it, AddressKey.STREAM_URL) },
                    entry.userAgent, entry.referrer?.let { codec.seal(it, AddressKey.STREAM_REFERRER) }, entry.xtreamStreamId,
                    false, entry.restricted, entry.catchup?.mode?.label, entry.catchup?.days ?: 0,
                    entry.catchup?.source?.let { codec.seal(it, AddressKey.CATCHUP_SOURCE) }))
            }
            for ((code, count) in countries) {
                val name = if (code.isEmpty()) "" else Locale("", code).getDisplayCountry(Locale.ROOT)
                RoomEntityInserter(0.toByte()).insert(db, CountryEntity(count, sourceId, code, name, false))
            }
            // Categories are numbered in the order their first channel comes; the ids SQLite gives
            // them replace the placeholders the channels carry.
            val ids = HashMap<Long, Long>()
            for ((countryAndGroup, placeholder) in categories.entries.sortedByDescending { it.value }) {
                // A group the first commit's rule calls adult (Categories.isAdultGroup) is stored as adult, under the
                // canonical name the adult category's query (DatabaseQuery2) and the catalogue gateway look for; any
                // other group keeps the canonical its name reads as (Categories.resolveCategory, as a moved channel's
                // new group gets it), which a phone's move of a category (UpdateChannelCategoryQuery) matches.
                val adult = Categories.isAdultGroup(countryAndGroup.second)
                val row = CategoryRow(null, sourceId, countryAndGroup.first, Categories.resolveCategory(countryAndGroup.second, null, null),
                    countryAndGroup.second, (-placeholder - 1).toInt(), adult)
                ids[placeholder] = RoomEntityInserter(2.toByte()).insertAndReturnId(db, row)
            }
            for (channel in channels) {
                RoomEntityInserter(3.toByte()).insert(db, channel.copy(categoryId = ids.getValue(channel.categoryId)))
            }
            for (stream in streams) {
                RoomEntityInserter(5.toByte()).insert(db, stream)
            }
            DbQueryTask2(4.toByte(), refreshedAt, sourceId).invoke(db)
            if (items.complete) {
                SourceQueryAction(sourceId, 25.toByte()).invoke(db)
            }
            items.headerGuideUrls?.let { urls ->
                val sealed = if (urls.isEmpty()) null else codec.seal(urls.joinToString("\n"), AddressKey.HEADER_GUIDE_URLS)
                CaseDispatcher(sources, sourceId, sealed, 5.toByte()).invoke(db)
            }
            return channels.size
        }
    }
}
