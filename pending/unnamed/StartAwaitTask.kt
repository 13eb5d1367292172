/*
 * Suspends until owner.awaitStart returns; both branches make the same call, so variant does not
 * change what happens.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class StartAwaitTask(
    val owner: Owner2,
    val variant: Byte
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (variant) {
            0.toByte() -> owner.awaitStart()
            else -> owner.awaitStart()
        }
    }
}
