package unnamed

import android.util.Log
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Waits up to six seconds for the account check and logs its outcome. However it
 * ends, the pending check is cleared if it still belongs to this request, and
 * [pending] is completed with the outcome ([AccountUnchecked] when none arrived).
 */
internal suspend fun CoroutineScope.runAccountCheck(
    controller: MultiViewController,
    requestToken: Long,
    pending: CompletableDeferred<CheckStatus>,
) {
    var outcome: CheckStatus = AccountUnchecked
    try {
        // A timeout or null result keeps UncheckedAccount as the outcome.
        val checked = withTimeoutOrNull(6000L) { controller.checkAccount() }
        if (checked != null) {
            outcome = checked
        }
        Log.println(
            Log.INFO, "NorveRio/MultiView",
            "event=account_check outcome=" + MultiViewController.describeState(outcome)
        )
    } finally {
        // Clear only this request's own check; a newer request may already have replaced it.
        if (controller.sessionId == requestToken && controller.accountCheck === pending) {
            controller.accountCheck = null
        }
        // Runs on timeout, failure or cancellation too, so waiters never hang.
        pending.complete(outcome)
    }
}
