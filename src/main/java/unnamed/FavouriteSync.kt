/*
 * Moves per-user channel and category state from retired keys onto their surviving keys, limited
 * to one source fingerprint. Each sync first reads in batches every row that touches a retired or
 * surviving key. It then groups the retired variants under their survivor and decides in memory
 * which rows to delete and which to write under the survivor, counting each outcome. Only after
 * every group is planned are the deletes and inserts applied, table by table, so no decision reads
 * a row this run has already changed. FavouriteSync covers pins, blocks, hidden flags, stats,
 * category overrides, audio track picks and watch events; CategorySync covers hidden categories
 * only.
 */
package unnamed

import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import kotlin.math.pow

/**
 * Merges channel state for keyMap, which maps each retired variant key to its survivor, using rows
 * scoped to sourceFp.
 */
class FavouriteSync(
    private val store: UserStateStore,
    private val keyMap: Map<String, String>,
    private val sourceFp: ByteArray,
) {
    /**
     * Returns counts of relocated, merged, skipped and dropped rows per kind of state.
     */
    suspend operator fun invoke(): ChannelSyncResult {
        // An empty map returns zero counts without touching the database.
        if (keyMap.isEmpty()) return ChannelSyncResult(groups = 0)
        // A key that is merged away must never be the target of another merge.
        require(keyMap.values.none { it in keyMap }) { "a survivor is retired too" }
        // Retired variants only; used later to find the watch events that must be rewritten.
        val mappedKeys = keyMap.keys.toList()
        // Survivors are included so their existing rows can be weighed against the variants' rows,
        // and toSet removes a survivor shared by several variants.
        val mappedKeysAll = (keyMap.keys + keyMap.values).toSet().toList()
        val existingPinByKey = HashMap<String, PinnedChannel>()
        val existingBlock = HashSet<String>()
        val existingHidden = HashSet<String>()
        val existingStats = HashMap<String, ChannelScore>()
        val existingOverrides = HashMap<String, CategoryMove>()
        val existingTracks = HashMap<String, AudioTrackRow>()
        // Keys go in chunks of 500 so each IN list and its bound arguments stay bounded; sourceFp
        // is always the first argument, ahead of the keys.
        mappedKeysAll.chunked(500).forEach { keys ->
            val ph = keys.joinToString(",") { "?" }
            val pins = store.db().query<PinnedChannel>(
                "SELECT * FROM favourite_pin WHERE source_fp = ? AND channel_key IN ($ph)",
                listOf(sourceFp) + keys,
            )
            // Indexed by channelKey; if two rows share a key, the later one read wins.
            pins.forEach { existingPinByKey[it.channelKey] = it }
            val blocks = store.db().query<String>(
                "SELECT channel_key FROM favourite_block WHERE source_fp = ? AND channel_key IN ($ph)",
                listOf(sourceFp) + keys,
            )
            existingBlock += blocks
            val hidden = store.db().query<String>(
                "SELECT `key` FROM hidden WHERE source_fp = ? AND kind = 'channel' AND `key` IN ($ph)",
                listOf(sourceFp) + keys,
            )
            existingHidden += hidden
            val stats = store.db().query<ChannelScore>(
                "SELECT * FROM channel_stat WHERE source_fp = ? AND channel_key IN ($ph)",
                listOf(sourceFp) + keys,
            )
            stats.forEach { existingStats[it.channelKey] = it }
            val overrides = store.db().query<CategoryMove>(
                "SELECT * FROM channel_override WHERE source_fp = ? AND channel_key IN ($ph)",
                listOf(sourceFp) + keys,
            )
            overrides.forEach { existingOverrides[it.channelKey] = it }
            val tracks = store.db().query<AudioTrackRow>(
                "SELECT * FROM live_track_pick WHERE source_fp = ? AND channel_key IN ($ph)",
                listOf(sourceFp) + keys,
            )
            tracks.forEach { existingTracks[it.channelKey] = it }
        }
        val pinsBefore = ArrayList<String>()
        val pinsAfter = ArrayList<PinnedChannel>()
        val blockPurge = ArrayList<String>()
        val blockInsert = ArrayList<FavouriteBlock>()
        val hiddenPurge = ArrayList<String>()
        val hiddenInsert = ArrayList<HiddenEntity>()
        val statPurge = ArrayList<String>()
        val statInsert = ArrayList<ChannelScore>()
        val ovrPurge = ArrayList<String>()
        val ovrInsert = ArrayList<CategoryMove>()
        val mltPurge = ArrayList<String>()
        val mltInsert = ArrayList<AudioTrackRow>()
        // LinkedHashMap keeps survivors in the order first met in keyMap. Example: {a→c, b→c, d→e}
        // gives c:[a, b] and e:[d].
        val groups = LinkedHashMap<String, MutableList<String>>()
        for ((variant, canonical) in keyMap) groups.getOrPut(canonical) { mutableListOf() }.add(variant)
        // Each counter maps to one result field in the return at the end.
        var log1 = 0
        var log2 = 0
        var log3 = 0
        var log4 = 0
        var log5 = 0
        var log6 = 0
        var log7 = 0
        var log8 = 0
        var log9 = 0
        var log10 = 0
        var log11 = 0
        var log12 = 0
        var log13 = 0
        var log14 = 0
        groups.forEach { (canonical, variants) ->
            val group = variants.sorted()
            var canonicalPinned = existingPinByKey.containsKey(canonical)
            var canonicalHidden = canonical in existingHidden

            val pins = group.mapNotNull { existingPinByKey[it] }
            // Pins are taken oldest first, so the earliest pinnedAt is the one carried onto the
            // survivor. Example: variants pinned at 3 and 5, survivor neither pinned nor hidden:
            // the pin at 3 is relocated with pinnedAt 3, and the pin at 5 is counted as merged and
            // deleted.
            for (pin in pins.sortedWith(compareBy<PinnedChannel>({ it.pinnedAt }, { it.channelKey }))) {
                when {
                    canonicalPinned -> {
                        log2 += 1
                        pinsBefore += pin.channelKey
                    }

                    // The variant's pin is neither deleted nor moved here; it only counts as
                    // skipped.
                    canonicalHidden -> {
                        log3 += 1
                    }

                    else -> {
                        log1 += 1
                        pinsBefore += pin.channelKey
                        pinsAfter += PinnedChannel(
                            pinnedAt = pin.pinnedAt,
                            channelKey = canonical,
                            sourceFp = sourceFp,
                        )
                        // Later pins in this group now fall into the merged branch.
                        canonicalPinned = true
                    }
                }
            }
            // Every blocked variant is deleted; only the first, and only if the survivor is not
            // already blocked, produces a block on the survivor.
            var survivorBlocked = canonical in existingBlock
            for (variant in group) {
                if (variant !in existingBlock) continue
                if (survivorBlocked) {
                    log5 += 1
                    blockPurge += variant
                    continue
                }
                log4 += 1
                blockPurge += variant
                blockInsert += FavouriteBlock(canonical, sourceFp)
                survivorBlocked = true
            }
            // canonicalPinned also reflects a pin relocated just above, so the pin pass must run
            // before this hidden pass.
            for (variant in group) {
                if (variant !in existingHidden) continue
                if (canonicalHidden) {
                    log7 += 1
                    hiddenPurge += variant
                    continue
                }
                // The survivor is pinned, so the hidden variant is not carried over.
                if (canonicalPinned) {
                    log8 += 1
                    continue
                }
                log6 += 1
                hiddenPurge += variant
                hiddenInsert += HiddenEntity("channel", canonical, sourceFp)
                canonicalHidden = true
            }

            // The survivor's own stat joins the merge, but its key is not queued for deletion.
            val earlier = existingStats[canonical]
            // Queuing the variant key for deletion happens as a side effect of finding its stat.
            var statsFound = group.mapNotNull { v ->
                existingStats[v]?.also { s -> statPurge += v }
            }
            // With a survivor stat, every variant stat counts as merged; without one, one counts
            // as relocated and the rest as merged. Example: three variant stats and no survivor
            // stat give statsRelocated 1 and statsMerged 2.
            if (statsFound.isNotEmpty()) {
                if (earlier != null) {
                    log10 += statsFound.size
                    statsFound = listOf(earlier) + statsFound
                } else {
                    log9 += 1
                    log10 += statsFound.size - 1
                }
                require(statsFound.isNotEmpty())
                // A single stat is copied unchanged under the survivor key.
                statInsert += if (statsFound.size == 1) {
                    val only = statsFound[0]
                    ChannelScore(canonical, only.score, only.lastWatched, sourceFp)
                } else {
                    // The merged row takes the newest lastWatched of all found stats. If none
                    // has one, the scores are just summed and lastWatched stays null.
                    val latest = statsFound.mapNotNull { it.lastWatched }.maxOrNull()
                    var total = 0.0
                    if (latest == null) {
                        for (stat in statsFound) total += stat.score
                    } else {
                        // Scores decay with a half-life of 14 days, measured back from the latest watch.
                        for (stat in statsFound) {
                            var score = stat.score
                            val watchedAt = stat.lastWatched
                            if (watchedAt != null) {
                                // latest is the maximum of all lastWatched values, so age is never
                                // negative, and the newest stat has age 0 and keeps weight 1.
                                val age = latest - watchedAt
                                // Example: a stat watched 14 days (14 × 8.64E7 ms) before the
                                // latest keeps half its score, and one 7 days older keeps about
                                // 0.707 of it. A stat with no lastWatched is added at full
                                // weight.
                                score *= if (age <= 0L) 1.0 else 0.5.pow(age / 8.64E7 / 14.0)
                            }
                            total += score
                        }
                    }
                    // The merged row takes latest as its lastWatched.
                    ChannelScore(canonical, total, latest, sourceFp)
                }
            }

            // Newest movedAt first, so first() is the freshest override.
            val ovrFound = group.mapNotNull { existingOverrides[it] }
                .sortedWith(compareByDescending<CategoryMove> { it.movedAt })
            if (ovrFound.isNotEmpty()) {
                ovrFound.forEach { ovrPurge += it.channelKey }
                // If the survivor already has an override, it is kept and every variant override
                // is dropped; otherwise the freshest variant override is copied to the survivor
                // and the others are dropped.
                if (existingOverrides.containsKey(canonical)) {
                    log12 += ovrFound.size
                } else {
                    log11 += 1
                    log12 += ovrFound.size - 1
                    val freshest = ovrFound.first()
                    ovrInsert += freshest.copy(channelKey = canonical, sourceFp = sourceFp)
                }
            }

            // Newest updatedAt first, so first() is the freshest variant pick.
            val mltFound = group.mapNotNull { existingTracks[it] }
                .sortedWith(compareByDescending<AudioTrackRow> { it.updatedAt })
            if (mltFound.isNotEmpty()) {
                mltFound.forEach { mltPurge += it.channelKey }
                val canonicalPick = existingTracks[canonical]
                val freshest = mltFound.first()
                // The variant pick replaces the survivor's only when it is strictly newer; on a
                // tie, the survivor's pick stays.
                if (canonicalPick == null || freshest.updatedAt > canonicalPick.updatedAt) {
                    log13 += 1
                    mltInsert += freshest.copy(sourceFp = sourceFp, channelKey = canonical)
                }
                // Counts all picks seen, including the survivor's, minus the one that ends up in
                // place. Example: two variant picks and an older survivor pick give relocated 1
                // and dropped 2.
                log14 += mltFound.size + (if (canonicalPick != null) 1 else 0) - 1
            }
        }
        // For each table the deletes run before the inserts. The purge lists hold only variant
        // keys, so the survivor's existing rows are never deleted here.
        if (pinsBefore.isNotEmpty()) {
            pinsBefore.chunked(500).forEach { ks ->
                val ph = ks.joinToString(",") { "?" }
                store.db().exec(
                    "DELETE FROM favourite_pin WHERE source_fp = ? AND channel_key IN ($ph)",
                    listOf(sourceFp) + ks,
                )
            }
        }
        // Inserts for each table share one write transaction, while each delete chunk is its own
        // exec call.
        if (pinsAfter.isNotEmpty()) store.db().write { tx -> pinsAfter.forEach { tx.channel_pin().save(it) } }
        if (blockPurge.isNotEmpty()) {
            blockPurge.chunked(500).forEach { ks ->
                val ph = ks.joinToString(",") { "?" }
                store.db().exec(
                    "DELETE FROM favourite_block WHERE source_fp = ? AND channel_key IN ($ph)",
                    listOf(sourceFp) + ks,
                )
            }
        }
        if (blockInsert.isNotEmpty()) store.db().write { tx -> blockInsert.forEach { tx.fav_block_repo().block(it) } }
        if (hiddenPurge.isNotEmpty()) {
            hiddenPurge.chunked(500).forEach { ks ->
                val ph = ks.joinToString(",") { "?" }
                store.db().exec(
                    "DELETE FROM hidden WHERE source_fp = ? AND kind = 'channel' AND `key` IN ($ph)",
                    listOf(sourceFp) + ks,
                )
            }
        }
        if (hiddenInsert.isNotEmpty()) store.db().write { tx -> hiddenInsert.forEach { tx.hidden_repo().hide(it) } }
        if (statPurge.isNotEmpty()) {
            statPurge.chunked(500).forEach { ks ->
                val ph = ks.joinToString(",") { "?" }
                store.db().exec(
                    "DELETE FROM channel_stat WHERE source_fp = ? AND channel_key IN ($ph)",
                    listOf(sourceFp) + ks,
                )
            }
        }
        if (statInsert.isNotEmpty()) store.db().write { tx -> statInsert.forEach { tx.channel_stats_repo().save(it) } }
        if (ovrPurge.isNotEmpty()) {
            ovrPurge.chunked(500).forEach { ks ->
                val ph = ks.joinToString(",") { "?" }
                store.db().exec(
                    "DELETE FROM channel_override WHERE source_fp = ? AND channel_key IN ($ph)",
                    listOf(sourceFp) + ks,
                )
            }
        }
        if (ovrInsert.isNotEmpty()) store.db().write { tx -> ovrInsert.forEach { tx.channel_overrides_repo().save(it) } }
        if (mltPurge.isNotEmpty()) {
            mltPurge.chunked(500).forEach { ks ->
                val ph = ks.joinToString(",") { "?" }
                store.db().exec(
                    "DELETE FROM live_track_pick WHERE source_fp = ? AND channel_key IN ($ph)",
                    listOf(sourceFp) + ks,
                )
            }
        }
        if (mltInsert.isNotEmpty()) store.db().write { tx -> mltInsert.forEach { tx.live_track_pick_repo().save(it) } }
        // Watch events are looked up for variant keys only, since rows already under a survivor
        // need no rewrite.
        var log15 = 0
        mappedKeys.chunked(500).forEach { keys ->
            val ph = keys.joinToString(",") { "?" }
            val rows = store.db().query<WatchEventEntity>(
                "SELECT * FROM watch_event WHERE source_fp = ? AND channel_key IN ($ph)",
                listOf(sourceFp) + keys,
            )
            if (rows.isNotEmpty()) {
                val replacementKeys = rows.map { row ->
                    val dest = keyMap.getValue(row.channelKey)
                    // Keeps the row's id, start, minutes and data, and changes only the channel
                    // key.
                    WatchEventEntity(
                        row.id,
                        dest,
                        row.startedAt,
                        row.minutes,
                        row.data,
                    )
                }
                // The count is the size of what insertMany returns for this chunk.
                log15 += store.db().write { tx -> tx.watch_event_repo().insertMany(replacementKeys).size }
            }
        }
        // groups reports keyMap.size, which is the number of variants, not the number of survivor
        // groups.
        return ChannelSyncResult(
            groups = keyMap.size,
            pinsRelocated = log1,
            pinsMerged = log2,
            pinsSkippedHidden = log3,
            blocksRelocated = log4,
            blocksMerged = log5,
            hiddenRelocated = log6,
            hiddenMerged = log7,
            hiddenSkippedPinned = log8,
            watchEventsRewritten = log15,
            statsRelocated = log9,
            statsMerged = log10,
            overridesRelocated = log11,
            overridesDropped = log12,
            liveTracksRelocated = log13,
            liveTracksDropped = log14,
        )
    }
}

/**
 * Applies the same variant-to-survivor merge to hidden flags of kind 'category' within sourceFp.
 */
class CategorySync(
    private val store: UserStateStore,
    private val keyMap: Map<String, String>,
    private val sourceFp: ByteArray,
) {
    /**
     * Returns how many hidden flags were relocated to a survivor and how many were merged into one
     * already hidden.
     */
    suspend operator fun invoke(): CategorySyncResult {
        if (keyMap.isEmpty()) return CategorySyncResult(0, 0)
        // A category that is merged away must never be the target of another merge.
        require(keyMap.values.none { it in keyMap }) { "a survivor category is retired too" }
        // Survivors are read too, so a survivor that is already hidden absorbs its variants
        // instead of being hidden again.
        val mappedKeysAll = (keyMap.keys + keyMap.values).toSet().toList()
        val existingHidden = HashSet<String>()
        mappedKeysAll.chunked(500).forEach { keys ->
            val ph = keys.joinToString(",") { "?" }
            val hidden = store.db().query<String>(
                "SELECT `key` FROM hidden WHERE source_fp = ? AND kind = 'category' AND `key` IN ($ph)",
                listOf(sourceFp) + keys,
            )
            existingHidden += hidden
        }
        val hiddenPurge = ArrayList<String>()
        val hiddenInsert = ArrayList<HiddenEntity>()
        val groups = LinkedHashMap<String, MutableList<String>>()
        // Groups variants by survivor; for example {x→z, y→z} gives z:[x, y].
        for ((variant, canonical) in keyMap) groups.getOrPut(canonical) { mutableListOf() }.add(variant)
        var relocated = 0
        var merged = 0
        groups.forEach { (canonical, variants) ->
            var canonicalHidden = canonical in existingHidden
            // In sorted order, only the first hidden variant of an unhidden survivor creates the
            // survivor's flag; each later one counts as merged.
            for (variant in variants.sorted()) {
                if (variant !in existingHidden) continue
                // A hidden variant is deleted whether its flag is relocated or merged.
                hiddenPurge += variant
                if (canonicalHidden) {
                    merged += 1
                    continue
                }
                relocated += 1
                hiddenInsert += HiddenEntity("category", canonical, sourceFp)
                canonicalHidden = true
            }
        }
        // Deletes run before the survivor flags are written.
        if (hiddenPurge.isNotEmpty()) {
            hiddenPurge.chunked(500).forEach { ks ->
                val ph = ks.joinToString(",") { "?" }
                store.db().exec(
                    "DELETE FROM hidden WHERE source_fp = ? AND kind = 'category' AND `key` IN ($ph)",
                    listOf(sourceFp) + ks,
                )
            }
        }
        if (hiddenInsert.isNotEmpty()) store.db().write { tx -> hiddenInsert.forEach { tx.hidden_repo().hide(it) } }
        return CategorySyncResult(relocated, merged)
    }
}
