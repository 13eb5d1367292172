package unnamed

import androidx.compose.runtime.withFrameNanos
import kotlinx.coroutines.CoroutineScope

/**
 * A ready browse cell's delayed focus registration (VodBrowseKt.VodBrowseRow's effect when a prefetch count is set):
 * runs [doubleDelayContinuation] for the cell's [key] in the [holder] selection's map.
 */
class RepeatedPutContinuation(
    @JvmField val count: Int,
    @JvmField val holder: IndexedSelection,
    @JvmField val key: Pair3<*, *>,
    @JvmField val deferred: Deferred2,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : SuspendFunction2 {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        val block: suspend CoroutineScope.() -> Unit = { doubleDelayContinuation(count, holder, key, deferred) }
        return (block as Function2<Any?, Any?, Any?>).invoke(scope, continuation)
    }
}

/**
 * The entry is put only after count frames. A count of 0 or less puts it at once.
 */
internal suspend fun doubleDelayContinuation(count: Int, holder: IndexedSelection, key: Pair3<*, *>, deferred: Deferred2) {
    for (i in 0 until count) {
        withFrameNanos { }
    }
    holder.cache.put(key, deferred)
}
