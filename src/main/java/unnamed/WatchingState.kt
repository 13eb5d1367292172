package unnamed

/**
 * What the watching screen shows, as WatchingViewModel publishes it: the channel row on air and its
 * programmes ([programme]), the derived [status], the position in the playing [list] and the line-ups
 * around it, the guide's load state ([profile]), the screen-awake and time-out flags, the held
 * [stoppedFrame], the [catchup] state and the channel's stream [variants]. [stopped] marks the state
 * after the screen was left.
 */
data class WatchingState(
    @JvmField val programme: Config? = null,
    @JvmField val status: WatchStatus? = null,
    @JvmField val index: Int = 0,
    @JvmField val lineup: PageLoader4? = null,
    @JvmField val controlsVisible: Boolean = false,
    @JvmField val keepAwake: Boolean = false,
    @JvmField val list: ChannelList? = null,
    @JvmField val listSize: Int = 0,
    @JvmField val previousLineup: PageLoader4? = null,
    @JvmField val nextLineup: PageLoader4? = null,
    @JvmField val profile: LoadState3? = null,
    @JvmField val scheduleLoaded: Boolean = false,
    @JvmField val timedOut: Boolean = false,
    @JvmField val stoppedFrame: BitmapEntry? = null,
    @JvmField val overlayShown: Boolean = false,
    @JvmField val catchup: CatchupState? = null,
    @JvmField val variants: List<*> = emptyList<Any?>(),
    @JvmField val restricted: Boolean = false,
    @JvmField val hintsEnabled: Boolean = false,
    @JvmField val stopped: Boolean = false,
)
