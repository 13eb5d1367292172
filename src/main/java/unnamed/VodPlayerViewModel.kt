package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.norverio.core.data.db.NorverioDatabase
import java.time.Clock
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

@Suppress("UNCHECKED_CAST")
class VodPlayerViewModel(
    val preferences: SavedStateHandle,
    val resolver: PlaybackResolver,
    val catalog: FilmPlaybackResolver,
    val history: NorverioDatabase,
    repository: Repository,
    val trackPreferences: VodHides,
    cacheCleaner: CacheCleaner,
    val progressStore: VodProgressTracker,
    networkMonitor: ZapController,
    playerFactory: CaptioningSource,
    val clock: Clock,
    dispatchers: CoroutineDispatcher,
) : ViewModel(), PickStoreOwner {

    var vodId = ""

    /** The film's audio and subtitle picks (vod_track_pick), under the source of what plays. */
    override val pickStore = PickStore(history, progressStore)

    /** The film's stored position, as the overlay's removeFromContinue drops it (StateAction2 26). */
    @JvmField val dataSource = FilmRecord(history, progressStore)

    /**
     * Playback state starts as CONNECTING until the controller reports otherwise.
     */
    val state = MutableStateFlow(VodUiState(
        0L,
        "",
        "",
        "",
        null,
        null,
        PlayerStatus.CONNECTING,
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
    val uiState = state.asStateFlow()
    val playbackHelper = VodPlayerController(
        preferences,
        "vod_stopped_at_epoch_ms",
        repository,
        cacheCleaner,
        networkMonitor,
        playerFactory,
        clock,
        viewModelScope,
        dispatchers,
        VodContentType,
        "VodPlayerViewModel",
        TaskDispatcher2(this, 0),
        ResponseListener(this, 26) as Function2<Any?, Any?, Any?>,
        MetadataFetch(this, null, 1) as Function4<Any?, Any?, Any?, Any?, Any?>,
        // applyPlaybackState (PlayerActionFunction kind 4).
        Invokable { applyPlaybackState(it as SearchUiState) },
        null,
        null,
        null,
        // fallbackHandler; the restore, stop and emit actions take their defaults (flags 0x8000, 0x10000, 0x20000).
        ActionSwitchFunction(10),
        0x38000,
    )

    /**
     * The open job is cancelled before the session is released, so nothing from this session lingers after
     * teardown; leaving the film stores where it stood.
     */
    override fun onCleared() {
        val helper = playbackHelper
        val session = helper.vodStore
        helper.openJob?.cancel(null)
        session.cancelPendingJobs()
        session.playbackController.leaveItem()
    }

    fun startPlayback(vodId: Long, url: String, subtitleLanguage: Boolean, audioLanguage: Boolean) {
        // The id and url together form the playback key. audioLanguage goes to openItem, while
        // subtitleLanguage goes only to the update and open callbacks.
        playbackHelper.open(PlaybackKey(vodId, url),
            audioLanguage,
            UpdateBlock(vodId, this, url, subtitleLanguage),
            ErrorCallback(this, vodId, url, 6),
            OpenPlaybackHandler(this,
                vodId,
                url,
                subtitleLanguage,
                null) as Function2<Any?, Any?, Any?>)
    }

    /** The presenter's state shown on the film player's screen; the film's own fields stay. */
    fun applyPlaybackState(playback: SearchUiState) {
        while (true) {
            val current = state.value
            val next = VodUiState.copy(current, 0L, null, null, null, null, null, playback.status, playback.positionMs,
                playback.displayPositionMs, playback.durationMs, playback.seeking, playback.buffering, playback.finished,
                playback.holdHint, false, playback.subtitleOffSelected, playback.status == PlayerStatus.CONNECTING,
                playback.buffering, filmErrorKind(playback.error as StreamError?), false, playback.bufferingNoticeShown, playback.audioTracks, playback.subtitleTracks, playback.audioPick,
                playback.subtitlePick, playback.closed, 0x8403F)
            if (state.compareAndSet(current, next)) return
        }
    }

    /** The kind of the player's failure that the screen tells: the film's own (a channel or same-feed failure) or the provider's. */
    private fun filmErrorKind(error: StreamError?): ContentCategory? = when (error) {
        null -> null
        StreamError.CHANNEL, StreamError.SAME_FEED -> ContentCategory.FILM
        StreamError.PROVIDER_UNREACHABLE -> ContentCategory.PROVIDER_UNREACHABLE
        StreamError.IN_USE -> ContentCategory.IN_USE
        StreamError.LOGIN -> ContentCategory.LOGIN
        StreamError.BLOCKED -> ContentCategory.BLOCKED
        StreamError.NO_INTERNET -> ContentCategory.OFFLINE
    }

    /** Plays the film with the audio of [language] (PlayerActionFunction kind 2), remembered for the film. */
    fun selectAudio(language: String) {
        playbackHelper.vodStore.playContent(ActionRequest(language, 9), ActionCallback(6))
    }

    /** Plays the film with the subtitle choice [pick] (PlayerActionFunction kind 3), remembered for the film. */
    fun selectSubtitle(pick: SubtitlePick) {
        playbackHelper.vodStore.playContent(ActionRequest(pick, 29), ActionCallback(5))
    }
}
