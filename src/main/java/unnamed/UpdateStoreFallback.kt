package unnamed

import android.util.Log
import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector

/**
 * Falls back to empty store values when the store read fails with an
 * IOException. Any other failure is rethrown.
 */
internal suspend fun storeReadFallback(
    collector: FlowCollector<StoreValues>,
    cause: Throwable,
) {
    // Only I/O failures become empty values; anything else, cancellation included, propagates
    // unchanged.
    if (cause !is IOException) throw cause
    collector.emit(emptyStoreValues())
}

/**
 * Same as [storeReadFallback] for the update store, but logs a warning
 * before falling back.
 */
internal suspend fun updateStoreFallback(
    collector: FlowCollector<StoreValues>,
    cause: Throwable,
) {
    if (cause !is IOException) throw cause
    // Logged before emitting, so the warning appears once per failed read.
    Log.w("NorveRio/Update", "update store read failed; using empty defaults")
    collector.emit(emptyStoreValues())
}
