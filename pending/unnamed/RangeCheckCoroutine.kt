/*
 * Returns false for an active source range; otherwise mode 0 delays removal at start, other modes
 * await its entry, then true.
 */
package unnamed

suspend fun VodCacheEvictor.awaitRange(mode: Byte, start: Long, end: Long): Boolean {
    var active = isActiveSource(start, end)
    if (active) return false
    val cache = database.pageCache()
    if (mode.toInt() == 0) {
        cache.delayRemoval(start)
    } else {
        cache.waitForEntry(start)
    }
    return true
}
