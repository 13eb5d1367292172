package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The About destination's start effect (ComposeLambdaAdapter kind 2): [onEnter] is run once, off the main thread
 * (it reads the saved problem reports), and the count it gives is put in [counter], which the problems row shows.
 */
class AboutStartEffect(
    @JvmField val onEnter: Supplier2<*>,
    @JvmField val counter: Counter,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : SuspendFunction2 {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        val block: suspend CoroutineScope.() -> Unit = {
            counter.intValue = withContext(Dispatchers.IO) { onEnter.invoke() as Int }
        }
        return (block as Function2<Any?, Any?, Any?>).invoke(scope, continuation)
    }
}
