package unnamed

import java.time.Clock

class VodPlayerViewModel(
    val preferences: SettingsStore,
    val resolver: PlaybackResolver,
    val catalog: VodCatalog,
    val history: WatchHistory,
    repository: Repository,
    val trackPreferences: TrackPreferences,
    cacheCleaner: CacheCleaner,
    val progressStore: ProgressStore,
    networkMonitor: NetworkMonitor,
    playerFactory: PlayerFactory,
    val clock: Clock,
    dispatchers: DispatcherProvider,
) : sw9() {

    var vodId = ""

    /**
     * Playback state starts as CONNECTING until the controller reports otherwise.
     */
    val state = u94.g(VodUiState(
        0L,
        "",
        "",
        "",
        null,
        null,
        ConnectionKind.CONNECTING,
        0L,
        0L,
        null,
        false,
        false,
        false,
        true,
        false,
        true,
        false,
        false,
        null,
        false,
        false,
        emptyList<Nothing>(),
        emptyList<Nothing>(),
        null,
        null,
        false,
    ))
    val uiState = fc.q(state)
    val playbackHelper = VodPlayerController(
        preferences,
        "vod_stopped_at_epoch_ms",
        repository,
        cacheCleaner,
        networkMonitor,
        playerFactory,
        clock,
        vw9.a(this),
        dispatchers,
        VodContentType,
        "VodPlayerViewModel",
        TaskDispatcher2(this, 0),
        ResponseListener(this, 26),
        MetadataFetch(this, null, 1),
        PlayerActionFunction(1,
            this,
            VodPlayerViewModel::class.java,
            "applyPlaybackState",
            "applyPlaybackState(Lapp/norverio/ui/vod/VodPlaybackState;)V",
            0,
            4),
        fallbackHandler = ActionSwitchFunction(10),
    )

    /**
     * The save job is cancelled before the session is released. The position timer is then stopped
     * and the event buffer cleared, so nothing from this session lingers after teardown.
     */
    override fun d() {
        val helper = playbackHelper
        val session = helper.session
        helper.saveJob?.p(null)
        session.release()
        session.positionTimer.stop()
        session.eventBuffer.clear()
    }

    fun startPlayback(vodId: Long, url: String, subtitleLanguage: Boolean, audioLanguage: Boolean) {
        // The id and url together form the playback key. audioLanguage goes to openItem, while
        // subtitleLanguage goes only to the update and open callbacks.
        playbackHelper.openItem(PlaybackKey(vodId, url),
            audioLanguage,
            UpdateBlock(vodId, this, url, subtitleLanguage),
            ErrorCallback(this, vodId, url, 6),
            OpenPlaybackHandler(this,
                vodId,
                url,
                subtitleLanguage,
                null))
    }


}
