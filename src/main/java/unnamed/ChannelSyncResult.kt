package unnamed

/**
 * What one FavouriteSync run moved: the merged key groups, then for each kind of per-channel state
 * the rows relocated onto a survivor key and the rows merged, skipped, rewritten or dropped. The
 * Java getter names are the ones SweepStatsFormatter reads.
 */
data class ChannelSyncResult(
    @get:JvmName("keys") val groups: Int = 0,
    @get:JvmName("pins") val pinsRelocated: Int = 0,
    @get:JvmName("hits") val pinsMerged: Int = 0,
    @get:JvmName("misses") val pinsSkippedHidden: Int = 0,
    @get:JvmName("blocks") val blocksRelocated: Int = 0,
    @get:JvmName("blockTotal") val blocksMerged: Int = 0,
    @get:JvmName("hides") val hiddenRelocated: Int = 0,
    @get:JvmName("hideTotal") val hiddenMerged: Int = 0,
    @get:JvmName("events") val hiddenSkippedPinned: Int = 0,
    @get:JvmName("eventTotal") val watchEventsRewritten: Int = 0,
    @get:JvmName("stats") val statsRelocated: Int = 0,
    @get:JvmName("statTotal") val statsMerged: Int = 0,
    @get:JvmName("catHides") val overridesRelocated: Int = 0,
    @get:JvmName("catHideTotal") val overridesDropped: Int = 0,
    @get:JvmName("tracks") val liveTracksRelocated: Int = 0,
    @get:JvmName("trackTotal") val liveTracksDropped: Int = 0,
)
