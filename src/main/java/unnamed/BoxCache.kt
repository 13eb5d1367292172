package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * The PIN pager's lockout refresh when its prompt opens (kind 1): the gate reads the stored lockout and stores
 * it normalized, a wait longer than the gate allows being cut back.
 */
class BoxCache(val gate: PinGate, val kind: Byte) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        gate.readLockout()
    }
}
