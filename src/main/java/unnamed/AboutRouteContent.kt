package unnamed

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import app.norverio.NorveRioApplication

/**
 * The About destination's content (its first-commit registration was lost): ComposeLambdaAdapter kind 2 with this
 * build's about config ([AboutConfig] over the graph's [subscriptions]) provided as DefaultConfig2.DEFAULT_CONFIG;
 * entering counts the saved problem reports (CrashReportManager.count), back leaves the screen.
 */
class AboutRouteContent(private val nav: NavController, private val subscriptions: SubscriptionManager) : ChannelSource {
    override fun invoke(scope: Any?, entry: Any?, composerObj: Any?, changed: Any?): Any? {
        compose(Composer.of(composerObj)) {
            val app = LocalContext.current.applicationContext as NorveRioApplication
            val content = remember(nav) {
                val onEnter = Supplier2 { app.crashHandler?.count() ?: 0 }
                val onBack = Supplier2 { nav.popBackStack() }
                ComposeLambdaAdapter(onEnter, nav, onBack)
            }
            val config = remember(subscriptions) { AboutConfig(subscriptions) }
            CompositionLocalProvider(DefaultConfig2.DEFAULT_CONFIG.bind(config)) {
                content.invoke(scope, entry, Composer.of(currentComposer), 0)
            }
        }
        return UnitValue.INSTANCE
    }
}
