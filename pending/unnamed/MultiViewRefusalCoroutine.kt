package unnamed

import android.util.Log
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.isActive

internal suspend fun MultiViewController.resolveTileRefusal(token: TileError, sourceId: ServerIdentity, baseNowMs: Long, epoch: Long) {
    val tile = sourceId.tile
    val failure = token as ErrorInfo
    val retryNow: Boolean
    // Only a 429 can retry at once: always on an unshared host, and on a shared host only if a
    // slot was freed.
    if (failure.code != 429) {
        retryNow = false
    } else if (!isHostShared(tile, failure.host)) {
        retryNow = true
    } else {
        retryNow = runExclusive(false) { freeHostSlot() }
    }

    // Stale tiles or epochs are dropped.
    if (!isCurrent(baseNowMs, sourceId, epoch)) return
    if (retryNow) {
        retry(baseNowMs, sourceId, epoch, false)
        return
    }

    // Reuse a running account check or start a new one.
    val scope = accountScope
    val status = if (scope != null && scope.isActive) {
        // A completed check is never reused; concurrent refusals share the pending one.
        val pending = accountCheck?.takeUnless { it.isCompleted }
        if (pending != null) {
            pending.await()
        } else {
            val deferred = CompletableDeferred<AccountStatus>()
            accountCheck = deferred
            launchNamed(scope, "NorveRio/MultiView", "account check") {
                deferred.complete(checkAccount(baseNowMs))
            }.invokeOnCompletion(AccountCheckCompletion(this, baseNowMs, deferred, 0))
            deferred.await()
        }
    } else {
        AccountUnchecked
    }
    // Recheck, since awaiting the account check may outlast the tile.
    if (!isCurrent(baseNowMs, sourceId, epoch)) return

    val host = failure.host
    val code = failure.code
    // && binds tighter: refuse on a non-429 with a refusing status, or on an OK account with a
    // shared host.
    if (code != 429 && status in MultiViewController.REFUSING_STATUSES || status == AccountOk && isHostShared(tile, host)) {
        sourceId.state = sourceId.state.copy(status = TileStatus.REFUSED)
        Log.println(5, "NorveRio/MultiView", "event=tile_refused tile=$tile host=$host code=$code")
        closeTile(tile)
        refresh()
        return
    }
    retry(baseNowMs, sourceId, epoch, false)
}
