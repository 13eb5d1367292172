package unnamed

import app.norverio.MainActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand

/**
 * Flow collector whose handling of each value is selected by [kind]. Kind 0 recreates the activity when the app
 * language changed (LocaleRecreateTask); kinds 1-4, 6 and 7 wait in pending/unnamed/CollectorAdapterCases.kt.
 */
class CollectorAdapter(
    val receiver: Any,
    val key: Any,
    val kind: Byte,
) : FlowCollector<Any?> {

    /** Emits [SharingCommand.START] the first time [count] is positive. */
    suspend fun emitStartOnce(count: Int) {
        // Zero or negative counts never start sharing; once the flag is set, later positive counts
        // emit nothing.
        if (count > 0) {
            val started = receiver as Ref.BooleanRef
            if (!started.element) {
                started.element = true
                (key as FlowCollector<Any?>).emit(SharingCommand.START)
            }
        }
    }

    override suspend fun emit(value: Any?) {
        // [kind] fixes which types [receiver], [key] and the value are cast to; a mismatch throws
        // ClassCastException.
        when (kind.toInt()) {
            0 -> {
                val pair = value as Pair<*, *>
                val intValue = (pair.first as Number).toInt()
                val booleanValue = pair.second as Boolean
                val lastValue = receiver as Ref.IntRef
                // [lastValue] is updated only when recreating, so a change seen while the flag is
                // true is caught again by a later value.
                if (intValue != lastValue.element && !booleanValue) {
                    lastValue.element = intValue
                    (key as MainActivity).recreate()
                }
            }

            5 -> {
                // Pre-increment: each value emitted is one more than the last.
                val counter = receiver as Ref.IntRef
                (key as FlowCollector<Any?>).emit(++counter.element)
            }

            // Kinds 1-4, 6 and 7 name classes with no file yet: they wait in CollectorAdapterCases (pending/).
            1, 2, 3, 4, 6, 7 -> throw IllegalArgumentException("CollectorAdapter kind $kind is in CollectorAdapterCases")

            else -> emitStartOnce((value as Number).toInt())
        }
    }
}
