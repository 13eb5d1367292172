package unnamed

/**
 * A source's VOD tables as one import reads and writes them, on the import's transaction [db]: the
 * categories, the stored rows' hashes that the diff starts from, the rows and refreshes a
 * [VodImportBatch] flushes (through [CollectorHooks]), and the removal of what the panel dropped.
 */
class CatalogStore(private val db: Database2) {
    /** The keys stored per kind when [loadExisting] read them: a row of such a key is rewritten, not added. */
    private val storedKeys = HashMap<MediaKind, Set<String>>()

    /** The countries the rows of each category of [table] are stored under. */
    fun loadOverrides(sourceId: Long, table: String): HashMap<String?, HashSet<String?>> {
        val map = HashMap<String?, HashSet<String?>>()
        db.prepare("SELECT category_id, country_code FROM `$table` WHERE source_id = ? AND category_id IS NOT NULL GROUP BY category_id, country_code").use { statement ->
            statement.bindLong(1, sourceId)
            while (statement.step()) {
                map.getOrPut(statement.getText(0)) { HashSet() }.add(statement.getText(1))
            }
        }
        return map
    }

    /** The stored country of each provider category, by (kind, provider id). */
    fun loadMappings(sourceId: Long): HashMap<Pair<MediaKind, String?>, String?> {
        val map = HashMap<Pair<MediaKind, String?>, String?>()
        db.prepare("SELECT kind, provider_id, country_code FROM vod_category WHERE source_id = ?").use { statement ->
            statement.bindLong(1, sourceId)
            while (statement.step()) {
                val kind = when (statement.getText(0)) {
                    "film" -> MediaKind.FILM
                    "series" -> MediaKind.SERIES
                    else -> null
                }
                if (kind != null) {
                    map[Pair(kind, statement.getText(1))] = statement.getText(2)
                }
            }
        }
        return map
    }

    /** Replaces the source's [kind] categories with [rows]. */
    fun replaceCategories(sourceId: Long, kind: MediaKind, rows: List<*>) {
        SqlQueryTask2(sourceId, kind.key, 0).invoke(db)
        for (row in rows) {
            DaoAdapter(3).insert(db, row as VodProviderRow)
        }
    }

    /** Whether the source has any [kind] row stored. */
    fun hasEntries(sourceId: Long, kind: MediaKind): Boolean =
        db.prepare("SELECT EXISTS(SELECT 1 FROM `${kind.key}` WHERE source_id = ?)").use { statement ->
            statement.bindLong(1, sourceId)
            statement.step() && statement.getLong(0) != 0L
        }

    /** The stored hashes and provider order of each of the source's [kind] rows, by key. */
    @JvmOverloads
    fun loadExisting(sourceId: Long, kind: MediaKind = MediaKind.SERIES): HashMap<String, ExistingRow> {
        val stored = HashMap<String, ExistingRow>()
        db.prepare("SELECT `key`, row_hash, raw_hash, provider_order FROM `${kind.key}` WHERE source_id = ?").use { statement ->
            statement.bindLong(1, sourceId)
            while (statement.step()) {
                stored[statement.getText(0)] = ExistingRow(statement.getLong(1),
                    if (statement.isNull(2)) null else statement.getLong(2), statement.getLong(3))
            }
        }
        storedKeys[kind] = stored.keys.toHashSet()
        return stored
    }

    /** The stored [RowGroup] of each of [keys] that has a [kind] row. */
    fun filterMatches(sourceId: Long, kind: MediaKind, keys: List<*>): Map<String, RowGroup> {
        val table = kind.key
        val found = HashMap<String, RowGroup>()
        for (chunk in keys.chunked(499)) {
            val sql = "SELECT t.`key`, t.version_key, t.tab_key, t.card_key, t.own_tab_key, t.own_weak, t.genre, t.genre_from, " +
                "t.origin_cc, t.is_adult, e.year, t.title_key FROM `$table` t LEFT JOIN vod_enrich e ON e.source_id = t.source_id " +
                "AND e.kind = ? AND e.title_key = t.title_key WHERE t.source_id = ? AND t.`key` IN (" +
                chunk.joinToString(",") { "?" } + ")"
            db.prepare(sql).use { statement ->
                statement.bindText(1, table)
                statement.bindLong(2, sourceId)
                chunk.forEachIndexed { i, key -> statement.bindText(i + 3, key as String) }
                while (statement.step()) {
                    found[statement.getText(0)] = RowGroup(statement.getText(1), statement.getText(2), statement.getText(3),
                        statement.getText(4), statement.getLong(5).toInt(),
                        if (statement.isNull(6)) null else statement.getLong(6).toInt(), statement.getLong(7).toInt(),
                        if (statement.isNull(8)) null else statement.getText(8), statement.getLong(9) != 0L, false,
                        if (statement.isNull(10)) null else statement.getLong(10).toInt(),
                        if (statement.isNull(11)) 0L else statement.getLong(11))
                }
            }
        }
        return found
    }

    /** Writes each [CatalogueRow] whole, replacing the stored row of its key. */
    fun upsertRows(kind: MediaKind, rows: List<*>) {
        val stored = storedKeys[kind].orEmpty()
        for (row in rows) {
            val entry = row as CatalogueRow
            entry.write(db, entry.key in stored)
        }
    }

    /** Applies each [RowRefresh]: new hashes and order ([HashUpdateStatement]) and the tab a new genre files the row under. */
    fun commitRows(sourceId: Long, kind: MediaKind, refreshes: List<*>) {
        val table = kind.key
        for (item in refreshes) {
            val refresh = item as RowRefresh
            HashUpdateStatement(refresh.rowHash, refresh.rawHash, refresh.providerOrder, sourceId, refresh.key,
                (if (kind == MediaKind.FILM) 1 else 0).toByte()).invoke(db)
            val tab = refresh.fill?.tabKey ?: continue
            db.prepare("UPDATE `$table` SET tab_key = ? WHERE source_id = ? AND `key` = ?").use { statement ->
                statement.bindText(1, tab)
                statement.bindLong(2, sourceId)
                statement.bindText(3, refresh.key)
                statement.step()
            }
        }
    }

    /** The newest time one of the source's films arrived (its added_at), or null when none has one; [kind] is FILM (series rows have no added_at). */
    fun lookupId(sourceId: Long, kind: MediaKind): Long? =
        db.prepare("SELECT MAX(added_at) FROM film WHERE source_id = ?").use { statement ->
            statement.bindLong(1, sourceId)
            if (statement.step() && !statement.isNull(0)) statement.getLong(0) else null
        }

    /**
     * Ends a film pass read to its end ([FilmSyncSession.finish]): its categories and rows are written, so only the
     * rows whose key the panel's list no longer gave are removed.
     */
    fun importSource(params: FinishParams) {
        removeRows(params.sourceId, params.kind, params.excludedKeys)
    }

    /** Removes the source's [kind] rows of [keys]. */
    fun removeRows(sourceId: Long, kind: MediaKind, keys: Collection<*>) {
        for (key in keys) {
            db.prepare("DELETE FROM `${kind.key}` WHERE source_id = ? AND `key` = ?").use { statement ->
                statement.bindLong(1, sourceId)
                statement.bindText(2, key as String)
                statement.step()
            }
        }
    }
}
