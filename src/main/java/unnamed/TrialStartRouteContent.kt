package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import java.time.Clock

/**
 * The trial start route's content (TrialStartRoute; the graph's destination for it was lost): the trial start screen
 * (TrialStartScreen) over the subscription manager, "checking" while it asks the trial server (its trial warning
 * flag); its retry is the manager's trial start again (retryTrialStart); back goes to [onBack].
 */
class TrialStartRouteContent(
    @JvmField val subscriptions: SubscriptionManager,
    @JvmField val onBack: Supplier2<*>,
) : ChannelSource {
    override fun invoke(scope: Any?, entry: Any?, composer: Any?, changed: Any?): Any? {
        compose(Composer.of(composer)) { Content() }
        return Unit
    }

    @Composable
    private fun Content() {
        val checking by subscriptions.trialWarning.collectAsState()
        val start = remember { Supplier2 { subscriptions.retryTrialStart() } }
        TrialStartScreen.trialStartScreen(
            checking, Clock.systemDefaultZone(), start, onBack, IdentityModifier.INSTANCE, true, Composer.of(currentComposer), 0,
        )
    }
}
