package unnamed

import androidx.room.RoomDatabase
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The VOD catalogue import: reads the active Xtream source's film categories and films and,
 * when asked, its series categories and series through [dispatcher], and files them into the
 * source's vod_category, film and series rows in one transaction.
 *
 * Imports run one at a time. The series go through the first commit's [SeriesImporter], the films
 * through its [FilmSyncSession], each over a [VodImportBatch]: an entry whose provider fields are unchanged keeps its row (only a
 * new provider order is written), a changed one is rewritten, and, when the panel's whole list was
 * read, rows whose key the panel no longer lists are removed. The per-key state kept in other tables
 * (positions, track picks, overrides, hidden) is keyed by the same stable keys, so it stays with the
 * surviving entries. This class keeps the downloads and the run's outcome (the first commit's store
 * VodImportRepository waits in pending/: [CatalogStore] stands for it).
 * Each kind runs under the first commit's [ImportTimingSession] on the import gate [cleaner], which the VOD repositories
 * share: their caches hold the kind's table changes while it imports and reload at its first page and its end.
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
    /** The import gate each kind's [ImportTimingSession] holds while its rows are written (the VOD repositories' gate). */
    @JvmField val cleaner: ContentGate,
    /** Where the sessions' page and timing lines go. */
    @JvmField val logger: Invokable,
    private val now: () -> Long = System::currentTimeMillis,
) {
    private val lock = Mutex()

    private val sources = DaoHolder(database)

    /** The bundled Wikidata genre index, read at the first import that asks it about a TMDB id. */
    private val genres = lazy { WikidataGenreLoader.load() }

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
        // One session per kind holds the kind's gate from its download to the end of the write; one not finished aborts.
        val sessions = kinds.map { ImportTimingSession(this, it, series, record.server, record.fp, now(), false) }
        try {
            for ((index, kind) in kinds.withIndex()) {
                if (isStopped() || token.isCancelled) return@withLock RunOutcome.Failed
                try {
                    sessions[index].start()
                    catalogues.add(read(account, kind, token, sessions[index]))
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
            try {
                DatabaseCalls.execute(database, false, true, CatalogueWrite(sourceId, record.server, record.fp, catalogues, codec, now(), genres))
            } catch (e: SupersededException) {
                // The source was edited (another account) while the lists downloaded: they are not its lists, and
                // the run is tried again for the edited account's.
                return@withLock RunOutcome.Failed
            }
            // A kind's end counts as cleaned when it wrote a page or its write marked its PageTracker.
            for (session in sessions) session.finish(true, false)
            RunOutcome.Applied
        } finally {
            for (session in sessions) session.abort()
        }
    }

    /** One kind's categories and entries as the panel listed them, and whether its list was read to the end. */
    private class Catalogue(val kind: MediaKind, val categories: List<CategoryItem>, val session: ImportTimingSession) {
        val entries = ArrayList<Any>()
        var complete = false
        lateinit var result: SyncResult2
    }

    private fun read(account: FailureValue, kind: MediaKind, token: CancelToken, session: ImportTimingSession): Catalogue {
        @Suppress("UNCHECKED_CAST")
        val categories = ContentClient.fetchList(dispatcher, account, kind, token) as List<CategoryItem>
        val catalogue = Catalogue(kind, categories, session)
        val collect = object : Invokable {
            override fun invoke(p: Any?): Any? = catalogue.entries.add(p!!)
        }
        val result = if (kind == MediaKind.FILM) {
            StateMachineTask(this, token, account, session).invoke(collect) as SyncResult2
        } else {
            ContentClient.fetchSeriesStreams(dispatcher, account, token, session.timing, collect)
        }
        catalogue.result = result
        catalogue.complete = result.outcome == ParseCompletion.COMPLETE
        return catalogue
    }

    /**
     * Writes the read catalogues in one transaction, through one [CatalogSync] over a [CatalogStore]:
     * the series through [SeriesImporter], the films through [FilmSyncSession]. Each
     * diffs its entries against the stored rows by key (an entry whose provider fields are unchanged
     * keeps its row) and, when the panel's whole list was read, removes the rows it no longer lists.
     */
    private class CatalogueWrite(
        private val sourceId: Long,
        private val label: String?,
        /** The source's fingerprint when the import began (its sessions' [PageTracker.fingerprint]). */
        private val fingerprint: ByteArray?,
        private val catalogues: List<Catalogue>,
        private val codec: SealedValueCodec,
        private val updatedAt: Long,
        private val genres: Lazy<WikidataGenres>,
    ) : (Any?) -> Any? {
        override fun invoke(connection: Any?): Any? {
            checkSourceUnchanged(connection as Database2)
            val store = CatalogStore(connection)
            for (catalogue in catalogues) {
                val before = shown(connection, catalogue.kind)
                // The kind's pages commit through its session's tracker (ImportTimingSession.onPageCommitted).
                val sync = CatalogSync(catalogue.session.timing, ImportRules(), store, label, null, codec, updatedAt, genres)
                if (catalogue.kind == MediaKind.SERIES) {
                    val importer = SeriesImporter(sync, sourceId, catalogue.categories, label, OPTIONS)
                    val outcome = importer.run(ACCEPT_ALL) { visitor ->
                        for (entry in catalogue.entries) (visitor as Invokable).invoke(entry)
                        catalogue.result
                    }
                    importer.complete(outcome.result, catalogue.complete)
                } else {
                    val session = FilmSyncSession(sync, sourceId, catalogue.categories, label, OPTIONS)
                    val outcome = session.sync(ACCEPT_ALL) { visitor ->
                        for (entry in catalogue.entries) (visitor as Invokable).invoke(entry)
                        catalogue.result
                    }
                    session.finish(outcome.result, catalogue.complete)
                }
                applyMoves(connection, catalogue.kind)
                // What changed besides the pages (a category the panel renamed, added or dropped, a row it dropped) marks
                // the kind's session, as the first commit's store marks its session (ScanSession, this PageTracker) after
                // such a write, so that the session's end counts as cleaned and the browses reload.
                if (shown(connection, catalogue.kind) != before) catalogue.session.pageTracker.enforce = true
            }
            return null
        }

        /**
         * Before any write, as the first commit's store checks its session (pending VodImportRepository.checkSourceUnchanged):
         * without a fingerprint it does nothing; a stored fingerprint that is missing or differs throws.
         */
        private fun checkSourceUnchanged(db: Database2) {
            val expected = fingerprint ?: return
            val stored = db.prepare("SELECT fp FROM source WHERE id = ?").use { statement ->
                statement.bindLong(1, sourceId)
                if (statement.step() && !statement.isNull(0)) statement.getBlob(0) else null
            }
            if (stored == null || !stored.contentEquals(expected)) {
                throw SupersededException("source superseded")
            }
        }

        /** The source's [kind] categories, each with all its columns, and how many [kind] rows it has. */
        private fun shown(db: Database2, kind: MediaKind): Pair<Set<String>, Long> {
            val categories = HashSet<String>()
            db.prepare(
                "SELECT provider_id, name, country_code, tab_key, is_adult, quality_only, sort_order, list_kind, list_key " +
                    "FROM vod_category WHERE source_id = ? AND kind = ?",
            ).use { statement ->
                statement.bindLong(1, sourceId)
                statement.bindText(2, kind.key)
                while (statement.step()) {
                    categories.add((0 until 9).joinToString("|") { if (statement.isNull(it)) "-" else statement.getText(it) })
                }
            }
            val rows = db.prepare("SELECT COUNT(*) FROM `${kind.key}` WHERE source_id = ?").use { statement ->
                statement.bindLong(1, sourceId)
                statement.step()
                statement.getLong(0)
            }
            return Pair(categories, rows)
        }

        /**
         * Lays the user's moves of the kind (vod_override) over the rows the import wrote, as the first commit's
         * import batch does ([VodOverrideStore.applyOverrides], [Step.BATCH]): a moved version's rows go back to the tab it
         * was moved to, and a move to a tab that is no longer allowed is dropped.
         */
        private fun applyMoves(db: Database2, kind: MediaKind) {
            val table = if (kind == MediaKind.FILM) "film" else "series"
            val support = db.supportDatabase ?: return
            VodOverrideStore(support, table).applyOverrides(sourceId, Step.BATCH, Supplier2 { movedVersions(db, table) })
        }

        /** The source's moved versions of [table]: each version key with its rows' keys and tabs. */
        private fun movedVersions(db: Database2, table: String): Map<String, Map<String, String>> {
            val versions = HashMap<String, HashMap<String, String>>()
            db.prepare(
                "SELECT t.version_key, t.`key`, t.tab_key FROM `$table` t JOIN source s ON s.id = t.source_id " +
                    "JOIN vod_override o ON o.source_fp = s.fp AND o.kind = ? AND o.`key` = t.version_key WHERE t.source_id = ?",
            ).use { statement ->
                statement.bindText(1, table)
                statement.bindLong(2, sourceId)
                while (statement.step()) {
                    versions.getOrPut(statement.getText(0)) { HashMap(2) }[statement.getText(1)] = statement.getText(2)
                }
            }
            return versions
        }

        private companion object {
            /** The provider's title options: none of the panel's title decorations split off. */
            val OPTIONS = ProviderOptions(null, false, false, false, emptyMap())

            /** Every resolved title is imported. */
            val ACCEPT_ALL = object : Invokable {
                override fun invoke(p: Any?): Any? = true
            }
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
