package unnamed

/**
 * The search grid's sections (SearchViewModel's layout): the result kinds in the order shown, each with its count
 * ([counts] by [ChannelKind] ordinal). Items are numbered across the sections in that order.
 */
class SearchSections(private val order: List<ChannelKind>, private val counts: IntArray) {
    /** All items of all sections. */
    val itemCount: Int = order.sumOf { counts[it.ordinal] }

    /** The grid index of [kind]'s first item: the counts of the sections before it. */
    fun startIndexOf(kind: ChannelKind): Int {
        var start = 0
        for (section in order) {
            if (section == kind) return start
            start += counts[section.ordinal]
        }
        return start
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
            val start = startIndexOf(kind)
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
