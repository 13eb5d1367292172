package unnamed

/**
 * One genre the genre fill read for a title: the genre code [type], the genre text id [itemId]
 * and the title's table [name] ("film" or "series"); SyncRunner.countItems writes it to vod_enrich.
 */
data class CountItem(val type: Int, val itemId: Long, val name: String)
