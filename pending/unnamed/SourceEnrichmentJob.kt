/*
 * Applies one enrichment plan to a source inside a sink session and reports whether the source's
 * key set grew as a result. Input keys are read first and the counters are set. The sink then
 * snapshots the categories, writes the planned assignments and refreshes the stored fingerprint.
 * Candidate keys go through an ENRICH remap, whose updated and conflicting categories are
 * reassigned. Last, the keys are reloaded and compared with the first read.
 */
package unnamed

/**
 * Применение результатов обогащения.
 *
 * Ключи источника читаются до и после записи; если после записи появились
 * новые ключи, выставляется флаг и вызывается onChanged источника.
 * Запись: назначения категорий из плана, обновление fingerprint источника
 * и переназначения ENRICH.
 */
internal suspend fun runSourceEnrichmentJob(
    sourceInput: TrackSet?,
    hasSourceCounter: BooleanHolder,
    mappingCountCounter: IntHolder,
    incCounter: suspend () -> Unit,
    source: SourceEnrichmentDeps,
    sourceId: String,
    reloadedCountCounter: IntHolder,
    keysChangedFlag: BooleanHolder,
    sourceKey: Long,
    plan: LayoutHelper,
) {
    // An unavailable input counts the same as no input: the counters report no source and zero
    // mappings, and the final key comparison is skipped.
    val activeInput = sourceInput?.takeIf { it.isAvailable() }
    hasSourceCounter.value = activeInput != null
    val knownKeys = activeInput?.let { it.loadKeys().toHashSet() }
    mappingCountCounter.value = knownKeys?.size ?: 0
    // Runs after both counters are set, whether or not an input exists.
    incCounter()

    val writeDb = source.database.openHelper().writableDatabase()
    // use closes the sink even when an assignment or query throws.
    SourceEnrichmentSink(writeDb, sourceId).use { sinkDb ->
        val skippedCategories = plan.skippedCategories
        val itemCategories = plan.itemCategories
        val snapshot = sinkDb.snapshot(sourceKey, plan.categoryKeys, skippedCategories)
        plan.pendingAssignments.forEach { (itemKey, category) ->
            val categoryKey = CommonHelpers.valueFor(itemKey, itemCategories)
            // A planned item is written only if its category key appears in the snapshot and is
            // not skipped; other planned items are dropped without notice.
            if (snapshot.entriesByCategory.containsKey(categoryKey) && categoryKey !in skippedCategories) {
                sinkDb.assign(sourceKey, itemKey, category)
            }
        }
        // Null when the source row is missing, the column is SQL NULL or the blob is empty; in
        // those cases neither fingerprint update runs.
        val fp =
            writeDb
                .query("SELECT fp FROM source WHERE id = ?", arrayOf<Any?>(sourceKey))
                .use { cursor ->
                    if (!cursor.moveToFirst() || cursor.isNull(0)) {
                        return@use null
                    }
                    cursor.getBlob(0)
                }?.takeIf { it.isNotEmpty() }
        if (fp != null) {
            // The set drops items that are both planned and already assigned and keeps plan order
            // first, e.g. plan {a, b} and assigned {b, c} give [a, b, c].
            val fpKeys = LinkedHashSet<String>(itemCategories.size + snapshot.assignedItems.size)
            fpKeys.addAll(itemCategories.keys)
            fpKeys.addAll(snapshot.assignedItems.keys)
            source.fingerprints.update(sourceKey, fp, sourceId, fpKeys.toList())
        }
        // A copy, so the plan's map is not changed; snapshot items are added afterwards, so on a
        // shared item key the snapshot's value wins.
        val keyCandidates = HashMap(plan.enrichCandidates)
        for (items in snapshot.itemsByCategory.values) {
            keyCandidates.putAll(items)
        }
        if (keyCandidates.isNotEmpty()) {
            val remapStore = VodOverrideStore(writeDb, sourceId)
            val remap =
                remapStore.remap(sourceKey, RemapMode.ENRICH) {
                    keyCandidates
                }
            val keysToUpdate = remap.updatedKeys
            val conflictKeys = remap.conflictKeys

            if (keysToUpdate.isNotEmpty() || conflictKeys.isNotEmpty()) {
                val remappedKeys = ArrayList<String>()

                // A redirect for the old category takes precedence and moves all its items there.
                // Otherwise each entry takes its own candidate, unless that candidate is reserved
                // or "adult". Failing that, the entry takes the genre fallback, but only when the
                // entry's genre key is reserved. Entries with neither are left as they are.
                fun applyRemap(
                    oldKey: String,
                    shouldTrack: Boolean,
                ) {
                    val newKey = snapshot.categoryRedirects[oldKey]
                    if (newKey != null) {
                        snapshot.itemsByCategory[oldKey]?.keys.orEmpty().forEach { itemKey ->
                            sinkDb.assign(sourceKey, itemKey, newKey)
                            if (shouldTrack) {
                                remappedKeys.add(itemKey)
                            }
                        }
                        return
                    }
                    val fromGenre = remap.genreFallbacks[oldKey]
                    snapshot.entriesByCategory[oldKey].orEmpty().forEach { entry ->
                        val itemKey = entry.itemKey
                        val resolvedCategoryKey =
                            keyCandidates[itemKey]?.takeIf {
                                !CategoryKeys.isReserved(it) && it != "adult"
                            } ?: fromGenre?.takeIf {
                                CategoryKeys.isReserved(entry.genreKey)
                            }
                        if (resolvedCategoryKey != null) {
                            sinkDb.assign(sourceKey, itemKey, resolvedCategoryKey)
                            if (shouldTrack) {
                                remappedKeys.add(itemKey)
                            }
                        }
                    }
                }

                keysToUpdate.forEach { oldKey -> applyRemap(oldKey, shouldTrack = true) }
                // Keys already handled as updates are skipped, so no category is applied twice;
                // conflict-only keys are reassigned but not tracked.
                conflictKeys.forEach { oldKey ->
                    if (oldKey !in keysToUpdate) {
                        applyRemap(oldKey, shouldTrack = false)
                    }
                }

                // Only items moved by an updated key get this second fingerprint refresh.
                if (remappedKeys.isNotEmpty() && fp != null) {
                    source.fingerprints.update(sourceKey, fp, sourceId, remappedKeys)
                }
            }
        }
    }

    // Only keys that are new trigger the flag; an empty reload or keys that disappeared do not,
    // e.g. known {x} and reloaded {x, y} set it.
    if (activeInput != null && knownKeys != null) {
        val reloadedKeys = activeInput.loadKeys()
        reloadedCountCounter.value = reloadedKeys.size
        if (reloadedKeys.isNotEmpty() && reloadedKeys.any { it !in knownKeys }) {
            keysChangedFlag.value = true
            activeInput.onChanged()
        }
    }
}
