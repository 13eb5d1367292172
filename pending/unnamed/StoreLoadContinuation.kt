/*
 * Starts a load for one key on the store, chosen by variant. Variant 0 runs under database retry
 * and variant 1 under the store's runSafely. Any other value switches to the background dispatcher
 * and reruns as variant 1.
 */
package unnamed

import kotlinx.coroutines.withContext

class StoreLoadContinuation(
    private val store: VodBrowseModel,
    private val key: String,
    private val variant: Byte,
) {
    suspend operator fun invoke() {
        if (variant == 0.toByte()) {
            CommonUtils2.runWithDatabaseRetry(ModelActionCoroutine(2, null, store, key))
        } else if (variant == 1.toByte()) {
            store.runSafely(StoreLoadCoroutine(18, null, store, key))
        } else {
            withContext(AppDispatchers.background) { StoreLoadContinuation(store, key, 1).invoke() }
        }
    }
}
