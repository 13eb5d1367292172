package unnamed

/**
 * The search grid's ranges (SearchViewModel's layout): the result kinds in the order shown, each with its count
 * ([counts] by [ChannelKind] ordinal). Items are numbered across the ranges in that order.
 */
class EnumRanges(@JvmField val order: List<ChannelKind>, @JvmField val counts: IntArray) {
    /** All items of all ranges. */
    @JvmField val total: Int = order.sumOf { counts[it.ordinal] }

    /** The kinds that have items, in the order shown. */
    @JvmField val nonEmpty: ArrayList<ChannelKind> = order.filterTo(ArrayList()) { counts[it.ordinal] > 0 }

    /** The grid index of [kind]'s first item: the counts of the ranges before it. */
    fun offsetOf(kind: ChannelKind): Int {
        var start = 0
        for (section in order) {
            if (section == kind) return start
            start += counts[section.ordinal]
        }
        return start
    }

    /** The kind whose range holds grid index [index], or null past the last item. */
    fun typeAt(index: Int): ChannelKind? {
        var start = 0
        for (section in order) {
            start += counts[section.ordinal]
            if (index < start) return if (index >= 0) section else null
        }
        return null
    }

    /**
     * Loads the page around [selected] in the section that holds it, so the focused item is there when the page is
     * shown ([liveSource] is the live pager's source; a section without a pager has nothing to load).
     */
    suspend fun preload(
        liveSource: PagedSearchSource,
        selected: Int,
        moviePager: PageLoader4?,
        seriesPager: PageLoader4?,
        livePager: PageLoader4,
    ) {
        for (kind in order) {
            val start = offsetOf(kind)
            val local = selected - start
            if (local < 0 || local >= counts[kind.ordinal]) continue
            val pager = when (kind) {
                ChannelKind.CHANNELS -> livePager.takeIf { liveSource.count() > 0 }
                ChannelKind.MOVIES -> moviePager
                ChannelKind.SERIES -> seriesPager
            } ?: return
            pager.loadAround(local)
            return
        }
    }
}
