/*
 * Settles a multi-view tile whose playback failed with a status: it either retries the tile,
 * refuses and closes it, or advances it. A 429 is retried at once unless its host is playing in
 * another tile, in which case freeHostSlot decides. Otherwise an account check is awaited. That
 * check is shared through accountCheck, so overlapping refusals wait on the same deferred.
 * isTileCurrent is checked after each suspension, so a tile that has moved on is left alone.
 */
package unnamed

import android.util.Log
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

/** A tile's refusal check (TileEventHandler's launch): [resolveTileRefusal] of the refused tile. */
internal class MultiViewRefusalCoroutine(
    private val failure: TileFailure,
    private val controller: MultiViewController,
    private val tile: ItemState,
    private val session: Long,
    private val epoch: Long,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = controller.resolveTileRefusal(failure, tile, session, epoch)
}

internal suspend fun MultiViewController.resolveTileRefusal(token: TileFailure, sourceId: ItemState, baseNowMs: Long, epoch: Long) {
    val tile = sourceId.index
    val failure = token as StatusFailure
    val retryNow: Boolean
    if (failure.status != 429) {
        retryNow = false
    } else if (!isUrlPlayingElsewhere(tile, failure.host)) {
        retryNow = true
    } else {
        retryNow = runSafely(false) { freeHostSlot() }
    }

    if (!isTileCurrent(baseNowMs, sourceId, epoch)) return
    if (retryNow) {
        advanceTile(baseNowMs, sourceId, epoch, false)
        return
    }

    // Reuse a running account check or start a new one.
    val scope = scope
    val status = if (scope != null && scope.isActive) {
        // A completed deferred is not reused, so a finished check leads to a fresh one.
        val pending = accountCheck?.takeUnless { it.isCompleted }
        if (pending != null) {
            pending.await()
        } else {
            val deferred = CompletableDeferred<CheckStatus>()
            accountCheck = deferred
            // The check's job (MultiViewTask.kt) completes the deferred however it ends and clears its own check.
            scope.launch("NorveRio/MultiView", "account check") {
                runAccountCheck(this@resolveTileRefusal, baseNowMs, deferred)
            }
            deferred.await()
        }
    } else {
        // Without an active scope no check runs, and AccountUnchecked is used.
        AccountUnchecked
    }
    if (!isTileCurrent(baseNowMs, sourceId, epoch)) return

    val host = failure.host
    val code = failure.status
    // Because && binds tighter than ||, the tile is refused in two cases: a non-429 failure with a
    // blocked account state, or an active account whose host plays in another tile. For example, a
    // 403 with a blocked state closes the tile.
    if (code != 429 && status in MultiViewController.BLOCKED_STATES || status is AccountActive && isUrlPlayingElsewhere(tile, host)) {
        sourceId.state = sourceId.state.copy(playback = PlayerState2.REFUSED)
        Log.println(Log.WARN, "NorveRio/MultiView", "event=tile_refused tile=$tile host=$host code=$code")
        closeTile(tile)
        publishState()
        return
    }
    // Every other outcome advances the tile, the same as a retry.
    advanceTile(baseNowMs, sourceId, epoch, false)
}
