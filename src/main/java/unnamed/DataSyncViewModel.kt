package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.time.Clock
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The activity's start (MainActivity's first view model): the first screen ([navigationStart], decided once by
 * TimedFlowRunner from the first-launch check, the active source and the entitlement), whether an import runs
 * ([pendingImport]), whether playback must wait ([blocking]), and the import gate's questions
 * (StartupRouteResolver). Every dependency is asked for when it is first used.
 */
class DataSyncViewModel(
    firstLaunch: LazyService<*>,
    subscriptions: LazyService<*>,
    sources: LazyService<*>,
    imports: LazyService<*>,
    clock: Clock,
    dispatcher: CoroutineDispatcher,
) : ViewModel() {
    private val repository: SyncRepository by lazy { sources.get() as SyncRepository }
    private val batch: BatchSource by lazy { imports.get() as BatchSource }

    /** The active source opened (StartupRouteResolver's load); null without one or when its key is lost. */
    val remoteSource = ActiveSourceLoader { repository }

    /** Whether the active source is the demo source (CommonUtils3.isValidSource), as the import gate last read it. */
    val loadingFlow = MutableStateFlow(false)

    /** The entitlement as the subscription manager holds it. */
    val localSource: StateFlow<Entitlement> by lazy { (subscriptions.get() as SubscriptionManager).state }

    /** The subscription manager, whose resolved entitlement the routing decides on. */
    val profileSource = subscriptions

    /** Home's payload: the active source opened. */
    val homeLookup = StreamIdLookup { continuation -> call(continuation) { remoteSource.openActive() } }

    /** Whether the start found a source for Home: null until decided. */
    val homeReady = MutableStateFlow<Boolean?>(null)

    /** Whether an import runs now. */
    @JvmField
    val pendingImport: StateFlow<Boolean> = MutableStateFlow(false).also { state ->
        viewModelScope.launch(dispatcher) { batch.tracker.latest.map { it is ImportStarted }.collect { state.value = it } }
    }

    /** Playback waits while an import runs or when the start found no source for Home. */
    val blocking: StateFlow<Boolean> = combine(pendingImport, homeReady) { importing, ready -> importing || ready == false }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /** Whether the import gate was applied (markApplied; DispatchTask kind 16 sets it the same way). */
    @JvmField
    var started = false

    /** The first screen and what to reopen there; null until decided. */
    @JvmField
    val navigationStart: StateFlow<NavigationStart?> = MutableStateFlow<NavigationStart?>(null).also { state ->
        val primary = StreamIdLookup { continuation -> call(continuation) { (firstLaunch.get() as FirstLaunchController).resolveStartup() } }
        val fallback = StreamIdLookup { continuation -> call(continuation) { batch.loadStatus().takeIf { it.canResume } } }
        val recovery = StreamIdLookup { continuation -> call(continuation) { resumeActiveImport() } }
        val scope = viewModelScope
        scope.launch(dispatcher) {
            state.value = suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                TimedFlowRunner(scope, null, primary, fallback, recovery, this@DataSyncViewModel, clock).invoke(scope, continuation)
            } as NavigationStart
        }
    }

    fun markApplied() {
        started = true
    }

    /** Whether Home is gated once an import has ended (the entitlement does not let the user through). */
    suspend fun shouldGateAfterImport(): Any = StartupRouteResolver(this).resolveFlag()

    /** Where the user goes once an import has ended: Home, or the licence gate. */
    suspend fun resolvePostImportDestination(): Any = StartupRouteResolver(this).resolveRoute()

    /** Runs the interrupted change's import of the active source again in the background (FirstLaunchController's step). */
    private suspend fun resumeActiveImport(): FirstImportRun? {
        val opened = remoteSource.openActive() ?: return null
        return batch.recoverActive(BatchSource.sourceKey(opened.source), opened.source is FailureValue)
    }

    companion object {
        /** The start's routing (TimedFlowRunner's). */
        @JvmField
        val routing = StartupPolicy()

        /** The import gate's routing (StartupRouteResolver's): the same rule. */
        @JvmField
        val defaultPolicy = routing

        /** Runs [block] as a suspend function called in compiled form, with [continuation]. */
        @Suppress("UNCHECKED_CAST")
        internal fun call(continuation: Continuation<*>, block: suspend () -> Any?): Any? =
            block.startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)
    }
}

/** The active source opened with the install's key. */
class ActiveSourceLoader(private val repository: () -> SyncRepository) {
    suspend fun openActive(): OpenedSource? = try {
        repository().getItemById()
    } catch (e: RecoveryException) {
        null
    }

    suspend fun load(): LabeledText? = openActive()?.source
}

/**
 * The licence gate of the start and of the end of an import. A paid app or a running trial goes Home; otherwise the
 * user is sent to start the trial while this TV has none registered and its source is its own (the demo source does
 * not take the TV's one trial), and to the unlock screen in every other case.
 */
class StartupPolicy {
    fun resolveRoute(entitlement: Entitlement, source: LabeledText?): OnboardingStep = when {
        entitlement.isUnlocked() -> OnboardingStep.HOME
        entitlement is TrialUnregistered && !CommonUtils3.isValidSource(source) -> OnboardingStep.TRIAL_START
        else -> OnboardingStep.UNLOCK
    }

    /** Whether the gate holds the user back from Home. */
    fun resolveFlag(entitlement: Entitlement, source: LabeledText?): Boolean = resolveRoute(entitlement, source) != OnboardingStep.HOME

    /** The step for Home's payload, on the entitlement once the subscription manager has read it (compiled form). */
    fun resolveStep(profile: SubscriptionManager, payload: OpenedSource?, continuation: Continuation<*>): Any? =
        DataSyncViewModel.call(continuation) { resolveRoute(profile.getCurrentStatus(), payload?.source) }

    /**
     * What the start reopens for an import of the active source that stopped before its live list was complete: the
     * Importing screen, unless the import was a change's (that one is resumed in the background instead). Compiled form.
     */
    @Suppress("UNUSED_PARAMETER")
    fun estimate(report: ImportStatus?, now: Long, launch: CoroutineScope, continuation: Continuation<*>): Any? =
        if (report == null || report.recovering) null else ReopenOption(report)
}

/** What the start reopens: the Importing screen for the active source's import, as [status] reads it. */
data class ReopenOption(@JvmField val status: ImportStatus)

/** The start's step when no entitlement decides it: Home needs a source, and without an entitlement it is gated. */
object StartupRouting {
    fun pickStep(state: StartupState?, defaults: RouteDefaults, payload: OpenedSource?): OnboardingStep = when (state) {
        StartupState.IMPORTING -> defaults.importing
        StartupState.HOME -> if (payload == null) defaults.welcome else defaults.home
        else -> defaults.welcome
    }
}

/** The steps of [StartupRouting]: Welcome, Importing, and Home gated behind the unlock screen. */
class RouteDefaults private constructor(val welcome: OnboardingStep, val importing: OnboardingStep, val home: OnboardingStep) {
    companion object {
        @JvmField
        val INSTANCE = RouteDefaults(OnboardingStep.WELCOME, OnboardingStep.IMPORTING, OnboardingStep.UNLOCK)
    }
}

/** Home's payload checks. */
object HomeFlags {
    /** Whether the start found a source to open Home on. */
    fun isReady(payload: OpenedSource?): Boolean = payload != null
}
