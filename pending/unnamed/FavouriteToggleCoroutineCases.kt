/*
 * Reloads a multi-view selection and opens a playback session for it. invoke hands the model to
 * processSelection. processSelection loads the layout through a scoped task and resets the model's
 * focus, sound index, jobs and visible tiles. It then closes the player and rebuilds its session:
 * a new generation, child job and scope, one TilePlayer per tile, display, thermal and memory
 * hooks, and a guard poll. The model ends with either an empty unavailable state or its built
 * state published.
 */
package unnamed

import android.os.Build
import android.os.PowerManager
import android.util.Log
import kotlin.coroutines.cancellation.CancellationException

/**
 * FavouriteToggleCoroutine's variant 1 (the multi-view selection reload, LoadJob's), split off from it with its lines
 * kept: MultiViewPlayer and the tile session classes it drives have no file (the engine is MultiViewController). Its
 * model's half is built in FavouriteToggleCoroutine, the engine's half in MultiViewController.open. Variant 0 (the
 * favourite toggle of the phone's catalogue gateway) is built in src.
 */
class FavouriteToggleCoroutineCases {
    private val variant: Byte
    private val resolver: LiveAccessResolver?
    private val target: Any
    private val selectionOnly: Boolean

    constructor(ay: MultiViewModel, selectionOnly: Boolean) {
        variant = 1
        resolver = null
        target = ay
        this.selectionOnly = selectionOnly
    }

    suspend operator fun invoke(): Any? {
        processSelection(target as MultiViewModel, selectionOnly)
        return Unit
    }

    private suspend fun processSelection(ay: MultiViewModel, selectionOnly: Boolean) {
        val visible = ay.visibleTiles
        val jobs = ay.tileJobs
        val savedState = ay.savedState
        val player = ay.player
        val loaded = Holder2()
        // The scoped task fills loaded with the layout; a pause or stop during that load abandons
        // the reload before any model state changes.
        runScoped(ScopedTask(loaded, ay, null, 7.toByte()))
        if (ay.paused || ay.stopped) return

        val layout = loaded.value as MultiViewLayout?
        if (layout == null || layout.screens.size < 2) {
            // A missing layout or one with fewer than two screens ends here, with the model marked
            // unavailable and an empty state published.
            ay.unavailable = true
            ay.publish(MultiViewState())
            return
        }

        ay.slots = layout.slots
        val bounds = measureSlots(layout.slots)
        // Each screen becomes one tile, paired with the slot bound at the same index; a screen
        // with no matching bound is never narrow.
        val tiles = layout.screens.mapIndexed { index, screen ->
            val slot = bounds.getOrNull(index)
            // Tiles whose slot is at most 360 wide are marked narrow.
            val narrow = slot != null && compareExtent(slot.width, 360.0f) <= 0
            ItemState(screen.sourceId, screen.layout, narrow)
        }
        // The stored sound index is clamped to the tiles and written back, so a stored 5 with two
        // tiles becomes 1; there are at least two tiles here, so the range is never empty.
        val storedSound = savedState.get("ms_sound_index") as Int?
        val sound = (storedSound ?: 0).coerceIn(0, tiles.size - 1)
        savedState.put(sound, "ms_sound_index")
        ay.focusIndex = if (selectionOnly) ay.focusIndex.coerceIn(0, tiles.size - 1) else 0
        ay.selecting = false
        ay.dragging = false
        ay.tiles.clear()
        // Jobs of the previous tiles are cancelled and dropped before the visible set is refilled
        // with every tile index.
        for (job in jobs.values) {
            job.cancel(null)
        }
        jobs.clear()
        visible.clear()
        visible.addAll(tiles.indices)
        ay.lastFocusedTile = (player as MultiViewPlayer).state.flow.value.focusedTile

        val sessionId = ay.sessionId
        val multiView = player as MultiViewPlayer
        val openTiles = multiView.openTiles
        val display = multiView.display
        val context = multiView.hostScope.context
        // The previous session is closed before the new one is built, even when there are no tiles
        // to open.
        multiView.close(null)
        if (tiles.isNotEmpty()) {
            // The decoder limits are read and logged once per player, guarded by decoderProbed.
            if (!multiView.decoderProbed) {
                multiView.decoderProbed = true
                val limits = multiView.decoderLimits.get() as CodecLimits
                Log.println(
                    Log.INFO,
                    "NorveRio/MultiView",
                    "event=decoder_probe avc_max=${limits.avcMax} hevc_max=${limits.hevcMax}"
                )
            }
            multiView.warmup.get()
            // Each open bumps generation, and the callbacks and guard task carry this session
            // number; tiles are started below only if generation still equals it after onOpened.
            val session = multiView.generation + 1L
            multiView.generation = session
            // The session job is built on the host context's job and added to that context to form
            // the session scope.
            val parent = context.get(TaskKeys.JOB) as TaskHandle?
            val sessionJob = ChildTask(parent)
            val sessionScope = scopeOf(context.plus(sessionJob))
            multiView.sessionJob = sessionJob
            multiView.sessionScope = sessionScope
            multiView.sessionId = sessionId
            multiView.soundIndex = sound.coerceIn(tiles.indices)
            multiView.muted = false
            multiView.volume = 1.0f
            val timing = multiView.timing
            timing.start = Long.MIN_VALUE
            timing.end = Long.MIN_VALUE
            multiView.token = Any()
            // Reading the display state falls back to DEFAULT on ordinary failures, while
            // cancellation and VM errors still propagate.
            multiView.displayState = try {
                display.current()
            } catch (e: CancellationException) {
                throw e
            } catch (e: VirtualMachineError) {
                throw e
            } catch (e: Throwable) {
                DisplayState.DEFAULT
            }
            tiles.forEachIndexed { index, item ->
                val factory = multiView.tileFactory
                val current = multiView.soundIndex
                // Only the tile at the sound index is created audible; a surface already known for
                // that index is attached right after prepare.
                val audible = current != null && index == current
                val tilePlayer = TilePlayer(factory.context, factory.codecs.decoders, factory.renderer, audible)
                val tile = PlayerTile(index, item, tilePlayer)
                tilePlayer.displayState = multiView.displayState
                tilePlayer.prepare()
                multiView.attach(tile)
                val surface = multiView.surfaces[index]
                if (surface != null) {
                    tilePlayer.setSurface(surface)
                }
                openTiles.add(tile)
            }
            // A failed display subscription leaves it null rather than aborting the open.
            multiView.displaySubscription = try {
                display.subscribe(SessionCallback(multiView, session, 2.toByte()))
            } catch (e: CancellationException) {
                throw e
            } catch (e: VirtualMachineError) {
                throw e
            } catch (e: Throwable) {
                null
            }

            // Thermal and memory signals are best effort; failures to register are ignored.
            val watcher = multiView.pressureWatcher
            val onThermal = SessionCallback(multiView, session, 0.toByte())
            val onMemory = SessionCallback(multiView, session, 1.toByte())
            val appContext = watcher.context
            // The thermal listener is registered only on API 29 and above; if the status is
            // already SEVERE or worse, it is forwarded at once, and any failure in either step is
            // ignored.
            val thermalRemoval = if (Build.VERSION.SDK_INT >= 29) {
                appContext.getSystemService(PowerManager::class.java)?.let { powerManager ->
                    val forward = ForwardingCallback(onThermal, 10.toByte())
                    val listener = ThermalListener(forward)
                    try {
                        powerManager.addThermalStatusListener(listener)
                    } catch (e: Throwable) {
                    }
                    try {
                        if (powerManager.currentThermalStatus >= PowerManager.THERMAL_STATUS_SEVERE) {
                            forward.invoke(powerManager.currentThermalStatus)
                        }
                    } catch (e: Throwable) {
                    }
                    ListenerRemoval(powerManager, listener, 6.toByte())
                }
            } else {
                null
            }
            val memoryCallbacks = MemoryCallbacks(onMemory)
            try {
                appContext.registerComponentCallbacks(memoryCallbacks)
            } catch (e: Throwable) {
            }
            // The thermal removal handle, the watcher and the memory callbacks are kept together
            // on the player.
            multiView.pressureRegistration = PressureRegistration(thermalRemoval, watcher, memoryCallbacks, 0.toByte())
            launchTracked(sessionScope, "NorveRio/MultiView", "guard poll", SessionTask(multiView, session, null, 2.toByte()))
            Log.println(Log.INFO, "NorveRio/MultiView", "event=open tiles=${tiles.size} sound=${multiView.soundIndex}")
            multiView.onOpened()
            if (multiView.generation == session) {
                for (tile in openTiles.toList()) {
                    multiView.startTile(session, tile)
                }
            }
        }

        // Once a session has been opened, a player state with no session is treated like an
        // unavailable layout: the model is paused, released and published empty.
        if (!ay.paused && !ay.stopped) {
            if ((player as MultiViewPlayer).state.flow.value.session == null) {
                ay.ready = false
                ay.paused = true
                ay.release()
                ay.loading = false
                ay.unavailable = true
                ay.publish(MultiViewState())
            } else {
                ay.ready = true
                // The compareAndSet lets only the first reload that reaches this point mark the
                // model playing and call onStarted; later reloads only republish the built state.
                if (ay.startGuard.started.compareAndSet(false, true)) {
                    ay.playing = true
                    ay.status = ActiveStatus
                    ay.onStarted()
                }
                ay.publish(ay.buildState())
            }
        }
    }
}
