package unnamed

import androidx.navigation.NavOptionsBuilder

/**
 * The options of a navigation (a NavOptionsBuilder block), picked by [kind]: kind 29 is the add-source form's submit
 * going on to Importing (one Importing entry on top). The other kinds' bodies (the licence gate's routes, the unlock's
 * follow-up) were lost with their callers' files and are written as those callers come in.
 */
class NavOptionsBlock(@JvmField val kind: Byte) : (NavOptionsBuilder) -> Unit {
    override fun invoke(options: NavOptionsBuilder) {
        when (kind.toInt()) {
            29 -> options.launchSingleTop = true
            else -> throw IllegalArgumentException("NavOptionsBlock kind $kind is not written yet")
        }
    }
}
