package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * A merged coroutine body chosen by [kind]; its class was lost. Kind 13 is the country picker's hideCountry
 * (ReferenceInvoker 4 launches it on the picker's scope): the country [second] of the active source is hidden (a
 * hidden row of kind "country", as the phone's hide writes it), so it leaves the picker and Home; the hide offer closes
 * as the picker's list, read again, drops the country (Job4), so the offer never closes onto the hidden country's card.
 * The bodies of its other kinds (7 and 12, named by files still pending) were lost with it.
 */
class ActionCoroutine2(
    @JvmField val kind: Byte,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        check(kind.toInt() == 13) { "ActionCoroutine2 kind $kind's body was lost" }
        val picker = first as Job4
        picker.settings.hideEntry(FilterKind.COUNTRY.key, second as String)
    }
}
