package unnamed

import androidx.compose.foundation.layout.offset
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import java.util.concurrent.Executor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher

/**
 * Coroutine launches and offset modifiers under the names some compiled callers use, each handing
 * on to the served kotlinx.coroutines or Compose call.
 */
object OffsetModifiers {
    /**
     * `scope.launch(context, start, block)`; in [defaults], bit 1 leaves the context empty and bit 2
     * starts the coroutine the default way, as the compiled calls pass them.
     */
    @JvmStatic
    fun G(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: Function2<*, *, *>, defaults: Int): Job =
        CoroutineUtils.launch(scope, context, start, block, defaults)

    /** [modifier] followed by an offset of [x] and [y] dp. */
    @JvmStatic
    fun L(modifier: Combinable, x: Float, y: Float): Combinable = modifier.then(Modifier.offset(x.dp, y.dp))

    /** [L] where bit 1 of [defaults] leaves x at 0 dp and bit 2 leaves y at 0 dp. */
    @JvmStatic
    fun M(modifier: Combinable, x: Float, y: Float, defaults: Int): Combinable =
        L(modifier, if (defaults and 1 != 0) 0f else x, if (defaults and 2 != 0) 0f else y)

    /** The executor as a coroutine dispatcher. */
    @JvmStatic
    fun r(executor: Executor): CoroutineDispatcher = executor.asCoroutineDispatcher()
}
