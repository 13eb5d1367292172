/*
 * Runs one of several zero-argument actions on a bound receiver, chosen by the variant byte. The
 * actions are clock reads, factory calls, a check over monitored entries, teardown of playback,
 * database and connection-pool resources, status-driven link actions and caption-rule updates.
 * Each branch casts the receiver to the type it expects, so the variant and receiver given to the
 * constructor must match or the cast throws. Side-effect branches return UnitValue.INSTANCE, the
 * clock branches a boxed millisecond value, and case 1 a Boolean. Several playback branches repeat
 * one teardown order on ZapController: cancel the pending job, reset the stall watchdog, reset the
 * player, then stop the playback controller.
 */
package unnamed;

import kotlinx.coroutines.flow.StateFlow;

import android.util.Log;

import java.io.Closeable;
import java.net.Socket;
import java.time.Clock;
import java.util.Collection;
import java.util.Iterator;

// Bound function reference; the variant selects which member of the receiver is invoked.
public final class ScheduledTask extends AbstractFunction implements Supplier2 {
    public final byte variant;

    /**
     * The first six arguments pass unchanged to AbstractFunction; b is stored as variant and read
     * on every invoke call.
     */
    public ScheduledTask(int i, Object obj, Class cls, String str, String str2, int i2, byte b) {
        super(i, obj, cls, str, str2, i2);
        this.variant = b;
    }

    @Override
    public final Object invoke() {
        // Values 0 to 26 have their own case; any other value, negatives included, reaches the
        // caption-rules default branch.
        switch (this.variant) {
            case 0:
                ((ConstantSource) this.receiver).getClass();
                return ConstantResult.INSTANCE;
            case 1: {
                EntryMonitor entryMonitor = (EntryMonitor) this.receiver;
                entryMonitor.getClass();
                // Any exception from the supplier or from iterating ends the search and yields
                // FALSE, the same answer as an empty or all-inactive list.
                try {
                    Iterable entries = (Iterable) entryMonitor.entriesSupplier.invoke();
                    // An empty Collection is skipped without creating an iterator; an Iterable
                    // that is not a Collection is always iterated, and the first active entry
                    // returns TRUE.
                    if (!(entries instanceof Collection) || !((Collection) entries).isEmpty()) {
                        Iterator it = entries.iterator();
                        while (it.hasNext()) {
                            if (((MonitoredEntry) it.next()).isActive()) {
                                return Boolean.TRUE;
                            }
                        }
                    }
                } catch (Exception unused) {
                }
                return Boolean.FALSE;
            }
            case 2:
                return ((EntryMonitor) this.receiver).snapshot();
            case 3:
                return ((ResultFactory) this.receiver).create();
            case 4:
                return ((InstanceFactory) this.receiver).create();
            case 5: {
                ZapController playerHost = (ZapController) this.receiver;
                PlaybackPhase initialPhase = PlaybackPhase.INITIAL;
                // Pending work is cancelled and the watchdog reset before the player and
                // controller stop; the surface and audio focus are released afterwards.
                TaskHandle pendingJob = playerHost.pendingJob;
                if (pendingJob != null) {
                    pendingJob.cancel(null);
                }
                playerHost.stallWatchdog.reset();
                ZapController.resetPlayer(playerHost, 7);
                playerHost.playbackController.stop(null);
                playerHost.player.getClass();
                SurfaceBinding surfaceBinding = playerHost.surfaceBinding;
                if (surfaceBinding.current != null) {
                    surfaceBinding.detach();
                }
                surfaceBinding.current = null;
                playerHost.audioFocus.release();
                LineUpConfig lineUpConfig = (LineUpConfig) playerHost.playbackState.getValue();
                // The state is rewritten only if it is active, paused, buffering or outside
                // INITIAL phase; an already idle state is left untouched, so no new value is set.
                if (lineUpConfig.active || !RuntimeChecks.equal(lineUpConfig.phase, initialPhase) || lineUpConfig.paused || lineUpConfig.buffering) {
                    playerHost.setPlaybackState(LineUpConfig.copy(lineUpConfig, null, 0, 0, null, initialPhase, false, false, 0, false, 1823));
                }
                return UnitValue.INSTANCE;
            }
            case 6: {
                DatabaseHandle databaseHandle = (DatabaseHandle) this.receiver;
                // isInitialized keeps this branch from creating the client only to clear its pool.
                if (databaseHandle.client.isInitialized()) {
                    ConnectionPoolImpl connectionPool = (ConnectionPoolImpl) ((HttpClient) databaseHandle.client.getValue()).connectionPool.delegate;
                    Iterator it2 = connectionPool.connections.iterator();
                    while (it2.hasNext()) {
                        PooledConnection connection = (PooledConnection) it2.next();
                        Socket socket;
                        // The idle check, removal and noNewExchanges flag happen under the
                        // connection's lock so no call can attach between them; the socket is
                        // closed only after the lock is released.
                        synchronized (connection) {
                            // Only idle connections are retired and closed.
                            if (connection.calls.isEmpty()) {
                                it2.remove();
                                connection.noNewExchanges = true;
                                socket = connection.socket;
                            } else {
                                socket = null;
                            }
                        }
                        if (socket != null) {
                            ProxyLists.closeQuietly(socket);
                        }
                    }
                    // Cleanup tasks are cancelled only once the pool is empty; if a busy
                    // connection remained, they stay scheduled.
                    if (connectionPool.connections.isEmpty()) {
                        connectionPool.cleanupQueue.cancelAll();
                    }
                }
                return UnitValue.INSTANCE;
            }
            case 7:
                // Cases 7, 8, 11 and 18 all read the receiver Clock and box the milliseconds as a
                // Long.
                return ((Clock) this.receiver).millis();
            case 8:
                return ((Clock) this.receiver).millis();
            case 9: {
                RequestStateHolder requestStateHolder = (RequestStateHolder) this.receiver;
                // Ordinals 0 and 6 do nothing, 1 runs dismissAction, and 2 to 5 run the layout
                // helper's primary action if one is attached; any other ordinal goes to
                // WhenBranches.noMatch.
                switch (((LinkState) requestStateHolder.state.getValue()).status.ordinal()) {
                    case 0:
                    case 6:
                        break;
                    case 1:
                        requestStateHolder.dismissAction.invoke();
                        break;
                    case 2:
                    case 3:
                    case 4:
                    case 5: {
                        LayoutHelper layoutHelper = requestStateHolder.layoutHelper;
                        if (layoutHelper != null) {
                            layoutHelper.getPrimary().invoke();
                        }
                        break;
                    }
                    default:
                        WhenBranches.noMatch();
                        return null;
                }
                return UnitValue.INSTANCE;
            }
            case 10: {
                RequestStateHolder requestStateHolder = (RequestStateHolder) this.receiver;
                // Like case 9, except ordinal 1 runs watchAction, 2 to 5 the tertiary action, and
                // 6 the controller host's action when a host is present.
                switch (((LinkState) requestStateHolder.state.getValue()).status.ordinal()) {
                    case 0:
                        break;
                    case 1:
                        requestStateHolder.watchAction.invoke();
                        break;
                    case 2:
                    case 3:
                    case 4:
                    case 5: {
                        LayoutHelper layoutHelper = requestStateHolder.layoutHelper;
                        if (layoutHelper != null) {
                            layoutHelper.getTertiary().invoke();
                        }
                        break;
                    }
                    case 6: {
                        ControllerHost controllerHost = requestStateHolder.controllerHost;
                        if (controllerHost != null) {
                            ((ActionHandle) controllerHost.getAction()).perform();
                        }
                        break;
                    }
                    default:
                        WhenBranches.noMatch();
                        return null;
                }
                return UnitValue.INSTANCE;
            }
            case 11:
                return ((Clock) this.receiver).millis();
            case 12: {
                PublicGuideSync2 publicGuideSync = (PublicGuideSync2) this.receiver;
                // The counter rises before the lookup, so it also counts calls made when no
                // supplier is active.
                publicGuideSync.attemptCounter.incrementAndGet();
                Supplier2 supplier2 = (Supplier2) publicGuideSync.activeHolder.get();
                if (supplier2 != null) {
                    supplier2.invoke();
                }
                return UnitValue.INSTANCE;
            }
            case 13: {
                TmdbApiKey tmdbApiKey = ((PublicGuideSync2) this.receiver).retryPolicy;
                // Both pending fields are cleared inside one lock, so a reader holding the lock
                // never sees one cleared without the other.
                synchronized (tmdbApiKey.lock) {
                    tmdbApiKey.pendingValue = null;
                    tmdbApiKey.pendingTime = null;
                }
                return UnitValue.INSTANCE;
            }
            case 14: {
                Database database = (Database) this.receiver;
                // The coroutine scope is cancelled and observers are shut down before the
                // connection pool and then the open helper are closed. An unset coroutineScope or
                // connectionManager is reported through RuntimeChecks.uninitializedProperty.
                AppScope appScope = database.coroutineScope;
                if (appScope == null) {
                    RuntimeChecks.uninitializedProperty("coroutineScope");
                    throw null;
                }
                CoroutinesKt.cancel(appScope, null);
                database.shutdownObservers();
                ZapRequestHolder zapRequestHolder = database.connectionManager;
                if (zapRequestHolder == null) {
                    RuntimeChecks.uninitializedProperty("connectionManager");
                    throw null;
                }
                try {
                    ((ConnectionPoolHandle) zapRequestHolder.secondary).close();
                    Closeable openHelper = (OpenHelper) zapRequestHolder.primary;
                    if (openHelper != null) {
                        openHelper.close();
                    }
                } catch (Throwable e) {
                    // Any Throwable from closing, checked ones included, propagates unchanged
                    // through sneakyThrow.
                    throw sneakyThrow(e);
                }
                return UnitValue.INSTANCE;
            }
            case 15:
                return ((ResultFactory) this.receiver).create();
            case 16:
                ((VodRepository2) this.receiver).invalidateCache();
                return UnitValue.INSTANCE;
            case 17:
                return (SourceItem) ((ItemSource) this.receiver).get();
            case 18:
                return ((Clock) this.receiver).millis();
            case 19:
                ((ZapController) this.receiver).resumeAfterStop();
                return UnitValue.INSTANCE;
            case 20: {
                ZapController playerHost = (ZapController) this.receiver;
                StateFlow playbackState = playerHost.playbackState;
                // paused is sampled before pauseByViewer so the code can tell whether this call
                // caused the pause. For example, with paused false before, stoppedByViewer false
                // and paused true after, hasSurface becomes true.
                boolean z = ((LineUpConfig) playbackState.getValue()).paused;
                playerHost.pauseByViewer(playerHost.stoppedByViewer);
                if (!playerHost.stoppedByViewer && !z && ((LineUpConfig) playbackState.getValue()).paused) {
                    playerHost.hasSurface = true;
                }
                return UnitValue.INSTANCE;
            }
            case 21:
                ((ZapController) this.receiver).pauseByViewer(false);
                return UnitValue.INSTANCE;
            case 22: {
                ZapController playerHost = (ZapController) this.receiver;
                // Nothing happens unless watching. An active session is torn down, but the state
                // is reset to INITIAL and resumeOnForeground cleared only when not paused. The
                // secondary layout action and the controller host action run whether or not
                // playback was active.
                if (playerHost.watching) {
                    LineUpConfig lineUpConfig = (LineUpConfig) playerHost.playbackState.getValue();
                    if (lineUpConfig.active) {
                        TaskHandle pendingJob = playerHost.pendingJob;
                        if (pendingJob != null) {
                            pendingJob.cancel(null);
                        }
                        playerHost.stallWatchdog.reset();
                        ZapController.resetPlayer(playerHost, 7);
                        playerHost.playbackController.stop(null);
                        playerHost.player.getClass();
                        if (!lineUpConfig.paused) {
                            playerHost.resumeOnForeground = false;
                            playerHost.setPlaybackState(LineUpConfig.copy(lineUpConfig, null, 0, 0, null, PlaybackPhase.INITIAL, false, false, 0, false, 2015));
                        }
                    }
                    RequestStateHolder requestStateHolder = playerHost.outputLinkController;
                    LayoutHelper layoutHelper = requestStateHolder.layoutHelper;
                    if (layoutHelper != null) {
                        layoutHelper.getSecondary().invoke();
                    }
                    ControllerHost controllerHost = requestStateHolder.controllerHost;
                    if (controllerHost != null) {
                        ((ActionHandle) controllerHost.getAction()).perform();
                    }
                }
                return UnitValue.INSTANCE;
            }
            case 23: {
                ZapController playerHost = (ZapController) this.receiver;
                if (playerHost.watching) {
                    LineUpConfig lineUpConfig = (LineUpConfig) playerHost.playbackState.getValue();
                    // A foreground start needs all four conditions: active, not paused, a non-null
                    // source and INITIAL phase. A paused session, for example, stays stopped.
                    if (lineUpConfig.active && !lineUpConfig.paused && lineUpConfig.source != null && RuntimeChecks.equal(lineUpConfig.phase, PlaybackPhase.INITIAL)) {
                        playerHost.start(StartReason.FOREGROUND);
                    }
                }
                return UnitValue.INSTANCE;
            }
            case 24: {
                RequestStateHolder requestStateHolder = (RequestStateHolder) this.receiver;
                // Same mapping as case 10, except ordinal 1 runs openAction.
                switch (((LinkState) requestStateHolder.state.getValue()).status.ordinal()) {
                    case 0:
                        break;
                    case 1:
                        requestStateHolder.openAction.invoke();
                        break;
                    case 2:
                    case 3:
                    case 4:
                    case 5: {
                        LayoutHelper layoutHelper = requestStateHolder.layoutHelper;
                        if (layoutHelper != null) {
                            layoutHelper.getTertiary().invoke();
                        }
                        break;
                    }
                    case 6: {
                        ControllerHost controllerHost = requestStateHolder.controllerHost;
                        if (controllerHost != null) {
                            ((ActionHandle) controllerHost.getAction()).perform();
                        }
                        break;
                    }
                    default:
                        WhenBranches.noMatch();
                        return null;
                }
                return UnitValue.INSTANCE;
            }
            case 25: {
                ZapController playerHost = (ZapController) this.receiver;
                // Unlike case 22, resumeOnForeground is cleared and the state reset to INITIAL
                // even when playback was paused.
                if (playerHost.watching) {
                    LineUpConfig lineUpConfig = (LineUpConfig) playerHost.playbackState.getValue();
                    if (lineUpConfig.active) {
                        playerHost.resumeOnForeground = false;
                        TaskHandle pendingJob = playerHost.pendingJob;
                        if (pendingJob != null) {
                            pendingJob.cancel(null);
                        }
                        playerHost.stallWatchdog.reset();
                        ZapController.resetPlayer(playerHost, 7);
                        playerHost.playbackController.stop(null);
                        playerHost.player.getClass();
                        playerHost.setPlaybackState(LineUpConfig.copy(lineUpConfig, null, 0, 0, null, PlaybackPhase.INITIAL, false, false, 0, false, 1887));
                    }
                    RequestStateHolder requestStateHolder = playerHost.outputLinkController;
                    LayoutHelper layoutHelper = requestStateHolder.layoutHelper;
                    if (layoutHelper != null) {
                        layoutHelper.getSecondary().invoke();
                    }
                    ControllerHost controllerHost = requestStateHolder.controllerHost;
                    if (controllerHost != null) {
                        ((ActionHandle) controllerHost.getAction()).perform();
                    }
                }
                return UnitValue.INSTANCE;
            }
            case 26:
                ((Event3) this.receiver).dispatch();
                return UnitValue.INSTANCE;
            default: {
                CaptionRulesController controller = (CaptionRulesController) this.receiver;
                // Nothing is applied while featureEnabled returns false.
                if ((Boolean) controller.featureEnabled.invoke()) {
                    Snapshot current = controller.accessibility.current();
                    Snapshot updated = Snapshot.copy(controller.snapshot, null, current.captionsOn, current.style, 9);
                    // Only a changed snapshot is stored and logged. Rules go to the listener only
                    // when no job is pending and the selection has no override, and
                    // appliedSelection records what was passed.
                    if (!updated.equals(controller.snapshot)) {
                        controller.snapshot = updated;
                        Log.i("StreamApp/Zap", "System captions switched " + (updated.captionsOn ? "on" : "off") + ": subtitle rules re-applied (D-290 3-Q5)");
                        if (controller.pendingJob == null) {
                            SubtitleSelection selection = controller.selection;
                            if (selection.override == null) {
                                controller.appliedSelection = selection;
                                controller.listener.apply(updated, selection);
                            }
                        }
                    }
                }
                return UnitValue.INSTANCE;
            }
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, and T is inferred as an unchecked type at call sites, so the
        // compiler accepts this; the RuntimeException return type lets callers write throw
        // sneakyThrow(e) so the branch visibly ends.
        throw (T) thrown;
    }
}
