/*
 * Picks a stream for another channel and makes it the owner's active stream, running each lookup
 * as a "Preload" tagged task on the owner's playback scope. Any step that yields null ends the run
 * quietly. The session must be owner.currentChain and still loading before the lookups and again
 * before switching, since each suspending task can outlast it.
 */
package unnamed

import android.util.Log

/** Preloads the next channel's stream while the current session is still loading. */
internal class NextChannelPreloader(
    private val owner: ZapEngine,
    private val session: PlaybackItem2,
    private val channelIndex: Int,
    private val filter: SegmentedSource,
    private val startIndex: Int,
    private val endIndex: Int
) {
    suspend operator fun invoke() {
        val max = owner.playbackScope.tasks.runTagged("Preload", AddressQuery(owner, null, 14.toByte())) ?: return
        // A max below 2 skips preloading.
        if (max < 2 || session !== owner.currentChain || !session.loading) return
        val listC = owner.playbackScope.tasks.runTagged("Preload", IndexedFetchContinuation(owner, filter, startIndex, endIndex, channelIndex, null)) ?: return
        // Stop when the fetched list's key equals the session's item id.
        if (ObjectsUtil.equal(listC.key, session.itemId)) return
        val streamsC = owner.playbackScope.tasks.runTagged("Preload", SwitchCoroutine(21.toByte(), null, owner, listC)) ?: return
        // Adult lists skip the binding lookup, so no location is pinned.
        val bind = if (!listC.isAdult && listC.categoryCanonical != AgeRating.ADULT) {
            owner.playbackScope.tasks.runTagged("Preload", BackgroundSyncCoroutine(owner, listC, streamsC, null, 13.toByte()))
        } else {
            null
        }
        val baseIdx = bind?.let { AppUtils2.findCallableLocation(streamsC, it) }
        // A pinned location is dropped when its stream's uhd status is DEMOTED.
        val pinned = if (baseIdx != null && streamsC[baseIdx.index].uhd == StreamStatus.DEMOTED) null else baseIdx
        val loc = CollectionUtils.firstOrNull(AppUtils2.withoutStatus(AppUtils2.candidatesFrom(streamsC, pinned), streamsC, StreamStatus.DEMOTED)) ?: return
        val version = streamsC[loc.index]
        val next = version.resolve(loc.position) ?: return
        val current = session === owner.currentChain && session.loading
        // The channel must also match the stall monitor's current channel.
        if (!current || channelIndex != owner.stallMonitor.currentChannel) return
        Log.i(
            "Streamly/Zap",
            "Preloading the next channel at ${next.getHostName()} (PLY-14, max $max)"
        )
        val feedTracker = owner.feedTracker
        owner.setActiveStream(next.withOptions(SameFeedProbe(feedTracker, null)))
    }
}
