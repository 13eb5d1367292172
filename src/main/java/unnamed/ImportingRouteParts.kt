package unnamed

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavGraph
import app.norverio.NorveRioApplication
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/*
 * The Importing route's lost pieces (ScreenContentLambda kind 0's calls), written from what its content captures and
 * calls: the route's view models, its phone-server tab, the step after an import, going on, and leaving.
 */

/** Runs [body] on the runtime composer that [composer] wraps and gives its value. */
@Suppress("UNCHECKED_CAST")
internal fun <T> composeValue(composer: Composer, body: @Composable () -> T): T {
    val value = (body as Function2<androidx.compose.runtime.Composer, Int, T>).invoke(composer.real, 0)
    composer.sync()
    return value
}

/**
 * Hilt's view-model factory of a composable's owner (createHiltViewModelFactory): the app's graph builds the view
 * models it knows ([GraphViewModelFactory], over the owner's default factory), and lifecycle's viewModel() looks them up.
 */
object FactoryResolver {
    /** The graph's view-model factory over [delegate]; the graph is the application's singleton component. */
    @JvmStatic
    fun resolve(delegate: ViewModelProvider.Factory, composer: Composer): ViewModelProvider.Factory {
        val context = composer.consume(LocalContext) as Context
        val app = context.applicationContext as NorveRioApplication
        return GraphViewModelFactory(delegate, app.component.provide() as AppGraphImpl)
    }

    /** [owner]'s view model of [modelClass], built by [factory] with [extras] when the owner has none yet. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun viewModel(
        modelClass: KClass<*>, owner: ViewModelStoreOwner, factory: ViewModelProvider.Factory, extras: CreationExtras,
        composer: Composer,
    ): ViewModel = composeValue(composer) {
        viewModel(modelClass as KClass<ViewModel>, owner, null, factory, extras)
    }

    /**
     * The add-source form's view model of [entry]'s graph (the onboarding graph's, so that its routes share the import
     * they follow); of the entry itself when it has no graph on the back stack.
     */
    @JvmStatic
    fun playlistViewModel(nav: NavController, entry: NavBackStackEntry, composer: Composer): PlaylistViewModel =
        composeValue(composer) {
            val owner = remember(entry) {
                entry.destination.parent?.let { parent -> runCatching { nav.getBackStackEntry(parent.id) }.getOrNull() } ?: entry
            }
            val wrapper = Composer.of(currentComposer)
            viewModel(
                ReflectionHolder.helper.kotlinClass(PlaylistViewModel::class.java), owner,
                resolve(CommonUtils2.getPaintOrDefault(owner), wrapper), CommonUtils2.getStrokeOrDefault(owner), wrapper,
            ) as PlaylistViewModel
        }
}

/** The onboarding phase a route binds the phone server to: Welcome's pairing, or the manage form's. */
enum class WelcomeTab(@JvmField val mode: ServerMode) {
    WELCOME(ServerMode.PAIRING),
    MANAGE(ServerMode.MANAGE),
}

/** The routes' binding of the phone server (CoroutineUtils.bindTab). */
object PairingTabs {
    /**
     * When [entry] comes on screen and [isShown] says that its tab's screen is the one shown, the pairing lifecycle is
     * in the tab's phase and the phone server runs in the tab's mode (started when it runs in another or not at all). The manage route takes over a server that runs
     * for pairing as it is (switchToManageMode: same address and port, so a phone paired on Welcome keeps its page).
     */
    @JvmStatic
    fun bind(input: RepositoryInput, tab: WelcomeTab, entry: NavBackStackEntry, isShown: Supplier2<*>, composer: Composer) =
        compose(composer) {
            LaunchedEffect(entry) {
                val running = input.server.state.value as? ServerRunning
                if (isShown.invoke() == true) synchronized(input.lock) { input.phase = tab }
                if (isShown.invoke() == true && running?.mode != tab.mode) {
                    if (tab == WelcomeTab.MANAGE && running?.mode == ServerMode.PAIRING) {
                        input.server.switchToManageMode()
                    } else {
                        input.server.start(tab.mode)
                    }
                }
            }
        }
}

/**
 * Whether the onboarding's screen is the one shown: the app is started and the current entry is the Welcome or the
 * Importing route (TaskDispatcher4 kind 14 asks the same of the manage route).
 */
class OnboardingShown(private val owner: LifecycleOwner, private val nav: NavController) : Supplier2<Boolean> {
    override fun invoke(): Boolean {
        if (!owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return false
        val destination = nav.currentBackStackEntry?.destination ?: return false
        return destination.hasRoute(WelcomeRoute::class) || destination.hasRoute(ImportingRoute::class)
    }
}

/**
 * The step after an import, as a compiled suspend function (invoke takes the continuation): Home when the gate lets
 * the user through ([shouldGate], DataSyncViewModel.shouldGateAfterImport), else the gate's destination
 * ([resolveDestination], resolvePostImportDestination).
 */
class PostImportStep(private val shouldGate: Invokable, private val resolveDestination: Invokable) : Invokable {
    override fun invoke(continuation: Any?): Any? = DataSyncViewModel.call(continuation as Continuation<*>) { step() }

    suspend fun step(): OnboardingStep {
        val gated = suspendCoroutineUninterceptedOrReturn<Any?> { shouldGate.invoke(it) } as Boolean
        if (!gated) return OnboardingStep.HOME
        return suspendCoroutineUninterceptedOrReturn<Any?> { resolveDestination.invoke(it) } as OnboardingStep
    }
}

/**
 * Goes on from the onboarding (kind 6, the only one any file builds): in [scope], the keyboard is hidden, [step] says
 * where to (Home or the gate) and that destination takes the onboarding graph's place.
 */
class ScopedLaunch(
    private val scope: CoroutineScope,
    private val step: Invokable,
    private val nav: NavController,
    private val keyboard: SoftwareKeyboardController?,
    @JvmField val kind: Byte,
) : Supplier2<Job> {
    override fun invoke(): Job = scope.launch {
        keyboard?.hide()
        val next = suspendCoroutineUninterceptedOrReturn<Any?> { step.invoke(it) } as OnboardingStep
        nav.navigate(AppNavHost.startDestination(next)) {
            popUpTo(OnboardingGraph.INSTANCE) { inclusive = true }
        }
    }
}

/**
 * Leaves the Importing screen (its back key and cancel; kind 1, the only one any file builds): the import is cancelled
 * (PlaylistViewModel.cancelAndRestart, whose SuspendTask kind 9 readies the form again); once it is, a cancelled change
 * goes on with the source kept before it ([goOn]), and a cancelled first import goes back to the screen it came from, or
 * to Welcome when it was the first screen. The first commit's class is pending DeferredAction kind 1 (the same captures
 * in the same order), which hands cancelAndRestart a PlaylistLoader over all captures but the view model; that callback
 * has no file and no line tells what it does with the way kind 9 hands on (WELCOME, HOME, MANAGE, EXIT), so this one
 * reads the change flag itself and does not read the way. The route's other captures (its scope, the finish and
 * add-source actions, the gate's two steps) are kept as the content hands them over; what the lost body did with them
 * is not known.
 */
class ProcessAction(
    private val viewModel: PlaylistViewModel,
    private val nav: NavController,
    private val goOn: Supplier2<*>,
    @JvmField val scope: CoroutineScope,
    @JvmField val finish: Supplier2<*>,
    @JvmField val resolveDestination: Invokable,
    @JvmField val shouldGate: ApiService,
    @JvmField val addSource: Supplier2<*>,
    @JvmField val kind: Byte,
) : Supplier2<Unit> {
    override fun invoke() {
        val source = viewModel.repository
        val change = synchronized(source.lock) { source.sourceChanged }
        viewModel.cancelAndRestart(Invokable {
            val previous = nav.previousBackStackEntry
            when {
                change -> goOn.invoke()
                previous != null && previous.destination !is NavGraph -> nav.popBackStack()
                else -> nav.navigate(WelcomeRoute.INSTANCE) { popUpTo(ImportingRoute.INSTANCE) { inclusive = true } }
            }
        })
    }
}
