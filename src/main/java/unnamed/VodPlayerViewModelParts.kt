package unnamed

import android.os.SystemClock
import android.util.Log
import java.io.Serializable
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.withContext

/** The film player's clock for its player: uptime milliseconds. */
object VodContentType : Supplier2<Long> {
    override fun invoke(): Long = SystemClock.uptimeMillis()
}

/** What the film player opens: the source's film [filmKey]. */
data class PlaybackKey(val sourceId: Long, val filmKey: String) : Serializable

/** The film player's open request, kept to be made again when the viewer comes back before it ran: the film, resumed. */
class UpdateBlock(
    private val sourceId: Long,
    private val viewModel: VodPlayerViewModel,
    private val filmKey: String,
    private val fromStart: Boolean,
) : Invokable {
    override fun invoke(p1: Any?): Any = Supplier2 { viewModel.startPlayback(sourceId, filmKey, fromStart, true) }
}

/**
 * The film player's fallback: an open request kept from before (kind 10) is made again. Kind 17 is the watching
 * overlay block's semantics block: cleared and nothing set (the overlay speaks its texts through its announcements).
 */
class ActionSwitchFunction(private val kind: Int) : Invokable {
    override fun invoke(p1: Any?): Any? = if (kind == 17) UnitValue.INSTANCE else (p1 as Function0<*>).invoke()
}

/** The film player's start of an open (kind 6): the screen shows the film [filmKey] of [sourceId], connecting. */
class ErrorCallback(
    private val viewModel: VodPlayerViewModel,
    private val sourceId: Long,
    private val filmKey: String,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : Supplier2<Unit> {
    override fun invoke() {
        viewModel.vodId = filmKey
        while (true) {
            val current = viewModel.state.value
            val next = VodUiState.copy(current, sourceId, filmKey, filmKey, null, null, null, PlayerStatus.CONNECTING, 0L, 0L,
                null, false, false, false, false, false, false, false, false, null, false, false, null, null, null, null, false,
                0x3FFFFFF and 0x47.inv())
            if (viewModel.state.compareAndSet(current, next)) return
        }
    }
}

/**
 * The film player's open: the stored film [filmKey] of [sourceId], named on the screen by its title and year, plays on
 * the presenter's player from where it was left (from its start when [fromStart] is set, or once it was watched to its
 * end), with the pick remembered for it.
 * A film the source no longer has is left unopened.
 */
class OpenPlaybackHandler(
    private val viewModel: VodPlayerViewModel,
    private val sourceId: Long,
    private val filmKey: String,
    private val fromStart: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (Boolean) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(resume: Boolean) {
        val database = viewModel.history
        val film = withContext(Dispatchers.IO) { database.vodEnrichDao.loadByKey(sourceId, filmKey) } as Film?
        if (film == null) {
            Log.i("NorveRio/Vod", "open: no film item=${StatusLabels.sha256Prefix(filmKey)}")
            return
        }
        val page = viewModel.resolver.resolvePosition(film, null, false)
        viewModel.progressStore.sourceFp = withContext(Dispatchers.IO) { database.sourceDao.loadById(sourceId) } as ByteArray?
        val presenter = viewModel.playbackHelper.vodStore
        @Suppress("UNCHECKED_CAST")
        val pick = (presenter.onNavigateTo as suspend (String) -> Any?).invoke(filmKey) as TrackPick?
        withContext(Dispatchers.Main.immediate) {
            // The screen names the film: its title and year (the connecting state left them empty).
            while (true) {
                val current = viewModel.state.value
                val next = VodUiState.copy(current, 0L, null, null, film.title, null, film.year, null, 0L, 0L, null, false, false,
                    false, false, false, false, false, false, null, false, false, null, null, null, null, false, 0x3FFFFFF and 0x28.inv())
                if (viewModel.state.compareAndSet(current, next)) break
            }
            presenter.currentKey = filmKey
            presenter.currentContent = pick
            presenter.playbackController.setCallback(VodSessionUtils.toVodPlaybackSession(presenter.sessionProvider.current(), pick,
                presenter._languageOverride.value as String?))
            // The state shows the remembered pick as the panel's own pick does (ActionCallback: the audio, then the subtitles).
            if (pick != null) presenter.onCallback.invoke((presenter._state as MutableStateFlow<Any?>).updateAndGet {
                ActionCallback(5).invoke(ActionCallback(6).invoke(it, pick, null, null), pick, null, null) })
            // The resolver offers no resume for a film watched to its end (FilmPageData.watched holds the adult mark).
            val position = if (fromStart) 0L else page.resumeMs ?: 0L
            presenter.open(filmKey, position, page.durationMs, film.title, MediaType.VOD, false, viewModel.catalog.streamSource(filmKey) as Function1<Any?, Any?>)
        }
    }
}

/** The film player's pick lookup (kind 26): the pick remembered for the film of the given key, or null. */
class ResponseListener(private val viewModel: VodPlayerViewModel, @Suppress("UNUSED_PARAMETER") kind: Int) : suspend (String) -> Any? {
    override suspend fun invoke(key: String): Any? = viewModel.pickStore.load("film", key)
}

/** The film player's store of its progress (kind 9): [progress] is kept as the position of the film [key]. */
class LoadCoroutine(
    private val viewModel: VodPlayerViewModel,
    private val key: String,
    private val progress: ProgressEvent,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.progressStore.emit(ProgressEvent(progress.positionMs, progress.durationMs, key, progress.finished))
    }
}
