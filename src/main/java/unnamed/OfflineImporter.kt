package unnamed

import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteStatement
import java.io.IOException
import java.text.Normalizer
import java.util.Locale
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The VOD catalogue import (J20): reads the active Xtream source's film categories and films and,
 * when asked, its series categories and series through [dispatcher], and files them into the
 * source's vod_category, film and series rows in one transaction.
 *
 * Imports run one at a time. Rows are diffed by key: an entry whose provider fields are unchanged
 * keeps its row (only a new provider order is written), a changed one is rewritten, and, when the
 * panel's whole list was read, rows whose key the panel no longer lists are removed. The per-key
 * state kept in other tables (positions, track picks, overrides, hidden) is keyed by the same
 * stable keys, so it stays with the surviving entries.
 */
class OfflineImporter(
    private val database: RoomDatabase,
    /** The Xtream client (StateMachineTask kind 15 reads it under this name). */
    @JvmField val dispatcher: ContentClient,
    /** The id of the active source, or null when there is none. */
    private val activeSourceId: suspend () -> Long?,
    /** The stored source row with its credentials decrypted ([FailureValue] for an Xtream account). */
    private val openSource: suspend (SourceRecord) -> LabeledText,
    /** The source's catalogue key, which seals the links it stores. */
    private val catalogueKey: suspend (SourceRecord) -> SealedValueCodec,
    private val now: () -> Long = System::currentTimeMillis,
) {
    private val lock = Mutex()

    private val sources = DaoHolder(database)

    /**
     * Imports the active source's films, and its series when [series] is set. [isStopped] is asked
     * between the downloads; a stopped run stores nothing and reports [RunOutcome.Failed].
     */
    suspend fun execute(token: CancelToken, isStopped: () -> Boolean, series: Boolean): RunOutcome = lock.withLock {
        val sourceId = activeSourceId() ?: return@withLock RunOutcome.Disconnected
        val record = sources.readById(sourceId) as SourceRecord? ?: return@withLock RunOutcome.Disconnected
        val account = openXtreamAccount(openSource, record) ?: return@withLock RunOutcome.NoCredentials
        val kinds = if (series) listOf(MediaKind.FILM, MediaKind.SERIES) else listOf(MediaKind.FILM)
        val catalogues = ArrayList<Catalogue>()
        for (kind in kinds) {
            if (isStopped() || token.isCancelled) return@withLock RunOutcome.Failed
            try {
                catalogues.add(read(account, kind, token))
            } catch (e: ErrorWithLocation) {
                return@withLock if (e.reason == ErrorKind.LOGIN_REJECTED) RunOutcome.NoCredentials else RunOutcome.Failed
            } catch (e: NetworkException) {
                return@withLock RunOutcome.Failed
            } catch (e: IOException) {
                return@withLock RunOutcome.Failed
            }
        }
        if (isStopped() || token.isCancelled) return@withLock RunOutcome.Failed
        val codec = catalogueKey(record)
        // A source switched or removed while the lists downloaded gets nothing of them.
        if (activeSourceId() != sourceId) return@withLock RunOutcome.Disconnected
        DatabaseCalls.execute(database, false, true, CatalogueWrite(sourceId, catalogues, codec, now()))
        RunOutcome.Applied
    }

    /** One kind's categories and entries as the panel listed them, and whether its list was read to the end. */
    private class Catalogue(val kind: MediaKind, val categories: List<CategoryItem>) {
        val entries = ArrayList<Any>()
        var complete = false
    }

    private fun read(account: FailureValue, kind: MediaKind, token: CancelToken): Catalogue {
        @Suppress("UNCHECKED_CAST")
        val categories = ContentClient.fetchList(dispatcher, account, kind, token) as List<CategoryItem>
        val catalogue = Catalogue(kind, categories)
        val collect = object : Invokable {
            override fun invoke(p: Any?): Any? = catalogue.entries.add(p!!)
        }
        val result = if (kind == MediaKind.FILM) {
            ContentClient.fetchVodStreams(dispatcher, account, token, null, collect)
        } else {
            ContentClient.fetchSeriesStreams(dispatcher, account, token, null, collect)
        }
        catalogue.complete = result.outcome == ParseCompletion.COMPLETE
        return catalogue
    }

    /**
     * Writes the read catalogues in one transaction: each kind's categories are replaced, and its
     * entries diffed against the stored rows by key.
     */
    private class CatalogueWrite(
        private val sourceId: Long,
        private val catalogues: List<Catalogue>,
        private val codec: SealedValueCodec,
        private val updatedAt: Long,
    ) : (Any?) -> Any? {
        override fun invoke(connection: Any?): Any? {
            val db = connection as Database2
            for (catalogue in catalogues) {
                val kind = catalogue.kind
                SqlQueryTask2(sourceId, kind.key, 0).invoke(db)
                val categoryIds = HashSet<String>()
                for (category in catalogue.categories) {
                    if (!categoryIds.add(category.id)) continue
                    DaoAdapter(3).insert(db, VodProviderRow(sourceId, kind.key, category.id, category.name, "", null,
                        false, false, category.position, null, null))
                }
                val table = kind.key
                val stored = HashMap<String, Pair<Long?, Long>>()
                db.prepare("SELECT `key`, raw_hash, provider_order FROM `$table` WHERE source_id = ?").use { statement ->
                    statement.bindLong(1, sourceId)
                    while (statement.step()) {
                        stored[statement.getText(0)] =
                            (if (statement.isNull(1)) null else statement.getLong(1)) to statement.getLong(2)
                    }
                }
                val seen = HashSet<String>()
                for (entry in catalogue.entries) {
                    val row = if (kind == MediaKind.FILM) FilmEntry(entry as RawFilm) else SeriesEntry(entry as RawSeries)
                    // The first entry with a key wins; later ones of the same key are skipped.
                    if (!seen.add(row.key)) continue
                    val old = stored[row.key]
                    when {
                        old == null -> row.insert(db)
                        old.first != row.rawHash -> row.rewrite(db)
                        old.second != row.providerOrder -> HashUpdateStatement(row.rowHash, row.rawHash, row.providerOrder,
                            sourceId, row.key, (if (kind == MediaKind.FILM) 1 else 0).toByte()).invoke(db)
                    }
                }
                // Only a list read to its end says which entries the panel dropped.
                if (catalogue.complete) {
                    for (key in stored.keys - seen) {
                        db.prepare("DELETE FROM `$table` WHERE source_id = ? AND `key` = ?").use { statement ->
                            statement.bindLong(1, sourceId)
                            statement.bindText(2, key)
                            statement.step()
                        }
                    }
                }
            }
            return null
        }

        /** One entry as its table stores it. */
        private abstract inner class Entry {
            abstract val key: String
            abstract val providerOrder: Long
            /** The hash of the provider's fields, order aside: equal hashes mean nothing changed. */
            abstract val rawHash: Long
            /** The hash of the row's own columns. */
            abstract val rowHash: Long
            abstract fun insert(db: Database2)
            abstract fun rewrite(db: Database2)
        }

        private inner class FilmEntry(private val film: RawFilm) : Entry() {
            private val title = film.name.trim()
            override val key = film.streamId?.let { "x:$it" } ?: "h:" + java.lang.Long.toHexString(hash64(film.url))
            override val providerOrder = film.providerOrder
            override val rawHash = hash64(film.streamId, film.name, film.categoryId, film.posterUrl, film.url, film.rating,
                film.seconds, film.year, film.watched)
            override val rowHash = hash64(key, film.categoryId, title, film.year, film.rating, film.seconds, film.streamId,
                film.posterUrl, film.url, film.watched)

            override fun insert(db: Database2) {
                val adult = film.watched == true
                val words = titleWords(title)
                DaoAdapter(1).insert(db, Film(sourceId, key, film.categoryId, "", if (adult) "adult" else "other", title,
                    words, words.replace(" ", ""), film.year, film.rating, film.seconds?.let { it * 1000 }, film.providerOrder,
                    adult, film.streamId, null, null, null, key, film.posterUrl?.let { codec.seal(it, AddressKey.POSTER_URL) },
                    film.url?.let { codec.seal(it, AddressKey.FILM_URL) }, rowHash, updatedAt, rawHash, null, 0, null, null,
                    key, "", 0, null))
            }

            // A film row has no dependent rows: the changed one is written anew.
            override fun rewrite(db: Database2) {
                db.prepare("DELETE FROM film WHERE source_id = ? AND `key` = ?").use { statement ->
                    statement.bindLong(1, sourceId)
                    statement.bindText(2, key)
                    statement.step()
                }
                insert(db)
            }
        }

        private inner class SeriesEntry(private val series: RawSeries) : Entry() {
            private val title = series.name.trim()
            private val words = titleWords(title)
            override val key = "x:" + series.seriesId
            override val providerOrder = series.providerOrder
            override val rawHash = hash64(series.seriesId, series.name, series.categoryId, series.coverUrl, series.plot,
                series.year, series.rating, series.backdropUrl, series.director, series.cast, series.updatedAt)
            override val rowHash = hash64(key, series.categoryId, title, series.year, series.rating, series.coverUrl, series.plot,
                series.backdropUrl, series.director, series.cast, series.updatedAt)

            override fun insert(db: Database2) {
                RoomEntityInserter(25).insert(db, Series(sourceId, key, series.categoryId, "", "other", title, words,
                    words.replace(" ", ""), series.year, series.rating?.toInt(), series.updatedAt, series.providerOrder, false,
                    series.seriesId, null, null, key, series.plot, series.coverUrl?.let { codec.seal(it, AddressKey.POSTER_URL) },
                    series.backdropUrl?.let { codec.seal(it, AddressKey.BACKDROP_URL) }, series.director, series.cast, rowHash,
                    updatedAt, rawHash, null, 0, null, null, key, "", 0, null))
            }

            // Updated in place, so the series' cached episodes and details (which cascade on delete) stay.
            override fun rewrite(db: Database2) {
                SeriesUpdateBinder(series.categoryId, "", "other", title, words, words.replace(" ", ""), series.year,
                    series.rating?.toInt(), series.updatedAt, series.providerOrder, false, series.seriesId, null, null, key,
                    series.plot, null, series.coverUrl?.let { codec.seal(it, AddressKey.POSTER_URL) },
                    series.backdropUrl?.let { codec.seal(it, AddressKey.BACKDROP_URL) }, series.director, series.cast, rowHash,
                    updatedAt, rawHash, null, 0, null, null, key, "", 0, sourceId, key).invoke(db)
            }
        }
    }

    private companion object {
        /** The words a title is searched by: lower case, marks and punctuation dropped, single spaces. */
        fun titleWords(title: String): String =
            Normalizer.normalize(title, Normalizer.Form.NFD).replace(Regex("\\p{Mn}+"), "").lowercase(Locale.ROOT)
                .replace(Regex("[^\\p{L}\\p{N}]+"), " ").trim()

        /** A 64-bit FNV-1a hash of the values' text forms, each ended by a separator. */
        fun hash64(vararg values: Any?): Long {
            var hash = -0x340d631b7bdddcdbL
            for (value in values) {
                for (c in (value?.toString() ?: "\u0000") + "\u0001") {
                    hash = (hash xor c.code.toLong()) * 0x100000001b3L
                }
            }
            return hash
        }
    }
}

/** The source's Xtream account, or null when it is no Xtream source or its credentials don't open. */
internal suspend fun openXtreamAccount(openSource: suspend (SourceRecord) -> LabeledText, record: SourceRecord): FailureValue? =
    try {
        openSource(record) as? FailureValue
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        null
    }
