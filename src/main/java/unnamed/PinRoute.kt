package unnamed

import app.norverio.pairing.PinGateway
import kotlin.coroutines.Continuation

/** The route table's handler of the phone's PIN change ("/api/{t}/pin"): changePin over the PIN gateway. */
class PinRoute(arity: Int, completion: Continuation<*>?) : suspend (RouteScope) -> Unit {
    override suspend fun invoke(scope: RouteScope) = changePin(scope)
}

/**
 * The check changePin runs under the pairing session's guard (PairingSessionHandle.runGuarded): the [currentPin]
 * against the parental PIN gate (a wrong one counts towards its lockout), else the [proofs] or the single [proof]
 * against the credentials of every stored source (SyncRepository2.matchesAll).
 */
class ProofRequest(
    private val currentPin: String?,
    private val pin: PinGateway,
    private val proofs: List<Proof>?,
    private val proof: Proof?,
    completion: Continuation<*>?,
) : suspend () -> Boolean {
    override suspend fun invoke(): Boolean {
        val store = pin as SyncRepository2
        return when {
            currentPin != null -> store.remoteSource.isLocked(currentPin)
            proofs != null -> store.matchesAll(proofs)
            proof != null -> store.matchesAll(listOf(proof))
            else -> false
        }
    }
}
