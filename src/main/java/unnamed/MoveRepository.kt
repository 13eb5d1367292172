/*
 * Records and applies user moves of film and series rows between tab keys, keyed by a source
 * fingerprint, a section type and a source id. processMove checks the request and loads the rows
 * through fetchItemsByType. It then works out the subject key the move starts from, and either
 * refuses, undoes a stored move or writes the new tab key with updateMove and upserts a Constants2
 * record. findTargetKey and isSectionAllowed supply a remembered target for the same country terms
 * and subject, which refreshMove also uses when it rewrites rows after dropping a stored move.
 * Every database access goes through Coroutines.performSuspending on the shared database.
 */
package unnamed

import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection

/**
 * Stores and applies user moves of items between category keys, per source and section.
 */
class MoveRepository(val database: RoomDatabase) {
    /**
     * Used only by processMove and moveItem to upsert Constants2 records on the SQLiteConnection
     * handed to their write lambdas.
     */
    val constantsAdapter = IdGenerator(Guard(1), VodOverrideUpdateAdapter())

    /**
     * Only "film" and "series" read rows; any other type yields an empty list, which processMove
     * turns into REFUSED.
     */
    suspend fun fetchItemsByType(type: String, id: Long, sourceId: String): List<VersionRow> {
        return when (type) {
            "film" -> Coroutines.performSuspending(database, true, false, SqlQueryTask2(id, sourceId, 13)) as List<VersionRow>
            "series" -> Coroutines.performSuspending(database, true, false, SqlQueryTask2(id, sourceId, 14)) as List<VersionRow>
            else -> emptyList()
        }
    }

    /**
     * Gives REFUSED for a missing fingerprint, a blank id or key, an unknown type, the adult key,
     * an unusable reserved category, no rows or any adult row. It gives NO_OP when nothing would
     * change and RESTORED_TO_ORIGINAL when a stored move is undone. Otherwise it gives MOVED, or
     * EVICTED_ROWLESS when another move was deleted to make room.
     */
    suspend fun processMove(
        sourceFp: ByteArray?, id: Long,
        type: String, sourceId: String, targetKey: String, preferredKey: String?, movedAt: Long,
        evictIfFull: Boolean
    ): RowMoveResult {
        if (sourceFp == null || sourceFp.isEmpty()) return RowMoveResult.REFUSED
        if (StringUtils.isBlank(sourceId) || StringUtils.isBlank(targetKey)) return RowMoveResult.REFUSED
        if (type !in MediaKind.values().map { it.key }) return RowMoveResult.REFUSED
        if (targetKey == "adult") return RowMoveResult.REFUSED
        // A reserved-prefix key must parse to a user category id whose lookup returns non-null, or
        // the move is refused.
        if (CategoryKeys.hasReservedPrefix(targetKey)) {
            val longValue = CategoryKeys.parseUserCategoryId(targetKey) ?: return RowMoveResult.REFUSED
            val cleared = Coroutines.performSuspending(database, true, false, LoadBatchBlock(sourceFp, type, longValue, 4)) != null
            if (!cleared) return RowMoveResult.REFUSED
        }

        val items = fetchItemsByType(type, id, sourceId)
        if (items.isEmpty()) return RowMoveResult.REFUSED
        for (item in items) {
            if (item.isAdult || item.tabKey == "adult") return RowMoveResult.REFUSED
        }

        val existing = existsMove(sourceFp, type, sourceId)
        // A row is judged by its automatic tab key when present, falling back to tabKey.
        val keyOf = { row: VersionRow -> row.autoTabKey ?: row.tabKey }
        var originalKey: String? = preferredKey
        // The requested original key is only kept when one of the items carries it
        if (originalKey != null && items.none { keyOf(it) == originalKey }) originalKey = null

        // A stored original key overrides the preferred one; with neither, the first row's key is
        // used. Example: preferredKey "drama" on no row becomes null, there is no stored move, so
        // the first row's key becomes the original.
        val existingKey = existing?.origTabKey
        if (existing != null && existingKey != null) {
            originalKey = existingKey
        } else if (originalKey == null) {
            originalKey = keyOf(items.first()) as String?
        }
        var subjectKey: String? = originalKey

        var target = targetKey
        // Sending a "collections" subject to "other" keeps it in "collections".
        if (target == "other" && subjectKey == "collections") target = "collections"

        val allInTarget = items.all { it.tabKey == target }
        // NO_OP needs every row already in the target and either no stored move or one whose
        // tabKey already equals the target.
        if (allInTarget && (existing == null || existing.tabKey == target)) return RowMoveResult.NO_OP

        // For a fresh move onto the subject's own key, the subject becomes the key of the first
        // row whose key differs; if every row shares the target, it stays.
        if (existing == null && target == subjectKey) {
            val other = items.firstOrNull { keyOf(it) != target }
            if (other != null) subjectKey = keyOf(other) as String?
        }

        // Country terms come from the first row only, expanded by Categories.expandedTerms.
        val countryCodes = Categories.expandedTerms(items.first().countryCode)
        val subject = subjectKey as String
        // The lookup treats "collections" as "other", but the stored record keeps the unnormalized
        // subject.
        val normalizedSubject = if (subject == "collections") "other" else subject

        // A remembered target is dropped when isSectionAllowed rejects it, for example an adult
        // key or a reserved category whose lookup returns null.
        var rememberedTarget = findTargetKey(sourceFp, type, countryCodes, normalizedSubject)
        if (rememberedTarget != null && !isSectionAllowed(sourceFp, type, rememberedTarget)) rememberedTarget = null

        // Moving back to the original key of an existing move undoes that move
        val restoresOriginal = target == subjectKey && rememberedTarget == null && existing != null

        var evicted = false
        // restoresOriginal already requires a stored move, so this branch runs exactly when no
        // move is stored for this source id.
        if (existing == null && !restoresOriginal) {
            val count = Coroutines.performSuspending(database, true, false, ChannelQueryExecutor(sourceFp, type, 18)) as Number
            // At the limit another stored move has to be removed first, if that is allowed
            if (count.toInt() >= 200) {
                if (!evictIfFull) return RowMoveResult.REFUSED
                // The key of the move to evict is read with a film or a non-film query; a null key
                // refuses the move, otherwise that key is deleted as if it were a source id.
                val evictedKey = if (type == "film") {
                    Coroutines.performSuspending(database, true, false, DatabaseQueryTask(sourceFp, id, 8)) as String?
                } else {
                    Coroutines.performSuspending(database, true, false, DatabaseQueryTask(sourceFp, id, 7)) as String?
                }
                if (evictedKey == null) return RowMoveResult.REFUSED
                deleteMove(sourceFp, type, evictedKey)
                evicted = true
            }
        }

        // Rows get the target before the branch below, so a restore writes the target onto the
        // rows and then deletes the stored move.
        updateMove(type, id, sourceId, target)
        if (restoresOriginal) {
            deleteMove(sourceFp, type, sourceId)
            return RowMoveResult.RESTORED_TO_ORIGINAL
        }
        // movedAt is stored so that findTargetKey can prefer the newest matching move.
        val record = Constants2(sourceFp, type, sourceId, target, subject, movedAt)
        Coroutines.performSuspending(database, false, true, { connection: Any? -> constantsAdapter.upsert(connection as SQLiteConnection, record) })
        return if (evicted) RowMoveResult.EVICTED_ROWLESS else RowMoveResult.MOVED
    }

    /**
     * Returns false without a fingerprint, for an unknown type, with no stored move or with any
     * adult row. With no rows the stored move is still deleted, and the rows get back origTabKey
     * with a null previous key.
     */
    suspend fun refreshMove(sourceFp: ByteArray?, id: Long, type: String, sourceId: String): Boolean {
        if (sourceFp == null || sourceFp.isEmpty()) return false
        if (type !in MediaKind.values().map { it.key }) return false
        val existing = existsMove(sourceFp, type, sourceId) ?: return false
        val items = fetchItemsByType(type, id, sourceId)
        for (item in items) {
            if (item.isAdult || item.tabKey == "adult") return false
        }
        deleteMove(sourceFp, type, sourceId)

        val first = items.firstOrNull()
        val countryCode = first?.countryCode
        val expanded = if (first != null && countryCode != null) Categories.expandedTerms(countryCode) else null
        val countryCodes = expanded ?: emptyList()

        var key: String? = null
        if (countryCodes.isNotEmpty()) {
            val subject = existing.origTabKey
            val normalizedSubject = if (subject == "collections") "other" else subject
            key = findTargetKey(sourceFp, type, countryCodes, normalizedSubject)
            if (key != null && !isSectionAllowed(sourceFp, type, key)) key = null
        }
        // With a remembered target, rows take it and keep origTabKey as the previous key;
        // otherwise they return to origTabKey with no previous key.
        val previousKey: String?
        if (key == null) {
            key = existing.origTabKey
            previousKey = null
        } else {
            previousKey = existing.origTabKey
        }
        saveMoveEntry(type, id, sourceId, key, previousKey)
        return true
    }

    /**
     * Unlike processMove, this touches only the move record, stores targetKey as both target and
     * subject, and refuses at a count of 200 instead of evicting.
     */
    suspend fun moveItem(sourceFp: ByteArray?, type: String, sourceId: String, targetKey: String, movedAt: Long): RowMoveResult {
        if (sourceFp == null || sourceFp.isEmpty() || StringUtils.isBlank(sourceId) || StringUtils.isBlank(targetKey) || targetKey == "adult") {
            return RowMoveResult.REFUSED
        }
        if (type !in MediaKind.values().map { it.key }) return RowMoveResult.REFUSED
        if (CategoryKeys.hasReservedPrefix(targetKey)) {
            val categoryId = CategoryKeys.parseUserCategoryId(targetKey) ?: return RowMoveResult.REFUSED
            val cleared = Coroutines.performSuspending(database, true, false, LoadBatchBlock(sourceFp, type, categoryId, 4)) != null
            if (!cleared) return RowMoveResult.REFUSED
        }

        val existing = existsMove(sourceFp, type, sourceId)
        if (existing != null) {
            // NO_OP compares only the stored record here, not any rows.
            if (existing.tabKey == targetKey) return RowMoveResult.NO_OP
        } else {
            val count = Coroutines.performSuspending(database, true, false, ChannelQueryExecutor(sourceFp, type, 18)) as Number
            if (count.toInt() >= 200) return RowMoveResult.REFUSED
        }

        val record = Constants2(sourceFp, type, sourceId, targetKey, targetKey, movedAt)
        Coroutines.performSuspending(database, false, true, { connection: Any? -> constantsAdapter.upsert(connection as SQLiteConnection, record) })
        return RowMoveResult.MOVED
    }

    /**
     * Sums the two counts returned by the film and series write tasks; a null or empty fingerprint
     * returns 0 without a query.
     */
    suspend fun deleteMove(sourceFp: ByteArray?, id: Long): Int {
        if (sourceFp == null || sourceFp.isEmpty()) return 0
        val filmMoves = Coroutines.performSuspending(database, false, true, DatabaseQueryTask(sourceFp, id, 9)) as Number
        val seriesMoves = Coroutines.performSuspending(database, false, true, DatabaseQueryTask(sourceFp, id, 10)) as Number
        return filmMoves.toInt() + seriesMoves.toInt()
    }

    /**
     * Unlike the overload above, this does not check the fingerprint before querying.
     */
    suspend fun deleteMove(sourceFp: ByteArray?, type: String, sourceId: String) {
        Coroutines.performSuspending(database, false, true, StoreQueryFunction(sourceFp, type, sourceId, 8))
    }

    /**
     * The newest matching move wins, and ties on moved_at fall to the lowest country_code.
     */
    suspend fun findTargetKey(sourceFp: ByteArray?, type: String, countryCodes: List<String>, subjectKey: String): String? {
        val builder = StringHelpers.newBuilderWith(
            "SELECT target_key FROM user_move WHERE source_fp = ? AND section = ? AND country_code IN ("
        )
        // The count returned with the placeholders is passed to DatabaseQueryAction as argCount,
        // together with the SQL text and the bound values.
        val argCount = HashUtils.appendPlaceholders(countryCodes, builder, ") AND subject_key = ", "?", " ORDER BY moved_at DESC, country_code ASC LIMIT 1")
        val sql = builder.toString()
        val query = DatabaseQueryAction(sql, sourceFp, type, countryCodes, argCount, subjectKey, 1)
        return Coroutines.performSuspending(database, true, false, query) as String?
    }

    suspend fun existsMove(sourceFp: ByteArray?, type: String, sourceId: String): Constants2? {
        return Coroutines.performSuspending(database, true, false, StoreQueryFunction(sourceFp, type, sourceId, 7)) as Constants2?
    }

    /**
     * Plain keys other than "adult" are accepted; reserved keys need a parseable id whose lookup
     * returns non-null.
     */
    suspend fun isSectionAllowed(sourceFp: ByteArray?, type: String, key: String): Boolean {
        if (key == "adult") return false
        if (!CategoryKeys.hasReservedPrefix(key)) return true
        val number = CategoryKeys.parseUserCategoryId(key) ?: return false
        val longValue = number.toLong()
        val query = LoadBatchBlock(sourceFp, type, longValue, 4)
        return Coroutines.performSuspending(database, true, false, query) != null
    }

    /**
     * Returns the query result untyped; callers must cast it themselves.
     */
    suspend fun queryMoveRecords(type: String, sourceFp: ByteArray?): Any? {
        val query = ChannelQueryExecutor(sourceFp, type, 19)
        return Coroutines.performSuspending(database, true, false, query)
    }

    /**
     * "film" selects one update task, and every other type selects the other, including types
     * fetchItemsByType would reject.
     */
    suspend fun updateMove(type: String, id: Long, sourceId: String, targetKey: String) {
        if (type == "film") {
            Coroutines.performSuspending(database, false, true, DbQueryTask(targetKey, id, sourceId, 6))
        } else {
            Coroutines.performSuspending(database, false, true, DbQueryTask(targetKey, id, sourceId, 5))
        }
    }

    /**
     * Both key and originalKey may be null, as refreshMove passes a null previous key when
     * restoring the original.
     */
    suspend fun saveMoveEntry(type: String, id: Long, sourceId: String, key: String?, originalKey: String?) {
        if (type == "film") {
            Coroutines.performSuspending(database, false, true, TabKeyUpdate(key, originalKey, id, sourceId, 1))
        } else {
            Coroutines.performSuspending(database, false, true, TabKeyUpdate(key, originalKey, id, sourceId, 0))
        }
    }
}
