package unnamed

/**
 * Loads the pages for the given type and position. When no previous pages were
 * given and the loader still points at the same request, the loaded pages are
 * published into the playback state.
 */
private suspend fun PlayerHost.refreshPages(
    type: ContentType,
    index: Int,
    count: Int,
    previous: SourcePages?,
    requestedAt: Long,
): SourcePages? {
    // A failed load returns null without touching state.
    val fresh = pageLoader.refreshCurrentPages(type, index, count) ?: return null
    if (previous == null) {
        val loader = pageLoader
        // Skipped if the loader moved to another index or type meanwhile, so stale pages never
        // replace current ones.
        if (loader.currentIndex == index && type == loader.currentType) {
            updateState(playbackState.value.copy(pages = fresh))
        }
    }
    return fresh
}
