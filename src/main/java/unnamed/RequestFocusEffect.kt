package unnamed

import kotlin.coroutines.Continuation

/** The effect that moves focus to [requester] when it starts (the screen's first focus). */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
class RequestFocusEffect(
    @JvmField val requester: ActivityInfoCompat,
    completion: Continuation<*>?,
    kind: Byte,
) : SuspendFunction2 {

    private val body: suspend (Any?) -> Unit = { requester.requester.requestFocus() }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (body as Function2<Any?, Continuation<Any?>, Any?>).invoke(p1, p2 as Continuation<Any?>)
}
