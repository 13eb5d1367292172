package unnamed

import app.norverio.core.data.db.NorverioDatabase
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

/**
 * The phone's play gateway (PhoneGateways.play, /api/{t}/play and /play/stop). It holds the
 * context its payload lookups run on ([dispatcher]), the outcome log ([logger], lines
 * "kind=... outcome=..."), as VodMoveSync.moveRecord reads them, the link to the TV's playback
 * ([remote], whose started session the phone's state shows under "now"), and the TV side's reader of
 * what the phone may play there ([status], the state's "play"). A channel of the active source's stored channels
 * ([channels]: its link, played over Home on the TV's live player, [zap]), a film or an episode stored for the active
 * source ([database]'s film and episode rows: its page and player open there) is handed to the TV side through the
 * readiness gate ([gate]), and so is the stop; nothing is started or stopped while an import runs ([imports]).
 */
class ContentAvailability(
    val dispatcher: CoroutineContext,
    @JvmField val logger: (String) -> Unit,
    val remote: SessionToken,
    val status: suspend () -> PlayStatus?,
    val channels: ChannelRepository,
    val imports: BatchSource,
    val zap: ZapController,
    val gate: TvReadinessGate,
    val database: NorverioDatabase,
) {
    /**
     * Carries out one play or stop at a time: a second one meanwhile, or within a second of a play that started
     * (VodMoveSync.moveRecord marks the start), is too soon (DispatchTask4 kind 8).
     */
    private val loader = ThrottledLoader()

    /** What the phone may start on the TV now; null while the TV can't tell. */
    suspend fun loadStatus(): PlayStatus? = status()

    /**
     * What the phone started that plays on the TV now (the state's "now"), or null for nothing: a channel's session
     * ends once the zap plays no longer that channel (the viewer zapped on or stopped it); the others end with their
     * screen (PlaybackSessionCoroutine) or the phone's stop.
     */
    fun nowPlaying(): StartedSession? {
        val session = remote.sessionState.get() ?: return null
        if (session.kind == "channel") {
            val playing = zap.current()
            if (!playing.active || playing.channel?.key != session.metadata) {
                remote.sessionState.compareAndSet(session, null)
                return null
            }
        }
        return session
    }

    /** Starts [item] on the TV: [StartedEvent] with what plays now, or why it didn't start. */
    suspend fun resolveAvailability(item: PlaybackItem): DocumentInfo {
        val kind = when (item) {
            is ChannelPlaybackItem -> "channel"
            is FilmPlaybackItem -> "film"
            is EpisodePlaybackItem -> "episode"
        }
        @Suppress("UNCHECKED_CAST")
        return loader.fetchThrottled(DispatchTask4(this, kind, 8.toByte()) as () -> DocumentInfo) block@{ markStarted ->
            val now = status()
            checkTv(kind, now)?.let { return@block it }
            val playable = if (item is ChannelPlaybackItem) now!!.live else if (item is FilmPlaybackItem) now!!.films else now!!.series
            if (playable) startOnTv(kind, item, markStarted) else RejectedResult.also { logger("kind=$kind outcome=gone") }
        }
    }

    /** Stops what plays on the TV: [AcceptedResult], or why it wasn't stopped. */
    suspend fun stopPlayback(): DocumentInfo {
        @Suppress("UNCHECKED_CAST")
        return loader.fetchThrottled(DispatchTask4(this, "stop", 8.toByte()) as () -> DocumentInfo) block@{
            checkTv("stop", status())?.let { return@block it }
            // The TV side stops what plays, leaves a playing screen for Home and forgets the started session.
            val update = gate.awaitReady(IdleCommand)
            if (update.state != PlaybackState4.STOPPED) {
                logger("kind=stop outcome=tv_not_ready")
                return@block TvBlockedResult
            }
            logger("kind=stop outcome=stopped")
            AcceptedResult
        }
    }

    /**
     * Hands a stored channel, film or episode of the active source to the TV side: [StartedEvent] once it plays there,
     * [RejectedResult] when the source has no such item (an episode is found among the series' stored episodes),
     * [TvBlockedResult] when the TV isn't ready for it. A start is marked ([markStarted]) for the throttle.
     */
    private suspend fun startOnTv(kind: String, item: PlaybackItem, markStarted: () -> Unit): DocumentInfo {
        val found = withContext(dispatcher) {
            val sourceId = channels.activeSourceId() ?: return@withContext null
            when (item) {
                is FilmPlaybackItem -> (database.vodEnrichDao.loadByKey(sourceId, item.key) as Film?)?.let {
                    it.title to StreamCommand(sourceId, it.key, item.fromStart)
                }
                is EpisodePlaybackItem -> database.seriesDao.episodes(sourceId, item.series).firstOrNull { it.key == item.key }?.let {
                    val title = it.title ?: database.seriesDao.findSeries(sourceId, item.series)?.title ?: item.key
                    title to SeekCommand(sourceId, item.series, it.key, it.season, it.number, item.fromStart)
                }
                is ChannelPlaybackItem -> channels.loadChannels(listOf(item.key)).firstOrNull()?.let {
                    it.resolveDisplayName() to LoadCommand(it.key)
                }
            }
        }
        if (found == null) {
            logger("kind=$kind outcome=gone")
            return RejectedResult
        }
        val update = gate.awaitReady(found.second)
        return when (update.state) {
            PlaybackState4.STARTED -> {
                markStarted()
                remote.sessionState.set(StartedSession(kind, found.first, update.name ?: "", item.key))
                logger("kind=$kind outcome=started")
                StartedEvent(kind, found.first)
            }
            PlaybackState4.GONE -> RejectedResult.also { logger("kind=$kind outcome=gone") }
            else -> TvBlockedResult.also { logger("kind=$kind outcome=tv_not_ready") }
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
 * What the phone may play on the TV (the play gateway's [ContentAvailability.status]): live channels, films and series
 * once the active source is there; locked while the licence
 * gate holds ([subscriptions]' entitlement doesn't unlock the app); the multi-view's stream count is the active source's
 * as the multi-view gateway ([multi]) reads it (none without that gateway).
 */
class TvPlayStatus(private val subscriptions: SubscriptionManager, private val channels: ChannelRepository, private val multi: PageStore? = null) :
    suspend () -> PlayStatus? {
    override suspend fun invoke(): PlayStatus? {
        val streams = multi?.let { withContext(it.scope, PageRecordLoad(it, 1)) }?.takeIf { it.source != null }?.streams()
        val source = channels.activeSourceId() != null
        return PlayStatus(source, source, source, !subscriptions.getCurrentStatus().isUnlocked(), streams)
    }
}
