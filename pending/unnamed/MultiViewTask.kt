package unnamed

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Waits up to six seconds for the account check and logs its outcome. However it
 * ends, the pending check is cleared if it still belongs to this request, and
 * [pending] is completed with the outcome ([UncheckedAccount] when none arrived).
 */
private suspend fun CoroutineScope.runAccountCheck(
    controller: ComposeAccessibilityNode2,
    requestToken: Long,
    pending: PendingAccountCheck,
) {
    var outcome: AccountState = UncheckedAccount
    try {
        // A timeout or null result keeps UncheckedAccount as the outcome.
        val checked = withTimeoutOrNull(6000L) { controller.checkAccount() }
        if (checked != null) {
            outcome = checked
        }
        Log.println(
            4, "NorveRio/MultiView",
            "event=account_check outcome=" + ComposeAccessibilityNode2.describeState(outcome)
        )
    } finally {
        // Clear only this request's own check; a newer request may already have replaced it.
        if (controller.activeRequest == requestToken && controller.pendingCheck === pending) {
            controller.pendingCheck = null
        }
        // Runs on timeout, failure or cancellation too, so waiters never hang.
        pending.complete(outcome)
    }
}
