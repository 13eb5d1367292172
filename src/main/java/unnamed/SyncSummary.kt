package unnamed

/**
 * The outcome of one catalogue pass for one kind: counts of what was booked, written, updated,
 * deleted and skipped, the per-group counts, and what the pass's title matching produced.
 */
data class SyncSummary(
    @JvmField val outcome: Any?,
    @JvmField val imported: Boolean,
    @JvmField val baseCount: Int,
    @JvmField val total: Int,
    @JvmField val skips: Map<*, *>,
    @JvmField val deleted: Int,
    @JvmField val updated: Int,
    @JvmField val written: Int,
    @JvmField val unwritten: Int,
    @JvmField val recentCount: Int,
    @JvmField val recentChanged: Boolean,
    @JvmField val title: String?,
    @JvmField val groups: Map<*, *>,
    @JvmField val extra: Int,
    @JvmField val links: Int,
    @JvmField val matched: Int,
    @JvmField val perf: Any?,
    @JvmField val indexer: Any?,
) {
    companion object {
        /**
         * A copy of [summary]; a field whose bit is clear in [mask] takes the value given here.
         * Only the last two fields can be given (FilmSyncSession passes 65535: both replaced).
         */
        @JvmStatic
        fun of(summary: SyncSummary, perf: Any?, indexer: Any?, mask: Int): SyncSummary = summary.copy(
            perf = if (mask and 0x10000 != 0) summary.perf else perf,
            indexer = if (mask and 0x20000 != 0) summary.indexer else indexer,
        )
    }
}
