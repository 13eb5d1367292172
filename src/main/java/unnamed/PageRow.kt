package unnamed

/** One row of a cached source page: its position (from 1) and its key. */
data class PageRow(val position: Int, val key: String)
