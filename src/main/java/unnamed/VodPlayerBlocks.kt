package unnamed

import android.util.Log
import java.time.Clock
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/** VodPlayer's periodic save: while generation [gen] plays, its position is reported every [PERIOD_MS]. */
class PeriodicSaveBlock(
    private val gen: Long,
    private val player: VodPlayer,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        while (player.generation == gen) {
            delay(PERIOD_MS)
            if (player.generation != gen) return
            val state = player.state.value as VodState
            if (state.phase is PlayingState2 && !state.finished) {
                VodPlayer.reportPosition(player, player.currentPosition(state))
            }
        }
    }

    companion object {
        const val PERIOD_MS = 10_000L
    }
}

/** VodPlayer's delayed blocks; kind 3: the end of a seek burst, applied after [delayMs] unless generation [gen] was replaced. */
class DelayedVodBlock(
    @Suppress("UNUSED_PARAMETER") kind: Byte,
    private val delayMs: Long,
    private val gen: Long,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val player: VodPlayer,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(delayMs)
        if (player.generation == gen) player.completeSeek()
    }
}

/** VodPlayer's pause hold (kind 10): after five minutes, a held pause of generation [gen] lets its stream go. */
class VodPlaybackCoroutine(
    private val gen: Long,
    private val player: VodPlayer,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        releaseHeldPause(player, gen)
    }

    // After five minutes, releases the pause hold if it is still the current one.
    private suspend fun releaseHeldPause(player: VodPlayer, position: Long) {
        delay(300000L)
        // A newer hold changes the generation, so this stale timer leaves the state alone.
        if (position != player.generation) return

        val s = player.state.value as VodState

        // Only a held pause is released; the hold is let go before the state reports it unheld.
        if (s.phase == PausedState2(true)) {
            player.host.stopAll()
            player.updateState(VodState.`copy$default`(s, PausedState2(false), 0L, 0L, null, false, false, false, 253))
            val itemKey = s.itemKey
            // Items without a key are logged as "-".
            val itemKeyForLog = if (itemKey != null) StatusLabels.sha256Prefix(itemKey) else "-"
            Log.i("NorveRio/Vod", "pause-hold-released item=$itemKeyForLog posMs=${s.positionMs}")
        }
    }
}

/**
 * Where VodPlayer's progress goes: each report is stored as the item's play position (play_position) of
 * the source [sourceFp] under [kind] ("film" or "episode"), an ended item as finished at its end; seek
 * targets are kept in [seekTarget] for the screen. Without a source nothing is stored. One built for a
 * VodPlaybackPresenter hands each report to the presenter's progress handler (its view model stores it).
 */
class VodProgressTracker(
    private val positions: PlayPositionDao?,
    private val scope: CoroutineScope?,
    private val clock: Clock?,
) {
    /** The presenter whose item this tracks: its progress goes to the presenter's progress handler instead of [positions]. */
    private var presenter: VodPlaybackPresenter? = null

    constructor(presenter: VodPlaybackPresenter) : this(null, null, null) {
        this.presenter = presenter
    }

    @JvmField @Volatile var sourceFp: ByteArray? = null
    @JvmField @Volatile var kind: String = "film"
    @JvmField val seekTarget = MutableStateFlow<Long?>(null)
    private val writes = Mutex()

    fun emit(progress: ProgressEvent) {
        val owner = presenter
        if (owner != null) {
            owner.onReopen.invoke(progress)
            return
        }
        save(progress.itemKey, progress.positionMs, progress.durationMs, progress.finished)
    }

    /** An ended item is stored as finished, at its end when its duration is known. */
    fun ended(itemKey: String, durationMs: Long?) {
        val owner = presenter
        if (owner != null) {
            owner.onReopen.invoke(ProgressEvent(durationMs ?: 0L, durationMs, itemKey, true))
            return
        }
        save(itemKey, durationMs ?: 0L, durationMs, true)
    }

    fun updatePosition(positionMs: Long) {
        seekTarget.value = positionMs
    }

    private fun save(key: String, positionMs: Long, durationMs: Long?, finished: Boolean) {
        val fp = sourceFp ?: return
        val row = PlayPositionEntity(fp, kind, key, null, null, null, positionMs, durationMs, finished, clock!!.millis())
        scope!!.launch { writes.withLock { positions!!.upsert(row) } }
    }
}
