package unnamed

import androidx.navigation.NavOptionsBuilder

/**
 * The options of a navigation (a NavOptionsBuilder block), picked by [kind]; the class was lost. Kind 20 is Home's
 * rail phone entry going to the manage route (ChannelStepTask 0): one manage entry on top (this build's reading, as
 * NavOptionsBlock's). The other kinds' callers wait in pending/ and their bodies are written as those come in.
 */
class EventKind2(@JvmField val kind: Byte) : (NavOptionsBuilder) -> Unit {
    override fun invoke(options: NavOptionsBuilder) {
        when (kind.toInt()) {
            20 -> options.launchSingleTop = true
            else -> throw IllegalArgumentException("EventKind2 kind $kind is not written yet")
        }
    }
}
