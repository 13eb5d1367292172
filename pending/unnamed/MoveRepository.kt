package unnamed

import androidx.room.RoomDatabase

/**
 * Stores and applies user moves of items between category keys, per source and section.
 */
class MoveRepository(val database: RoomDatabase) {
    val cache = IdGenerator(IdSource(1), IdPolicy())

    suspend fun fetchItemsByType(type: String, id: Long, sourceId: String): List<KeyRow> {
        // Types other than "film" and "series" yield an empty list, which processMove refuses.
        return when (type) {
            "film" -> database.execute(read = true, write = false, KeyedActionExecutor(id, sourceId, 13)) as List<KeyRow>
            "series" -> database.execute(read = true, write = false, KeyedActionExecutor(id, sourceId, 14)) as List<KeyRow>
            else -> emptyList()
        }
    }

    suspend fun processMove(
        sourceFp: ByteArray?, id: Long,
        type: String, sourceId: String, targetKey: String, preferredKey: String?, movedAt: Long,
        evictIfFull: Boolean
    ): MoveResult {
        if (sourceFp == null || sourceFp.isEmpty()) return MoveResult.REFUSED
        if (StringUtils.isBlank(sourceId) || StringUtils.isBlank(targetKey)) return MoveResult.REFUSED
        if (type !in IptvUtils.getDefaultKeys()) return MoveResult.REFUSED
        if (targetKey == "adult") return MoveResult.REFUSED
        // A user category target must parse and pass the same check as isSectionAllowed.
        if (EntityBuilders.isUserCategoryKey(targetKey)) {
            val longValue = CategoryKeys.parseUserCategoryId(targetKey) ?: return MoveResult.REFUSED
            val cleared = database.execute(read = true, write = false, ClearCacheAction(sourceFp, type, longValue, 6)) as Boolean
            if (!cleared) return MoveResult.REFUSED
        }

        val items = fetchItemsByType(type, id, sourceId)
        if (items.isEmpty()) return MoveResult.REFUSED
        for (item in items) {
            // One restricted or "adult" item refuses the whole move.
            if (item.isRestricted() || item.categoryKey() == "adult") return MoveResult.REFUSED
        }

        val existing = existsMove(sourceFp, type, sourceId)
        val keyOf = ActionSwitchFunction(5)
        var originalKey: String? = preferredKey
        // The requested original key is only kept when one of the items carries it
        if (originalKey != null && items.none { keyOf.apply(it) == originalKey }) originalKey = null

        // An existing move's stored original key wins over the preferred and derived keys.
        val existingKey = existing?.originalKey()
        if (existing != null && existingKey != null) {
            originalKey = existingKey
        } else if (originalKey == null) {
            originalKey = keyOf.apply(items.first()) as String?
        }
        var subjectKey: String? = originalKey

        var target = targetKey
        // Items whose subject is "collections" go to "collections" rather than "other" when
        // "other" is requested.
        if (target == "other" && subjectKey == "collections") target = "collections"

        val allInTarget = items.all { it.categoryKey() == target }
        // Nothing changes when every item is already in the target and any existing move also
        // points there.
        if (allInTarget && (existing == null || existing.targetKey() == target)) return MoveResult.NO_OP

        // A new move that names the key the items already carry takes its subject from the first
        // item with a different key, if any.
        if (existing == null && target == subjectKey) {
            val other = items.firstOrNull { keyOf.apply(it) != target }
            if (other != null) subjectKey = keyOf.apply(other) as String?
        }

        val countryCodes = ProgramUtils.expandedTerms(items.first().countryCode())
        val subject = subjectKey as String
        // Lookups use "other" in place of "collections", so both subjects share remembered
        // targets.
        val normalizedSubject = if (subject == "collections") "other" else subject

        var rememberedTarget = findTargetKey(sourceFp, type, countryCodes, normalizedSubject)
        // A remembered target whose user category is no longer allowed counts as none.
        if (rememberedTarget != null && !isSectionAllowed(sourceFp, type, rememberedTarget)) rememberedTarget = null

        // Moving back to the original key of an existing move undoes that move
        val restoresOriginal = target == subjectKey && rememberedTarget == null && existing != null

        var evicted = false
        // Only a new move that is not a restore adds a stored move, so only then is the limit of
        // 200 checked.
        if (existing == null && !restoresOriginal) {
            val count = database.execute(read = true, write = false, ChannelQueryExecutor(sourceFp, type, 18)) as Number
            // At the limit another stored move has to be removed first, if that is allowed
            if (count.toInt() >= 200) {
                if (!evictIfFull) return MoveResult.REFUSED
                val evictedKey = if (type == "film") {
                    database.execute(read = true, write = false, DatabaseQueryTask(sourceFp, id, 8)) as String?
                } else {
                    database.execute(read = true, write = false, DatabaseQueryTask(sourceFp, id, 7)) as String?
                }
                if (evictedKey == null) return MoveResult.REFUSED
                deleteMove(sourceFp, type, evictedKey)
                evicted = true
            }
        }

        // Items are updated to the target before the stored move is deleted for a restore or
        // written otherwise.
        updateMove(type, id, sourceId, target)
        if (restoresOriginal) {
            deleteMove(sourceFp, type, sourceId)
            return MoveResult.RESTORED_TO_ORIGINAL
        }
        val record = Constants2(sourceFp, type, sourceId, target, subject, movedAt)
        database.execute(read = false, write = true, ObfuscatedTaskRunner(this, record, 8))
        return if (evicted) MoveResult.MOVED_AFTER_EVICTION else MoveResult.MOVED
    }

    suspend fun refreshMove(sourceFp: ByteArray?, id: Long, type: String, sourceId: String): Boolean {
        if (sourceFp == null || sourceFp.isEmpty()) return false
        if (type !in IptvUtils.getDefaultKeys()) return false
        val existing = existsMove(sourceFp, type, sourceId) ?: return false
        val items = fetchItemsByType(type, id, sourceId)
        for (item in items) {
            if (item.isRestricted() || item.categoryKey() == "adult") return false
        }
        // The stored move is deleted before the key is recomputed, so the items end up unmoved or
        // on a remembered target.
        deleteMove(sourceFp, type, sourceId)

        val first = items.firstOrNull()
        val countryCode = first?.countryCode()
        val expanded = if (first != null && countryCode != null) ProgramUtils.expandedTerms(countryCode) else null
        val countryCodes = expanded ?: emptyList()

        var key: String? = null
        // With no country codes there is nothing to look up, so the original key is used.
        if (countryCodes.isNotEmpty()) {
            val subject = existing.originalKey()
            val normalizedSubject = if (subject == "collections") "other" else subject
            key = findTargetKey(sourceFp, type, countryCodes, normalizedSubject)
            if (key != null && !isSectionAllowed(sourceFp, type, key)) key = null
        }
        val previousKey: String?
        if (key == null) {
            key = existing.originalKey()
            previousKey = null
        } else {
            previousKey = existing.originalKey()
        }
        saveMoveEntry(type, id, sourceId, key, previousKey)
        return true
    }

    suspend fun moveItem(sourceFp: ByteArray?, type: String, sourceId: String, targetKey: String, movedAt: Long): MoveResult {
        if (sourceFp == null || sourceFp.isEmpty() || StringUtils.isBlank(sourceId) || StringUtils.isBlank(targetKey) || targetKey == "adult") {
            return MoveResult.REFUSED
        }
        if (type !in IptvUtils.getDefaultKeys()) return MoveResult.REFUSED
        if (EntityBuilders.isUserCategoryKey(targetKey)) {
            val categoryId = CategoryKeys.parseUserCategoryId(targetKey) ?: return MoveResult.REFUSED
            val cleared = database.execute(read = true, write = false, ClearCacheAction(sourceFp, type, categoryId, 6)) as Boolean
            if (!cleared) return MoveResult.REFUSED
        }

        val existing = existsMove(sourceFp, type, sourceId)
        if (existing != null) {
            // An existing move is replaced in place and so needs no limit check.
            if (existing.targetKey() == targetKey) return MoveResult.NO_OP
        } else {
            val count = database.execute(read = true, write = false, ChannelQueryExecutor(sourceFp, type, 18)) as Number
            // At the limit this path refuses and never evicts.
            if (count.toInt() >= 200) return MoveResult.REFUSED
        }

        // No items are read here, so the target also serves as the subject key.
        val record = Constants2(sourceFp, type, sourceId, targetKey, targetKey, movedAt)
        database.execute(read = false, write = true, ObfuscatedTaskRunner(this, record, 8))
        return MoveResult.MOVED
    }

    suspend fun countMoves(sourceFp: ByteArray?, id: Long): Int {
        if (sourceFp == null || sourceFp.isEmpty()) return 0
        val filmMoves = database.execute(read = false, write = true, DatabaseQueryTask(sourceFp, id, 9)) as Number
        val seriesMoves = database.execute(read = false, write = true, DatabaseQueryTask(sourceFp, id, 10)) as Number
        // The total covers film and series moves together.
        return filmMoves.toInt() + seriesMoves.toInt()
    }

    suspend fun deleteMove(sourceFp: ByteArray?, type: String, sourceId: String) {
        database.execute(read = false, write = true, StoreQueryFunction(sourceFp, type, sourceId, 8))
    }

    suspend fun findTargetKey(sourceFp: ByteArray?, type: String, countryCodes: List<String>, subjectKey: String): String? {
        val builder = StringHelpers.newBuilderWith(
            "SELECT target_key FROM user_move WHERE source_fp = ? AND section = ? AND country_code IN ("
        )
        // One placeholder per country code; the newest move wins, and ties go to the smaller
        // country code.
        val argCount = HashUtils.appendPlaceholders(countryCodes, builder, ") AND subject_key = ", "?", " ORDER BY moved_at DESC, country_code ASC LIMIT 1")
        val sql = builder.toString()
        val query = DatabaseQueryAction(sql, sourceFp, type, countryCodes, argCount, subjectKey, 1)
        return database.execute(read = true, write = false, query) as String?
    }

    suspend fun existsMove(sourceFp: ByteArray?, type: String, sourceId: String): Constants2? {
        return database.execute(read = true, write = false, StoreQueryFunction(sourceFp, type, sourceId, 7)) as Constants2?
    }

    suspend fun isSectionAllowed(sourceFp: ByteArray?, type: String, key: String): Boolean {
        if (key == "adult") return false
        if (!EntityBuilders.isUserCategoryKey(key)) return true
        val number = CategoryKeys.parseUserCategoryId(key) ?: return false
        val longValue = number.toLong()
        val query = ClearCacheAction(sourceFp, type, longValue, 6)
        return database.execute(read = true, write = false, query) as Boolean
    }

    suspend fun queryMoveRecords(type: String, sourceFp: ByteArray?): Any? {
        val query = ChannelQueryExecutor(sourceFp, type, 19)
        return database.execute(read = true, write = false, query)
    }

    suspend fun updateMove(type: String, id: Long, sourceId: String, targetKey: String) {
        if (type == "film") {
            database.execute(read = false, write = true, DbQueryTask(targetKey, id, sourceId, 6))
        } else {
            database.execute(read = false, write = true, DbQueryTask(targetKey, id, sourceId, 5))
        }
    }

    suspend fun saveMoveEntry(type: String, id: Long, sourceId: String, key: String?, originalKey: String?) {
        if (type == "film") {
            database.execute(read = false, write = true, TabKeyUpdate(key, originalKey, id, sourceId, 1))
        } else {
            database.execute(read = false, write = true, TabKeyUpdate(key, originalKey, id, sourceId, 0))
        }
    }
}
