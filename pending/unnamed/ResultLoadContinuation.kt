/*
 * loadResult loads through the counter source, either directly or inside its transaction runner,
 * then maps the result. loadResultWithContext attaches the source to the context's
 * CoroutineCategory element when one exists, then runs the block through SharedKt.runInContext.
 */
package unnamed

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope

suspend fun loadResult(wy: ChannelRepository3, kq: CounterSource): Any? {
    val dp = ConnectionStarter(kq, null, 0)
    // A null list and an empty list both take the direct load.
    val items = wy.items as List<*>?
    val mn =
        if (items == null || items.isEmpty()) {
            kq.load(false, dp)
        } else {
            kq.transactionRunner().run(
                ConnectionLoader(kq, dp, wy, null),
            )
        }
    return kq.mapper.map(mn)
}

suspend fun loadResultWithContext(kq: CounterSource, y: suspend CoroutineScope.() -> Any?): Any? {
    val state: CallState? = null
    // With no such element, the null value is still passed on to GuardedRunner.
    val gq = coroutineContext[CoroutineCategory.key]
    if (gq != null) {
        gq.attach(kq)
    }
    return SharedKt.runInContext(GuardedRunner(gq, kq), ScopedCall(kq, y, state, null))
}
