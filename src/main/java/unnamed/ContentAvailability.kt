package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

/**
 * The phone's play gateway (PhoneGateways.play, /api/{t}/play and /play/stop). It holds the
 * context its payload lookups run on ([dispatcher]), the outcome log ([logger], lines
 * "kind=... outcome=..."), as VodMoveSync.moveRecord reads them, the link to the TV's playback
 * ([remote], whose started session the phone's state shows under "now"), and the TV side's reader of
 * what the phone may play there ([status], the state's "play"). A channel is started on the TV's live
 * player ([zap], on the main thread, the player's) from the active source's stored channels ([channels]);
 * nothing is started or stopped while an import runs ([imports]).
 */
class ContentAvailability(
    val dispatcher: CoroutineContext,
    val logger: (String) -> Unit,
    val remote: SessionToken,
    val status: suspend () -> PlayStatus?,
    val channels: ChannelRepository,
    val imports: BatchSource,
    val zap: ZapController,
) {
    /** Held while one play or stop is carried out; a second one meanwhile is too soon. */
    private val busy = Mutex()

    /** What the phone may start on the TV now; null while the TV can't tell. */
    suspend fun loadStatus(): PlayStatus? = status()

    /** Starts [item] on the TV: [StartedEvent] with what plays now, or why it didn't start. */
    suspend fun resolveAvailability(item: PlaybackItem): DocumentInfo {
        val kind = when (item) {
            is ChannelPlaybackItem -> "channel"
            is FilmPlaybackItem -> "film"
            is EpisodePlaybackItem -> "episode"
        }
        if (!busy.tryLock()) return TooSoon().also { logger("kind=$kind outcome=too_soon") }
        try {
            val now = status()
            checkTv(kind, now)?.let { return it }
            val playable = if (item is ChannelPlaybackItem) now!!.live else if (item is FilmPlaybackItem) now!!.films else now!!.series
            // Films and episodes are started by the TV's VOD player, which takes no phone commands yet (status says so).
            val channel = if (playable && item is ChannelPlaybackItem) {
                withContext(dispatcher) { channels.loadChannels(listOf(item.key)) }.firstOrNull()
            } else {
                null
            }
            if (channel == null) {
                logger("kind=$kind outcome=gone")
                return RejectedResult
            }
            val title = channel.resolveDisplayName()
            withContext(Dispatchers.Main) {
                zap.tune(SearchRequest(channel.countryCode, channel.categoryName), System.currentTimeMillis(), channel)
            }
            remote.sessionState.set(StartedSession(kind, title, "", channel.key))
            logger("kind=$kind outcome=started")
            return StartedEvent(kind, title)
        } finally {
            busy.unlock()
        }
    }

    /** Stops what plays on the TV: [AcceptedResult], or why it wasn't stopped. */
    suspend fun stopPlayback(): DocumentInfo {
        if (!busy.tryLock()) return TooSoon().also { logger("kind=stop outcome=too_soon") }
        try {
            checkTv("stop", status())?.let { return it }
            withContext(Dispatchers.Main) { zap.stopPlayback() }
            remote.reset()
            logger("kind=stop outcome=stopped")
            return AcceptedResult
        } finally {
            busy.unlock()
        }
    }

    /** Why nothing may be started or stopped on the TV now, or null when it may. */
    private fun checkTv(kind: String, now: PlayStatus?): DocumentInfo? {
        val blocked = when {
            now == null -> TvBlockedResult
            now.locked -> LockedResult
            imports.isBusy() -> ImportBlockedResult
            else -> return null
        }
        logger("kind=$kind outcome=" + (if (blocked === TvBlockedResult) "tv_not_ready" else if (blocked === LockedResult) "locked" else "import"))
        return blocked
    }

    companion object {
        /** What a record without data is sent as, so the payload lookup always gets an array. */
        @JvmField
        val EMPTY_BYTES = ByteArray(0)
    }
}

/**
 * What the phone may play on the TV (the play gateway's [ContentAvailability.status]): live channels once the active
 * source is there; films and series not yet (the TV's VOD player takes no phone commands); locked while the licence
 * gate holds ([subscriptions]' entitlement doesn't unlock the app); the multi-view's stream count is the active source's
 * as the multi-view gateway ([multi]) reads it (none without that gateway).
 */
class TvPlayStatus(private val subscriptions: SubscriptionManager, private val channels: ChannelRepository, private val multi: PageStore? = null) :
    suspend () -> PlayStatus? {
    override suspend fun invoke(): PlayStatus? {
        val streams = multi?.let { withContext(it.scope, PageRecordLoad(it, 1)) }?.takeIf { it.source != null }?.streams()
        return PlayStatus(channels.activeSourceId() != null, false, false, !subscriptions.getCurrentStatus().isUnlocked(), streams)
    }
}
