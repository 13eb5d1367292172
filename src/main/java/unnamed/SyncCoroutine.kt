/*
 * Builds a new map of PageLoader4 entries for the requested channel list and its adjacent lists.
 * It reuses existing loaders when reuseLoaded is set and otherwise creates them from the current
 * page segments. The map is published to session.lineupByChannel only if session.rankKey still
 * equals target at both checks. This means a run that has been superseded leaves the published map
 * untouched. After publishing, it reports the playback state and loads edge pages of the
 * neighbouring lists.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import java.time.Instant

/**
 * Rebuilds the page loaders for the requested channel list and its neighbours,
 * then loads the pages around the current position.
 *
 * @param request the line-up whose channel list is synchronised
 */
class SyncCoroutine(
    private val request: LineUpConfig,
    private val session: WatchingViewModel,
    private val target: RankKey,
    private val reuseLoaded: Boolean,
) : suspend () -> Unit {

    override suspend fun invoke() {
        val owner = session.playerHost
        // A request without a channelRef does nothing.
        val childList = request.channelRef ?: return

        // Every new entry made in this run shares this one start instant.
        val startedAt = Instant.ofEpochMilli(session.clock.millis())
        val currentKey = owner.adjacentLists(childList)
        // Insertion order is kept, with the requested list first. A repeated key replaces its
        // loader but keeps its first position.
        val newStates = LinkedHashMap<ChannelList, PageLoader4>()

        for (key in listOf(childList) + currentKey) {
            // When reuseLoaded is false, every list gets a new loader even if the session already
            // holds one.
            val reused = session.lineupByChannel[key].takeIf { reuseLoaded }
            val loader: PageLoader4
            if (reused != null) {
                loader = reused
            } else {
                val repository = session.repository
                val source = owner.lineupController.currentPages
                // If there are no current pages or the key is not found, the position is -1, so
                // there is nothing to fetch.
                val position = source?.indexOfKey(key) ?: -1
                val fetch = if (source != null && position >= 0) source.segments[position] else null
                // Lists that cannot be fetched get no loader.
                if (fetch == null) {
                    continue
                }
                val entry = newTimedEntry(repository, fetch, startedAt)
                val scope = session.viewModelScope
                loader = PageLoader4(entry, scope, session.contextHolder)
            }
            newStates[key] = loader
        }

        if (session.rankKey != target) {
            return
        }
        val snapshot = owner.current()
        val selected = if (snapshot.channelRef == childList) snapshot else null
        // The snapshot's index is used only if the snapshot shows this same channel list;
        // otherwise request.index is used.
        val entry = selected?.index ?: request.index

        val current = newStates[childList]
        // Only a newly created loader with a non-negative index is loaded here. A reused loader is
        // the same instance the session holds and is skipped, and an index of -1 skips the load as
        // well.
        if (current != null && current !== session.lineupByChannel[childList] && entry >= 0) {
            current.loadPage(entry)
        }
        // The check is repeated after loadPage, so a target change during that call still prevents
        // publishing.
        if (session.rankKey != target) {
            return
        }
        session.lineupByChannel = newStates
        val refreshed = owner.current()
        // The snapshot passed on is taken after the new map is published.
        session.onPlaybackState(refreshed)

        // The first neighbour loads its last page (itemCount - 1) and the last neighbour loads
        // page 0. With a single neighbour, both loads go to the same loader.
        currentKey.firstOrNull()?.let { key ->
            newStates[key]?.let { it.loadPage(it.itemCount - 1) }
        }
        currentKey.lastOrNull()?.let { key ->
            newStates[key]?.loadPage(0)
        }
    }
}
