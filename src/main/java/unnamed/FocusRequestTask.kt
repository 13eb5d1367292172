package unnamed

import kotlin.coroutines.Continuation

/**
 * The scroll a focus move starts (FocusMoveHandler mode 1 launches kind 0): [controller] brings the item at [index]
 * into the list's [space] (the item extents [extentOf] gives), animated as [transition] says. Only kind 0 has a
 * caller.
 */
class FocusRequestTask(
    @JvmField val controller: AdjustmentController,
    @JvmField val index: Int,
    @JvmField val extentOf: Invokable,
    @JvmField val space: Float,
    @JvmField val transition: Options4?,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    @JvmField val kind: Byte,
) : SuspendFunction2 {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        val block: suspend () -> Unit = { controller.adjust(index, extentOf, space, transition) }
        return (block as Function1<Any?, Any?>).invoke(continuation)
    }
}
