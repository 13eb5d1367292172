package unnamed

import android.app.Activity
import android.os.Looper
import android.view.KeyEvent
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

// The Robolectric tests' shared steps: start, wait for what a screen shows, click, and end.

/** The Compose root of a ComposeView. */
fun composeRoot(view: ComposeView): ViewRootForTest = view.getChildAt(0) as ViewRootForTest

/** The Compose root of the activity's content (MainActivity's ComposeView). */
fun composeRoot(activity: Activity): ViewRootForTest =
    composeRoot(activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView)

/**
 * The nodes shown, after a layout: Robolectric draws no frame, and Compose measures (and builds a lazy list's
 * items) when it draws, so the view is laid out as Compose's test rule does.
 */
fun nodes(root: ViewRootForTest): List<SemanticsNode> {
    root.measureAndLayoutForTest()
    return root.semanticsOwner.getAllSemanticsNodes(false, true)
}

fun nodes(activity: Activity): List<SemanticsNode> = nodes(composeRoot(activity))

fun tag(node: SemanticsNode): String? = node.config.getOrNull(SemanticsProperties.TestTag)

fun text(node: SemanticsNode): String = node.config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString { it.text }

fun texts(nodes: List<SemanticsNode>): List<String> =
    nodes.flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }

fun texts(activity: Activity): List<String> = texts(nodes(activity))

/** Clicks the node, or the nearest of its parents that takes a click, and runs what the click posts. */
fun click(node: SemanticsNode) {
    var clickable: SemanticsNode? = node
    while (clickable != null && clickable.config.getOrNull(SemanticsActions.OnClick) == null) clickable = clickable.parent
    clickable!!.config[SemanticsActions.OnClick].action!!.invoke()
    shadowOf(Looper.getMainLooper()).idle()
}

/**
 * Runs the main looper until [done], failing with [what] after [ms]. With [tick] the looper's clock moves on by it
 * each round (so that the navigation's transitions end); with [root] the view is laid out each round.
 */
fun awaitUntil(what: () -> String, ms: Long = 20_000L, tick: Duration? = null, root: ViewRootForTest? = null,
               done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + ms
    while (System.currentTimeMillis() < deadline) {
        if (tick == null) shadowOf(Looper.getMainLooper()).idle() else shadowOf(Looper.getMainLooper()).idleFor(tick)
        root?.measureAndLayoutForTest()
        if (done()) return
        Thread.sleep(50)
    }
    throw AssertionError(what())
}

/** Ends a started activity (pause, stop, destroy) and runs what that posts. */
fun finish(started: ActivityController<*>?) {
    started?.pause()?.stop()?.destroy()
    shadowOf(Looper.getMainLooper()).idle()
}

/** Test code alone: the graph's subscription manager over a billing that answers a lifetime purchase. */
fun payForTest(graph: AppGraphImpl): SubscriptionManager {
    val paid = object : BillingGateway {
        override val listeners: MutableList<() -> Unit> = mutableListOf()
        override suspend fun fetchPurchaseState(): PurchaseQuery = PurchasesLoaded(setOf(SubscriptionPeriod.LIFETIME))
    }
    val manager = SubscriptionManager(paid, graph.subscriptionStore.get() as SubscriptionFetcher,
        graph.trialVerifier.get() as TrialVerifier, java.time.Clock.systemUTC(), Dispatchers.IO)
    val kept = Source::class.java.getDeclaredField("value").apply { isAccessible = true }.get(graph.subscriptionManager)
    kept.javaClass.getDeclaredField("_value").apply { isAccessible = true }.set(kept, manager)
    runBlocking { manager.getCurrentStatus() }
    return manager
}

/** What a failed wait shows: each node's text and tag. */
fun shown(activity: Activity): List<String> = nodes(activity).map { text(it) + "/" + tag(it) }

/** The test tags of the focused node and of its parents. */
fun focusedTags(activity: Activity): List<String?> = nodes(activity).filter { it.config.getOrNull(SemanticsProperties.Focused) == true }
    .flatMap { node -> generateSequence(node) { it.parent }.map { tag(it) } }

/** Home opens on its tiles: once a tile holds the focus, Up moves it onto the chosen tab (where the menu key opens the settings). */
fun upToHomeTabs(activity: Activity) {
    val root = composeRoot(activity)
    awaitUntil({ "Home opens on a tile: ${focusedTags(activity)}" }, root = root) { focusedTags(activity).any { it?.startsWith("home.tile.") == true } }
    for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) activity.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_DPAD_UP))
    awaitUntil({ "Up moves onto the tabs: ${focusedTags(activity)}" }, root = root) { focusedTags(activity).any { it?.startsWith("railTopBar.tab.") == true } }
}

/**
 * The shell's navigation host as the activity's content, started at the unlock gate, with the graph's import gate,
 * the phone's pairing over [lifecycle] and, when given [readiness], the TV side of the phone's commands.
 */
fun shellHost(activity: ComponentActivity, graph: AppGraphImpl, readiness: TvReadinessGate? = null,
              lifecycle: RepositoryInput = graph.pairingLifecycle.get() as RepositoryInput): Pair<NavHostController, ComposeView> {
    val start: Any = ViewModelComponent(graph, SavedStateHandle()).viewModel("unnamed.DataSyncViewModel")
    val gate = ImportGateParams(null, true, null, true, false,
        ApiService(1, start, DataSyncViewModel::class.java, "shouldGateAfterImport",
            "shouldGateAfterImport(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 22),
        ApiService(1, start, DataSyncViewModel::class.java, "resolvePostImportDestination",
            "resolvePostImportDestination(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 23),
        emptyList<Any>(), false, false, false, null)
    val pairing = PairingParams(lifecycle, readiness, "", false, null, null, null, null, 0)
    val shell = ShellActions(null, null, null, null, null, null, null, null, 0)
    val overlay = DisplayCallback(0, true, SuspendFunction2 { _, _ -> Unit })
    var nav: NavHostController? = null
    val view = ComposeView(activity)
    view.setContent {
        nav = rememberNavController()
        AppNavHost.PopupDialogContent(OnboardingStep.UNLOCK, { activity.finish() }, nav, null, gate, pairing, shell, null,
            overlay, currentComposer, 0)
    }
    activity.setContentView(view)
    shadowOf(Looper.getMainLooper()).idle()
    return nav!! to view
}

/** Imports [source] through the graph's batch source and waits for the import to end. */
fun importSource(graph: AppGraphImpl, source: LabeledText) {
    val batch = graph.batchSource.get() as BatchSource
    BatchSource.startImport(batch, source, ConnectTask(batch, source, null))
    runBlocking { batch.lastJob!!.join() }
}
