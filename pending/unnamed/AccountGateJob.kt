/*
 * Admits a request through the gate; when an account is given, its id must equal the gate's stored
 * id, otherwise the gate is reset and the request is refused.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

internal class AccountGateJob(
    private val account: Account?,
    private val gate: AccountGate,
    private val request: AdmissionRequest,
    private val label: String,
    private val value: String,
) {
    suspend operator fun invoke(scope: CoroutineScope): Admission {
        if (account != null) {
            val storedId = gate.storedAccountId.read()
            if (storedId == null || storedId != account.id) {
                gate.reset()
                return Admission.REFUSED
            }
        }
        return gate.admit(request, label, value, account)
    }
}
