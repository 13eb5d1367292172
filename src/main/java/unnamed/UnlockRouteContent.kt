package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.toRoute
import java.time.Clock

/**
 * The unlock route's content (UnlockRoute; the graph's destination for it was lost): the sideload unlock screen
 * (SideloadUnlockScreens.TrialScreen) over the subscription manager's entitlement. Its primary action is the
 * manager's trial start again (retryTrialStart); back goes to [onBack]. No first-commit line gives the QR card's
 * text (the phone's licence page address), so the card stays empty. Once the entitlement turns active while it shows
 * (unlocked or entitled, where it was not when the screen opened) it runs the unlock's done step, LoadJob kind 5.
 */
class UnlockRouteContent(
    @JvmField val subscriptions: SubscriptionManager,
    @JvmField val onBack: Supplier2<*>,
    @JvmField val navController: NavController? = null,
) : ChannelSource {
    override fun invoke(scope: Any?, entry: Any?, composer: Any?, changed: Any?): Any? {
        compose(Composer.of(composer)) { Content(entry as? NavBackStackEntry) }
        return Unit
    }

    @Composable
    private fun Content(entry: NavBackStackEntry?) {
        val entitlement by subscriptions.state.collectAsState()
        val access = entitlement.isUnlocked() to entitlement.isEntitled()
        val opened = remember { access }
        LaunchedEffect(access) {
            if (access != opened && access.first && navController != null && entry != null) {
                LoadJob(navController, entry.toRoute<UnlockRoute>(), 5).invoke()
            }
        }
        val primary = remember { Supplier2 { subscriptions.retryTrialStart() } }
        SideloadUnlockScreens.TrialScreen(
            uiState(entitlement), isExpired(entitlement), Clock.systemDefaultZone(), primary, onBack, onBack,
            IdentityModifier.INSTANCE, true, SideloadQrKey(null), Composer.of(currentComposer), 0,
        )
    }

    companion object {
        /**
         * What the screen reads of an entitlement: the trial's days while it runs (the last days as grace), no trial
         * status while it is not known yet or no trial may run (ended), otherwise the unlock saved on this TV.
         */
        @JvmStatic
        fun uiState(entitlement: Entitlement): SideloadUnlockUiState = when (entitlement) {
            is ActiveEntitlement -> SideloadUnlockUiState(TrialActive(entitlement.daysLeft), false, false)
            is ExpiringEntitlement -> SideloadUnlockUiState(TrialGrace(entitlement.daysLeft), false, false)
            Initializing, TrialUnregistered -> SideloadUnlockUiState(TrialStatusIdle, true, false)
            EntitlementLocked -> SideloadUnlockUiState(TrialStatusIdle, true, true)
            else -> SideloadUnlockUiState(TrialStatusIdle, false, false)
        }

        /** The screen's expired form (its ended or expired title, no back action in the header). */
        @JvmStatic
        fun isExpired(entitlement: Entitlement): Boolean = entitlement === ExpiredEntitlement || entitlement === EntitlementLocked
    }
}
