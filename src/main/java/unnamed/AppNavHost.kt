package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.currentStateAsState
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.norverio.NorveRioApplication
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The shell's navigation host (MainScreenContent3 calls it; its body was lost): the start step picks the start
 * destination (Welcome and Importing are the onboarding graph, which opens on Importing while an import runs; Home,
 * the unlock gate and the trial start their own routes), the graph is ServiceModuleBinder's, and the shell's body
 * ([overlay]) is drawn above it; while it shows, the TV answers the phone's commands ([answerPhone]).
 */
object AppNavHost {
    /** The start destination of a start step. */
    @JvmStatic
    fun startDestination(step: OnboardingStep): Any = when (step) {
        OnboardingStep.HOME -> HomeRoute.INSTANCE
        OnboardingStep.UNLOCK -> UnlockRoute(true)
        OnboardingStep.TRIAL_START -> TrialStartRoute.INSTANCE
        else -> OnboardingGraph.INSTANCE
    }

    @JvmStatic
    fun PopupDialogContent(
        start: OnboardingStep, onFinish: Function0<*>, navController: NavHostController?, modifier: Combinable?,
        gate: ImportGateParams, pairing: PairingParams, shell: ShellActions, unused: Any?, overlay: DisplayCallback,
        composer: Any?, changed: Int,
    ) {
        compose(Composer.of(composer)) {
            val nav = navController ?: rememberNavController()
            val owner = LocalLifecycleOwner.current
            val app = LocalContext.current.applicationContext as NorveRioApplication
            val subscriptions = (app.component.provide() as AppGraphImpl).subscriptionManager.get() as SubscriptionManager
            val selection = remember { mutableStateOf<Any?>(null) } as MutableState<Any?>
            val back = remember(onFinish) { Supplier2 { onFinish.invoke(); Unit } }
            // Adding a source: the Welcome route, where a phone pairs or the TV's own source form opens ("set up on the TV").
            val importAction = remember(nav) { Supplier2 { nav.navigate(WelcomeRoute.INSTANCE); Unit } }
            val graph = remember(nav, start, gate, pairing, shell) {
                val builder = RouteGraphBuilder(nav.navigatorProvider, startDestination(start), null, emptyMap<Any, Any>())
                ServiceModuleBinder(pairing, gate, back, importAction, start, owner, selection, nav, subscriptions, shell).invoke(builder)
                builder.build()
            }
            // The TV side of the phone's commands: the shell hands it the readiness gate (PairingParams.readiness).
            val readiness = pairing.readiness as? TvReadinessGate
            if (readiness != null) {
                val player = RouteKeys.KEY_BYTE_27.local.current as PlayerHolder
                LaunchedEffect(readiness, nav) { answerPhone(readiness, app.component.provide() as AppGraphImpl, nav, player) }
            }
            Box(modifier ?: Modifier) {
                NavHost(nav, graph)
                // The licence gate while the app runs (SubscriptionStateCoroutine 0).
                GateNavigation(nav, subscriptions, (app.component.provide() as AppGraphImpl).zapController.get() as ZapController)
                // The manage route's session handling (SuspendTask2 1): once the entitlement turns active while the route
                // shows over the unlock screen, the pairing is released and the app goes on to Home.
                val entitlement = subscriptions.state.collectAsState()
                val lifecycleState = owner.lifecycle.currentStateAsState()
                LaunchedEffect(entitlement.value, lifecycleState.value) {
                    SuspendTask2(nav, pairing.lifecycle, pairing.zap, entitlement, lifecycleState, null, 1.toByte()).invoke(this, null)
                }
                overlay.invoke(currentComposer, 0)
            }
        }
    }
}

/**
 * Home's channel action (MainScreenContent2 kind 0 hands it to the Home content; the shell built it in the lost body
 * of [AppNavHost.PopupDialogContent]): the chosen channel opens the watching screen in the chosen tab's list, ranked
 * at the tab's time (its category's time, else the list's own, as the Home page times its channels); the watching
 * screen's view model tunes it on the zap controller.
 */
class WatchChannelAction(@JvmField val navController: NavController) : SuspendFunction3<Any?, Any?, Any?, Any?> {
    override fun invoke(tab: Any?, channel: Any?, continuation: Any?): Any? {
        val entry = tab as ChannelEntry
        val time = entry.config?.timeOverride ?: entry.fallbackTime
        navController.navigate(WatchingRoute((channel as HomeChannel).key, entry.channelList.key(), time))
        return UnitValue.INSTANCE
    }
}

/**
 * The TV side of the phone's commands (the shell's, in the lost body of [AppNavHost.PopupDialogContent]): while it
 * runs, the multi-view gateway's TV-ready flag is set, and each call through the readiness gate is taken, answered
 * ready and carried out by a [PlaybackSessionCoroutine] on the shell's navigation, the graph's zap (what plays gives
 * way; the multi-view start releases its player; a channel's link, found among the active source's channels, plays
 * there) and multi-view engine. A session lasts until the next call or until
 * the shell leaves.
 */
suspend fun answerPhone(gate: TvReadinessGate, graph: AppGraphImpl, nav: NavHostController, player: PlayerHolder) = coroutineScope {
    val flag = graph.tvReadyFlag.get() as FlagHolder
    val zap = graph.zapController.get() as ZapController
    val multiView = graph.taskHandle.get() as ActiveSession
    val connectivity = ConnectivityMonitor(graph.networkStateMonitor.get() as NetworkStateMonitor)
    val channels = graph.channelRepository.get() as ChannelRepository
    // A link is the key of a channel of the active source: found, it plays in its category's list on the zap.
    val findLink: (Any?, (LinkTarget) -> Unit) -> Unit = { url, reply ->
        launch(Dispatchers.IO) {
            channels.loadChannels(listOf(url as String)).firstOrNull()
                ?.let { reply(LinkTarget(SearchRequest(it.countryCode, it.categoryName), it)) }
        }
    }
    val playLink: (Any?, Any?, Any?) -> Unit = { _, list, channel ->
        zap.tune(list as ChannelList, System.currentTimeMillis(), channel as ChannelInfo2)
    }
    val counter = SessionCounter()
    var last: Job? = null
    flag.value = true
    try {
        gate.eventStream.collect {
            val call = gate.call
            gate.readyState.value = call != null
            if (call != null) {
                last?.cancel()
                last = launch {
                    PlaybackSessionCoroutine(call.session, call.command, player, AudioSessionHandle { zap.stopPlayback() },
                        multiView, nav, gate.remote, connectivity, findLink, Supplier2 { zap.stopPlayback(true, true, false) }, counter,
                        playLink).invoke(this)
                }
            }
        }
    } finally {
        flag.value = false
    }
}
