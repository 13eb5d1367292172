package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import kotlinx.coroutines.launch

/*
 * The Home screen's lost lambdas over its navigation (TvNavigationController) and its sections, written from the
 * calls in HomeScreenSections and HomeScreenUtils. Not a first-commit file: it waits here with the files it serves
 * and moves into src/main/java with them.
 */

/**
 * The Home content's handlers over its navigation: kind 0, focus sits on the tiles; kind 1, focus goes back onto the
 * tiles (the grid's focus reset); kind 2, the PIN pad was dismissed, and focus goes to the tabs.
 */
class SidebarLambda(@JvmField val nav: TvNavigationController, @JvmField val kind: Byte) : Supplier2<Any?> {
    override fun invoke(): Any? {
        when (kind.toInt()) {
            0 -> nav.modeFlow.value = Scope.Tiles
            1 -> nav.coroutineScope.launch { nav.navigate(Scope.Tiles) }
            else -> {
                nav.modeFlow.value = Scope.Tabs
                nav.coroutineScope.launch { nav.navigate(Scope.Tabs) }
            }
        }
        return UnitValue.INSTANCE
    }
}

/** The guide's keys on the Home content: a key the navigation takes (the back key closes the rail) is consumed. */
class SidebarKeyLambda(@JvmField val nav: TvNavigationController, @JvmField val kind: Byte) : Invokable {
    override fun invoke(event: Any?): Any? {
        val key = event as androidx.compose.ui.input.key.KeyEvent
        if (key.type != KeyEventType.KeyUp || key.key != Key.Back || !nav.isRailOpen()) return false
        nav.clearFocus()
        return true
    }
}

/**
 * A tile took focus: the navigation's channel index follows it, then the screen's handler (held in [handler]'s
 * state, so the latest one runs) gets the index and channel.
 */
class OpenNowLambda(
    @JvmField val panel: Options,
    @JvmField val nav: TvNavigationController,
    @JvmField val handler: MutableState<Any?>,
    @JvmField val kind: Byte,
) : SuspendFunction2 {
    override fun invoke(index: Any?, channel: Any?): Any? {
        nav.gridColumns.index = index as Int
        return (handler.value as Function2<Any?, Any?, Any?>).invoke(index, channel)
    }
}

/** Restart lambda of [HomeScreenSections.homeEmptyState]. */
class EmptyStateLambda(
    @JvmField val kind: Byte,
    @JvmField val changed: Int,
    @JvmField val headline: String,
    @JvmField val line: String,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, flags: Any?): Any? {
        HomeScreenSections.homeEmptyState(headline, line, composer as Composer, RecomposeFlags.updateChangedFlags(changed or 1))
        return UnitValue.INSTANCE
    }
}
