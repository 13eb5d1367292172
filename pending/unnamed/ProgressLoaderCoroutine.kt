/*
 * Sets value to 1. Only when immediate and showProgress are true and timeoutMs is false does it go
 * on to t94.x(600L) and run LoaderAnimation, with value reset to 1 afterwards.
 */
package unnamed

import kotlin.coroutines.coroutineContext

suspend fun progressLoaderCoroutine(value: hj6, immediate: Boolean, timeoutMs: Boolean, showProgress: Boolean, total: i53) {
    value.h(1f)
    if (!immediate || timeoutMs || !showProgress) return

    t94.x(600L)

    cpa.q(rs7.p(TotalSnapshot(total, 0)), TotalCondition(0))
    jt1.c0(LoaderFrameCallback(0))

    // O valor volta a 1 quando a animação termina ou falha.
    try {
        val setter = ProgressSetter(value, 2)
        @Suppress("UNCHECKED_CAST")
        val animation = LoaderAnimation(setter, null) as suspend () -> Any?
        ci.m(coroutineContext[oc0.C])
        animation()
    } finally {
        value.h(1f)
    }
}
