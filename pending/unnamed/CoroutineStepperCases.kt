/*
 * Suspend helpers that connect Android callbacks, flows and coordinator objects to coroutines.
 * Most helpers either forward to a single call or collect a flow into a collector object built
 * from their parameters. Channel producers push values with trySend, which never suspends. The
 * long-lived ones then suspend in awaitClose or awaitCancellation, so their cleanup runs when the
 * channel closes or the coroutine is cancelled. No state is shared between functions; any per-call
 * mutable state lives in Ref holders that are captured by the collector that updates them.
 */
package unnamed

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.util.Log
import android.view.accessibility.CaptioningManager
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.norverio.ingest.importer.RefreshWorker
import java.util.Arrays
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/*
 * CoroutineStepper.kt's suspend bodies that name classes with no file yet, split off from it with their lines kept
 * (the built file holds networkStateOf, the caption watcher, runCaptionWatcher, and the switch's catalogue refresh,
 * scheduleCatalogueRefreshOnSwitch): their owners are lost.
 */


/**
 * Send the current default-network state immediately, then keep the callback registered
 * until the channel closes. A failed registration is ignored; the producer still waits
 * for close.
 */
suspend fun watchDefaultNetwork(consumer: ProducerScope<NetworkAllowance>, manager: ConnectivityManager) {
    val callback = NetworkStateCallback(consumer, manager, 0)
    val activeNetwork: Network? = manager.activeNetwork
    // The current state is sent before the callback is registered, so the consumer gets a value
    // even if no callback ever fires. With no active network the capabilities are null, and
    // networkStateOf turns that into NetworkAllowance.NONE. trySend does not wait: if the channel
    // cannot take the value, the value is dropped.
    consumer.trySend(
        networkStateOf(manager, if (activeNetwork != null) manager.getNetworkCapabilities(activeNetwork) else null)
    )
    // A registration failure is swallowed, and the producer still reaches awaitClose. The flow
    // then stays open with only the initial state sent.
    try {
        manager.registerDefaultNetworkCallback(callback)
    } catch (_: Exception) {
    }
    // awaitClose runs the given task once the channel is closed or the producer is cancelled.
    consumer.awaitClose(UnregisterTask(manager, callback, 2))
}

/** Returns null when the offset write reports a failure. */
suspend fun updateEpgOffset(offset: Int, writer: EpgOffsetWriter): Unit? {
    val result = writer.write(offset)
    // Any result other than OffsetWriteFailed counts as success. The Unit? return lets the caller
    // tell success (Unit) from failure (null).
    if (result != OffsetWriteFailed) {
        return Unit
    }
    reportFailure("Failed to write manual EPG offset for active source")
    return null
}

suspend fun applyWorkspaceChange(workspace: Workspace, change: WorkspaceChange) {
    applyChange(workspace, change)
}


suspend fun sendCombined(consumer: ProducerScope<Any?>, source: CombinedFlow) {
    source.sendTo(consumer)
}

suspend fun collectInto(flow: Flow<Any?>, collector: TargetCollector) {
    flow.collect(collector)
}

suspend fun processBatch(scope: BatchScope, items: List<Any?>) {
    val processor = BatchDefaults.processor
    processor.process(items, scope)
}

suspend fun runCoordinatedRefresh(coordinator: RefreshCoordinator, watcher: RefreshWatcher): Any? {
    return runInScope(RefreshBlock(watcher, coordinator, null))
}

suspend fun handleRefreshEvent(event: RefreshEvent, coordinator: RefreshCoordinator) {
    coordinator.handle(event)
}

/** Suspends until cancelled; releases the request unless it already completed. */
suspend fun holdRequestUntilCancelled(completed: AtomicBoolean, request: PendingRequest): Nothing {
    // awaitCancellation never returns normally, so the finally block runs only on cancellation.
    // The flag keeps a request that already finished from being released.
    try {
        awaitCancellation()
    } finally {
        if (!completed.get()) {
            request.release()
        }
    }
}

suspend fun notifyToggle(callback: (Boolean, Boolean) -> Any?, enabled: Boolean, state: ValueHolder) {
    // The cast throws if state.value is null or not a Boolean.
    val value = state.value as Boolean
    callback(value, enabled)
}

suspend fun collectImportStatus(collector: FlowCollector<Any?>, dashboard: ImportDashboard) {
    // The flags and object refs hold mutable state shared with StatusCollector, which keeps it
    // across emissions of the combined flow. validation starts out as VALIDATED.
    val flag1 = Ref.BooleanRef()
    val flag2 = Ref.BooleanRef()
    val flag3 = Ref.BooleanRef()
    val flag4 = Ref.BooleanRef()
    val flag5 = Ref.BooleanRef()
    val flag6 = Ref.BooleanRef()
    val flag7 = Ref.BooleanRef()
    val flag8 = Ref.BooleanRef()
    val flag9 = Ref.BooleanRef()
    val validation = Ref.ObjectRef<Any?>()
    validation.element = ValidationStatus.VALIDATED
    val value2 = Ref.ObjectRef<Any?>()
    val flag10 = Ref.BooleanRef()
    val flag11 = Ref.BooleanRef()
    val value3 = Ref.ObjectRef<Any?>()
    val flag12 = Ref.BooleanRef()
    val repository = dashboard.repository
    val preferences = dashboard.preferences
    val state = repository.state()
    val sourcesFlow = wrapFlow(wrapFlow(ProjectedFlow(state, 4)))
    val mapped1 = MappedFlow(sourcesFlow, 5)
    val progressFlow = wrapFlow(dashboard.progress.updates)
    val mapped2 = MappedFlow(progressFlow, 6)
    val primaryFlow = wrapFlow(preferences.primaryFlow)
    val mapped3 = MappedFlow(primaryFlow, 7)
    val secondaryFlow = wrapFlow(preferences.secondaryFlow)
    val mapped4 = MappedFlow(secondaryFlow, 8)
    val extraFlow = wrapFlow(preferences.extraFlow)
    val mapped5 = MappedFlow(extraFlow, 9)
    val healthFlow = wrapFlow(dashboard.health.updates)
    val mapped6 = MappedFlow(healthFlow, 10)
    val scheduleFlow = dashboard.schedule.flow()
    val mapped7 = MappedFlow(scheduleFlow, 4)
    val fallback = FallbackHandler(3, null, 1)
    // Only the schedule branch goes through DerivedFlow with a FallbackHandler before it is
    // mapped. The other six sources are mapped straight from their wrapped flows.
    val guardedFlow = wrapFlow(wrapFlow(DerivedFlow(mapped7, fallback, 1)))
    val combined = combineFlows(mapped1, mapped2, mapped3, mapped4, mapped5, mapped6, MappedFlow(guardedFlow, 11))
    val statusCollector = StatusCollector(
        flag1, validation, flag2, value2, flag12, flag10, dashboard, flag11, flag3, flag4, flag6, flag8, flag7,
        flag9, flag5, value3, collector
    )
    // This suspends until the combined flow completes or the coroutine is cancelled.
    combined.collect(statusCollector)
}

suspend fun loadDetails(scope: CoroutineScope, model: DetailsModel) {
    // A null result from load is replaced by a LoadedDetails with all fields null, so loadState
    // and ApplyTask always get a non-null details.
    val details = model.load(LoadTask(model, null, 3)) ?: LoadedDetails(null, null, null)
    // loadState is assigned before launchTask is called.
    model.loadState = LoadState(Loaded, 0, details.label)
    launchTask(scope, model.context, ApplyTask(2, null, model, details))
}

suspend fun scheduleStartup(scheduler: StartupScheduler, task: StartupTask) {
    try {
        scheduler.schedule()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Log.w("StartUp", "schedule failed: " + e.javaClass.simpleName)
    }
    task.run()
}

/** Suspends until cancelled; cancels the call unless it already completed. */
suspend fun holdCallUntilCancelled(completed: AtomicBoolean, call: PendingCall): Nothing {
    try {
        awaitCancellation()
    } finally {
        // The call is cancelled only if the completed flag is still false when cancellation
        // arrives.
        if (!completed.get()) {
            call.cancel()
        }
    }
}

suspend fun findByName(name: String, provider: RepositoryProvider): Any? {
    // The cast throws if the provider returns anything other than a ChannelRepository.
    val repository = provider.get() as ChannelRepository
    val names = listOf(name)
    // The lookup runs on the repository's ioContext with a single-name list. Only the first entry
    // of the matches is returned.
    val matches = withContext(repository.ioContext, LookupTask(0, null, names, repository))
    return firstEntry(matches)
}

suspend fun emitRoute(collector: FlowCollector<RouteArgs>, target: String) {
    collector.emit(RouteArgs(null, target, null, null, null))
}

suspend fun forwardShared(source: SharedSource, target: SelectionTarget) {
    source.collect(RelayCollector(target, 8))
}

suspend fun reportNetworkTimeout(consumer: ProducerScope<Any?>) {
    // If the coroutine is cancelled during the 1000 ms delay, delay throws and neither the log nor
    // the send happens.
    delay(1000L)
    WorkLog.get().debug(
        NETWORK_CONSTRAINT_TAG,
        "NetworkRequestConstraintController didn't receive neither onCapabilitiesChanged/onLost callback, sending `ConstraintsNotMet` after 1000 ms"
    )
    consumer.trySend(UnmetConstraints(7))
}

suspend fun invokeWith(block: suspend (PendingEvent) -> Any?, event: PendingEvent): Any? {
    return block(event)
}

suspend fun forwardState(state: ObservableState, target: ProgressTarget) {
    state.collect(RelayCollector(target, 10))
}

suspend fun observeCatalogueChanges(collector: FlowCollector<Any?>, repo: CatalogueRepository) {
    val initial = Ref.BooleanRef()
    // This starts true and is shared with ChangeCollector, which receives every change emission.
    initial.element = true
    // Arrays.copyOf makes an array of exactly 11 elements. A shorter watchedTables is padded with
    // nulls, and a longer one is cut off after its eleventh table.
    val changes = repo.database.changeTracker().observe(*Arrays.copyOf(CatalogueRepository.watchedTables, 11))
    val handler = ChangeCollector(initial, collector, repo, 5)
    changes.collect(handler)
}

suspend fun submitSync(coordinator: SyncCoordinator, request: SyncRequest) {
    coordinator.submit(request)
}

suspend fun runStep(runner: TaskRunner, input: RunnerInput): Any? {
    return runner.runBlock(RunnerStep(runner, input, 27))
}

suspend fun applySettingsEdit(edit: SettingsEdit, store: SettingsStore): Any? {
    return store.update(edit)
}

suspend fun readSettings(store: SettingsStore) {
    val entries = store.readAll()
}

suspend fun watchOwnerState(owner: StateOwner, seen: Ref.BooleanRef) {
    owner.holder.state.collect(StateCollector(seen, owner, 8))
}

suspend fun collectClockEvents(collector: FlowCollector<Any?>, clock: PlaybackClock) {
    val position = Ref.LongRef()
    // If pendingCount is nonzero, no snapshot is taken. ClockCollector then receives position -1
    // and timestamp 0.
    position.element = -1L
    val timestamp = Ref.LongRef()
    // Snapshot position and timestamp only when nothing is pending.
    synchronized(clock.lock) {
        if (clock.pendingCount == 0) {
            position.element = clock.position.get()
            timestamp.element = clock.timestamp
        }
    }
    // The cast throws if the host's source is not an EventSource.
    val events = (clock.host.source as EventSource).events()
    events.collect(ClockCollector(clock, position, timestamp, collector, 2))
}

suspend fun shareWhileSubscribed(state: MutableObservableState, target: SharingTarget) {
    // The policy's commands are derived from the state's subscriber count flow, and SharingAction
    // handles each one.
    val commands = wrapFlow(SubscriptionPolicy(5000L).command(state.subscriberCount()))
    collectWith(commands, SharingAction(2, null, target))
}
