package unnamed

/**
 * One finished search update, in the order SearchViewModel.updateResults builds it: the query,
 * the live channels' count and pager, the update's id, whether the text changed, the request's
 * filters by key (read as the per-channel overrides), the matcher and start time, the live
 * matches' country and how many of them are in it, the preference and online flag, then the films' and series' counts,
 * pagers and totals, and the section order asked for.
 */
class ResultsPage(
    @JvmField val query: String,
    @JvmField val liveTotal: Int,
    @JvmField val livePager: PageLoader4,
    @JvmField val requestId: Int,
    @JvmField val isNewQuery: Boolean,
    @JvmField val overrides: LinkedHashMap<String, ResultItem>,
    @JvmField val matcher: Listener3,
    @JvmField val startedAt: Long,
    @JvmField val liveCountry: String?,
    @JvmField val liveInCountry: Int,
    @JvmField val preference: Any?,
    @JvmField val isOnline: Boolean,
    @JvmField val movieCount: Int,
    @JvmField val moviePager: PageLoader4?,
    @JvmField val seriesCount: Int,
    @JvmField val seriesPager: PageLoader4?,
    @JvmField val movieTotal: Int,
    @JvmField val seriesTotal: Int,
    @JvmField val kinds: List<ChannelKind>,
)
