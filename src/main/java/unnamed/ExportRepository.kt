/*
 * Builds a settings backup for the active source and hands restores to the worker's applyImport.
 * Export reads the source id first, then the version key for that id, and runs an optional sync
 * before any table is read. Channel tables fall back to EMPTY_BYTES when no version key exists,
 * while VOD lists are skipped entirely. Every list drops entries the worker or key helpers flag as
 * adult, is capped, and has its size logged before being packed into ConfigBackup.
 */
package unnamed

import android.content.Context
import app.norverio.core.data.db.NorverioDatabase
import kotlinx.coroutines.flow.first

/**
 * Datenschicht fuer den Einstellungs-Export; Erwachsenen-Inhalte werden nicht exportiert.
 */
class ExportRepository(
    context: Context,
    private val database: NorverioDatabase,
    private val config: ApiClient,
    syncRepository: SyncRepository,
    syncClient: PrefsRepository,
    syncScheduler: SyncScheduler,
    notifier: Any?,
    mediaStore: Any,
) {
    private val readLanguage: suspend () -> String? = LanguageTask(config, context)
    /**
     * Takes a source id, so it is only called once readSourceId has returned a non-null id.
     */
    private val readVersionKey: suspend (Long) -> ByteArray? = LookupHelper(syncRepository)
    private val readStartTab: suspend () -> Int? = FlushTask2(syncRepository)
    private val readSourceId: suspend () -> Long? = Ledger(syncRepository)
    private val syncClient: PrefsRepository? = syncClient
    private val notifier: Any? = notifier
    private val logger: (String) -> Unit = ClockAdapter()

    /**
     * Exposed as a plain field and built from the same lambdas and sync client as export, so
     * import and the adult checks below read the same source settings.
     */
    @JvmField
    val worker = AppEnvironment(
        database, config,
        LanguageResolver(context, config),
        readVersionKey,
        readStartTab,
        CoroutineStepper(syncScheduler),
        readSourceId,
        syncClient, notifier, mediaStore,
        Defaults4, logger,
    )

    /** Stellt die zu exportierenden Einstellungen zusammen. */
    suspend fun buildExportSummary(): ConfigBackup {
        val sourceId = readSourceId()
        // With no source id, no version key is looked up, and everything keyed by it stays empty.
        val versionKey = if (sourceId == null) null else readVersionKey(sourceId)
        syncClient?.sync()
        // Channel tables are still queried under the fallback key, unlike the VOD tables, which
        // need a real version key.
        val key = versionKey ?: ChannelRepository.EMPTY_BYTES
        // With no source id this set is empty, so only the type and category checks below can
        // exclude entries.
        val adultKeys: Set<String> = if (sourceId != null) worker.loadAdultChannelKeys(sourceId) else emptySet()

        // The adult filter runs before take(500), so excluded keys do not use up the cap.
        val pins = database.livePrefsDao().pinnedKeys(key).filter { it !in adultKeys }.take(500)
        val blocks = database.livePrefsDao().blockedKeys(key).filter { it !in adultKeys }.take(500)

        // Rows whose kind name FilterKind does not recognise are silently dropped.
        val hidden = database.hiddenDao.entries(key).mapNotNull { entry ->
            val kind = FilterKind.fromName(entry.kind) ?: return@mapNotNull null
            if (!worker.isAdultByType(sourceId, kind, entry.key, adultKeys) &&
                !AppEnvironment.isAdultCategoryKey(kind, entry.key)
            ) {
                DeleteItem(kind, entry.key)
            } else {
                null
            }
        }.take(500)

        val vodHidden = if (versionKey == null) {
            emptyList()
        } else {
            database.vodPrefsDao().hidden(versionKey).mapNotNull { row ->
                val kind = VodType.fromKey(row.tag)
                // An unknown tag is treated like an adult row and dropped.
                if (kind == null || worker.hasAdultFlag(sourceId, kind, row.key) ||
                    AppEnvironment.isAdultTabKey(kind, row.key)
                ) {
                    null
                } else {
                    ConfigBackupVodHidden(kind, row.key)
                }
            }.take(500)
        }

        // The category name is trimmed only for the reserved check, and the exported move keeps
        // the name as stored.
        val moves = database.channelMoveDao().moves(key).filter { move ->
            move.channelKey !in adultKeys &&
                !worker.isAdultContent(sourceId, move.origCountryCode, move.categoryName) &&
                !CategoryKeys.isReserved(move.categoryName.trim())
        }.map { ConfigBackupMove(it.channelKey, it.origCountryCode, it.categoryName) }.take(200)

        // Ohne gespeicherte Zeilen und ohne Sync-Client gelten die Werte aus der Konfiguration
        val trackRows = database.trackPickDao().rows(key)
        val trackChoices: Map<String, TrackChoice> = if (trackRows.isNotEmpty() || syncClient != null) {
            val byChannel = LinkedHashMap<String, TrackChoice>(trackRows.size)
            for (row in trackRows) {
                val choice = TrackChoices.fromRow(row)
                if (choice != null) {
                    // A later row for the same channel overwrites the earlier choice but keeps the
                    // channel's first insertion position.
                    byChannel[row.channelKey] = choice
                }
            }
            byChannel
        } else {
            emptyMap()
        }
        // mapNotNull comes before take(200), so choices whose toExport returns null do not count
        // toward the 200.
        val trackPicks = trackChoices.entries.asSequence()
            .filterNot { it.key in adultKeys }
            .mapNotNull { (channelKey, choice) -> choice.toExport(channelKey) }
            .take(200)
            .toList()

        // VOD moves also require a notifier, so an instance built with a null notifier exports
        // none.
        val vodMoves = if (versionKey == null || notifier == null) {
            emptyList()
        } else {
            collectEntries(sourceId, versionKey)
        }

        val vodTrackPicks = if (versionKey == null) {
            emptyList()
        } else {
            database.vodPrefsDao().trackPicks(versionKey).asSequence()
                .mapNotNull(Filter(this, sourceId, 5.toByte()) as (VodTrackPickEntity) -> ConfigBackupVodTrackPick?)
                .take(400)
                .sortedWith(compareBy<ConfigBackupVodTrackPick>({ it.kind }, { it.key }))
                .toList()
        }

        // An offset the codec rejects becomes null rather than being exported.
        val startTab = readStartTab()?.takeIf { SyncSettingsCodec.isValidOffset(it) }
        val language = readLanguage()?.takeIf { it in getSupportedLanguages() }

        logger(
            "export pins=${pins.size} blocks=${blocks.size} hidden=${hidden.size} " +
                "vodHidden=${vodHidden.size} moves=${moves.size} " +
                "trackPicks=${trackPicks.size} vodMoves=${vodMoves.size} " +
                "vodTrackPicks=${vodTrackPicks.size}",
        )
        return ConfigBackup(
            pins, blocks, hidden, vodHidden, moves, trackPicks, vodMoves, vodTrackPicks, startTab, language,
        )
    }

    /** Applies a settings file's [bundle] to the active source (the restore: AppEnvironmentImport.applyImport). */
    suspend fun importSettings(bundle: ConfigBackup): ImportResult = with(AppEnvironmentImport) { worker.applyImport(bundle) }

    /** Sammelt die VOD-Kategorie-Verschiebungen fuer [versionKey]; Erwachsenen-Titel werden ausgelassen. */
    suspend fun collectEntries(sourceId: Long?, versionKey: ByteArray): List<ConfigBackupVodMove> {
        // Rows are gathered for every media kind, and the cap is applied only at the end.
        val dao = database.vodGenreTextDao
        val out = ArrayList<ConfigBackupVodMove>()
        for (kind in MediaKind.entries) {
            for (itemKey in dao.queryMoveRecords(kind.key, versionKey) as List<String>) {
                // A record whose move row is missing is skipped.
                val row = dao.existsMove(versionKey, kind.key, itemKey) ?: continue
                if (row.tabKey == "adult") continue // Erwachsenen-Kategorie nicht exportieren
                if (CategoryKeys.isReserved(row.tabKey.trim())) continue
                if (sourceId != null) {
                    // The when has no else branch, so it must cover every MediaKind entry, and
                    // each kind maps to its own title table.
                    val table = when (kind) {
                        MediaKind.FILM -> "film"
                        MediaKind.SERIES -> "series"
                    }
                    // Titel, die in der Quelle als Erwachsenen-Inhalt markiert sind, auslassen
                    val isAdult = database.openHelper.writableDatabase.query(
                        "SELECT 1 FROM `$table` WHERE source_id = ? AND version_key = ? AND (is_adult != 0 OR tab_key = ?) LIMIT 1",
                        arrayOf(sourceId.toString(), itemKey, "adult"),
                    ).use { it.moveToFirst() }
                    if (isAdult) continue
                }
                // Moves into "collections" are exported under "other"; every other tab key is kept
                // as stored.
                out += ConfigBackupVodMove(kind, itemKey, if (row.tabKey == "collections") "other" else row.tabKey)
            }
        }
        // Every move is still queried before the 400 cap is applied, so it limits the output but
        // not the database work.
        return out.take(400)
    }
}
