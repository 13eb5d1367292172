package unnamed

import androidx.navigation.NavOptionsBuilder

/**
 * The options of RouteKeys.navigateIfNeeded's navigation to a mode graph (kind 0; its body was lost): one entry of
 * the graph on top, and, when a mode screen (the other browse) was left for it, that screen taken off back to Home
 * with its state saved, and the graph's saved state restored. This build's reading of the lost body, after the
 * helpers' own pops to Home (saveState) and the route restorer that clears the graphs' saved stacks.
 */
class NavOptionsLambda(@JvmField val kind: Byte, @JvmField val modeScreenLeft: Boolean) : (NavOptionsBuilder) -> Unit {
    override fun invoke(options: NavOptionsBuilder) {
        if (modeScreenLeft) {
            options.popUpTo(HomeRoute::class) { saveState = true }
            options.restoreState = true
        }
        options.launchSingleTop = true
    }
}
