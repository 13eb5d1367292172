package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavHostController

/** No entitlement read yet, or no decision taken yet. */
private object GateUnknown

/**
 * The licence gate while the app runs: the caller of SubscriptionStateCoroutine 0 was lost with AppNavHost's body.
 * When the subscription manager's entitlement moves between unlocked and locked after the start (a trial that ends, a
 * subscription that lapses, a purchase), the shell raises its navigation request: a locked user goes to the unlock
 * screen as the entry gate (to the trial start while this TV has no trial registered, as the start's policy says), an
 * unlocked one leaves the gate's screens for Home. The first entitlement read is the start's, which the start
 * destination already follows; while onboarding (Welcome, Importing) shows, the import's own gate decides. When the
 * request is raised, and the player [player] that stops when a film's player is left, are this build's reading.
 */
@Composable
fun GateNavigation(nav: NavHostController, subscriptions: SubscriptionManager, player: ZapController) {
    val entitlement = subscriptions.state.collectAsState().value
    val decision: Any? = when {
        entitlement is Initializing -> GateUnknown
        entitlement.isUnlocked() -> null
        StartupPolicy().resolveRoute(entitlement, null) == OnboardingStep.TRIAL_START -> AccessAction.TRIAL_START
        else -> AccessAction.UNLOCK
    }
    val known = remember { mutableStateOf<Any?>(GateUnknown) }
    val pending = remember { mutableStateOf(false) }
    val action = remember { mutableStateOf<AccessAction?>(null) }
    val playerState = remember(player) { mutableStateOf<Any?>(player) }
    val lastEntryId = remember { mutableStateOf<String?>(null) }
    LaunchedEffect(decision) {
        val before = known.value
        if (decision === GateUnknown) return@LaunchedEffect
        known.value = decision
        if (before === GateUnknown || before == decision) return@LaunchedEffect
        if (nav.currentDestination?.hierarchy?.any { it.hasRoute(OnboardingGraph::class) } == true) return@LaunchedEffect
        action.value = decision as AccessAction?
        pending.value = true
    }
    LaunchedEffect(pending.value, action.value) {
        val request = SessionRequest(null, Supplier2 { Unit })
        SubscriptionStateCoroutine(pending, action.value, request, nav, playerState, lastEntryId, null).invoke(this, null)
    }
}
