package unnamed

import androidx.navigation.NavOptionsBuilder

/**
 * The options of a navigation (a NavOptionsBuilder block), picked by [kind]: kind 29 is the add-source form's submit
 * going on to Importing (one Importing entry on top); kinds 19 to 22 are the licence gate's navigation
 * (SubscriptionStateCoroutine 0: the watching screen, the unlock screen, the trial start, Home; kind 20 also the unlock
 * screen opened from Home, ChannelStepTask 5), one entry of each on top,
 * and Home takes the unlock screen off the back stack; kinds 11 to 15 are the phone's starts (PlaybackSessionCoroutine:
 * the film's page and player, the series page and episode player, the multi-view route; their bodies were lost;
 * this build's reading). The other kinds'
 * bodies were lost with their callers' files and are written as those callers come in.
 */
class NavOptionsBlock(@JvmField val kind: Byte) : (NavOptionsBuilder) -> Unit {
    override fun invoke(options: NavOptionsBuilder) {
        when (kind.toInt()) {
            // 11 to 15: the routes the phone opens (PlaybackSessionCoroutine), one of each on top.
            11, 12, 13, 14, 15, 19, 20, 21, 29 -> options.launchSingleTop = true
            // Home once the gate lets the user through: the entry gate's unlock screen leaves the back stack.
            // 28: the entry gate's unlock screen going on once unlocked (LoadJob 5), as 22.
            22, 28 -> {
                options.launchSingleTop = true
                options.popUpTo(UnlockRoute::class) { inclusive = true }
            }
            else -> throw IllegalArgumentException("NavOptionsBlock kind $kind is not written yet")
        }
    }
}
