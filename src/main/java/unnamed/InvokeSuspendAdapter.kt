/*
 * Adapts a type-erased suspend function to a flow transform that receives a collector and a
 * combined value. Variant 0 passes that value as is; the others unpack it as an array into the
 * function's arguments. The function's result is then emitted to the collector.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * Calls the wrapped suspend function with the combined value (variant 0) or
 * with the entries of the combined array, and emits its result.
 *
 * 0 → one argument, 1 → three, 2 → four, 3 → five, else → two.
 */
internal class InvokeSuspendAdapter(
    private val variant: Int,
    private val function: Any,
) : suspend (FlowCollector<Any?>, Any?) -> Unit {
    /**
     * The function's arity must match variant and v2 must be an array long enough for it.
     * Otherwise the cast or the indexing fails at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend operator fun invoke(
        v1: FlowCollector<Any?>,
        v2: Any?,
    ) {
        val r =
            when (variant) {
                0 -> {
                    (function as suspend (Any?) -> Any?)(v2)
                }
                1 -> {
                    // Extra array entries beyond the third are ignored; fewer than three throws.
                    val args = v2 as Array<Any?>
                    (function as suspend (Any?, Any?, Any?) -> Any?)(args[0], args[1], args[2])
                }
                2 -> {
                    val args = v2 as Array<Any?>
                    (function as suspend (Any?, Any?, Any?, Any?) -> Any?)(args[0], args[1], args[2], args[3])
                }
                3 -> {
                    val args = v2 as Array<Any?>
                    (function as suspend (Any?, Any?, Any?, Any?, Any?) -> Any?)(
                        args[0],
                        args[1],
                        args[2],
                        args[3],
                        args[4],
                    )
                }
                else -> {
                    // Covers every variant outside 0 to 3, always passing exactly two arguments.
                    val args = v2 as Array<Any?>
                    (function as suspend (Any?, Any?) -> Any?)(args[0], args[1])
                }
            }
        // The emit happens only after the function returns, so a throwing function emits nothing.
        v1.emit(r)
    }
}
