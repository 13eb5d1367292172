/*
 * Runs one of six short suspend bodies, picked by a variant number from 0 to 5 that each public
 * constructor fixes. The same slots (owner, job, stateHolder, slot, extra, done) hold different
 * arguments in each variant. create casts those slots back through the matching constructor, so
 * each run gets a fresh instance with the same captured values, and invoke runs that instance's
 * invokeSuspend. Several bodies write Compose state, wait one frame on the context's frame clock,
 * or fire or trigger Deferred2 handles.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.coroutineContext
import androidx.compose.runtime.MutableState

// Shared body of several effects; the constructor used decides which branch of invokeSuspend runs.
internal class CollectionFlowContinuation private constructor(
    private val variant: Int,
    private var owner: Any?,
    private val extra: Boolean,
    private val job: Any?,
    private val stateHolder: Any?,
    private var slot: Any?,
    private var done: Boolean,
    completion: Continuation<Any?>?
) : SuspendLambda2(2, completion), SuspendFunction2<Any?, Continuation<Any?>, Any?> {

    /**
     * Variant 1: owner holds the callback, job the optional target and stateHolder the current
     * flag.
     */
    constructor(
        callback: Invokable<Boolean, Any?>,
        extra: Boolean,
        job: Deferred2?,
        stateHolder: MutableState<Boolean>,
        completion: Continuation<Any?>?
    ) : this(1, callback, extra, job, stateHolder, null, false, completion)

    /**
     * Variant 3: owner is the result state, job the pending-lambda state and slot the loader.
     */
    constructor(
        extra: Boolean,
        loader: SuspendFunction2<*, *, *>?,
        result: MutableState<LookupResult?>,
        pending: MutableState<Invokable<Continuation<Any?>, Any?>?>,
        completion: Continuation<Any?>?
    ) : this(3, result, extra, pending, null, loader, false, completion)

    /**
     * Variant 5: owner is the fallback handle, job the error handle and slot the status.
     */
    constructor(
        extra: Boolean,
        status: LoadStatus?,
        job: Deferred2,
        fallback: Deferred2,
        stateHolder: MutableState<Boolean>,
        completion: Continuation<Any?>?
    ) : this(5, fallback, extra, job, stateHolder, status, false, completion)

    /**
     * Variant 2: owner is the edit target, job and stateHolder the two handles it chooses between,
     * and done is kept as given.
     */
    constructor(
        done: Boolean,
        extra: Boolean,
        target: EditTarget?,
        job: Deferred2,
        fallback: Deferred2,
        completion: Continuation<Any?>?
    ) : this(2, target, extra, job, fallback, null, done, completion)

    /**
     * Variant 0: owner is the holder, and slot is the one-element array that remembers the
     * previous active flag.
     */
    constructor(
        slot: BooleanArray,
        holder: BoolHolder,
        extra: Boolean,
        job: Deferred2,
        stateHolder: MutableState<Emphasis>,
        completion: Continuation<Any?>?
    ) : this(0, holder, extra, job, stateHolder, slot, false, completion)

    /**
     * Variant 4: owner is the browser, job the layout it is compared against and slot the optional
     * panel.
     */
    constructor(
        extra: Boolean,
        panel: ActivePanel?,
        browser: BrowserState,
        layout: BrowseLayout,
        stateHolder: MutableState<Boolean>,
        completion: Continuation<Any?>?
    ) : this(4, browser, extra, layout, stateHolder, panel, false, completion)

    /**
     * Each branch must read the slots in the same layout its constructor wrote them, or the casts
     * fail; the else branch rebuilds variant 5.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<*> {
        val continuation = completion as Continuation<Any?>
        return when (variant) {
            0 -> CollectionFlowContinuation(
                slot as BooleanArray, owner as BoolHolder, extra, job as Deferred2,
                stateHolder as MutableState<Emphasis>, continuation
            )
            1 -> CollectionFlowContinuation(
                owner as Invokable<Boolean, Any?>, extra, job as Deferred2?,
                stateHolder as MutableState<Boolean>, continuation
            )
            2 -> CollectionFlowContinuation(
                done, extra, owner as EditTarget?, job as Deferred2, stateHolder as Deferred2, continuation
            )
            3 -> CollectionFlowContinuation(
                extra, slot as SuspendFunction2<*, *, *>?, owner as MutableState<LookupResult?>,
                job as MutableState<Invokable<Continuation<Any?>, Any?>?>, continuation
            )
            4 -> CollectionFlowContinuation(
                extra, slot as ActivePanel?, owner as BrowserState, job as BrowseLayout,
                stateHolder as MutableState<Boolean>, continuation
            )
            else -> CollectionFlowContinuation(
                extra, slot as LoadStatus?, job as Deferred2, owner as Deferred2,
                stateHolder as MutableState<Boolean>, continuation
            )
        }
    }

    override suspend operator fun invoke(scope: Any?, completion: Continuation<Any?>): Any? {
        // For variant 2 the body's result is dropped and Unit is returned; the other variants pass
        // the body's result through.
        return if (variant == 2) {
            (create(scope, completion) as CollectionFlowContinuation).invokeSuspend()
            Unit
        } else {
            (create(scope, completion) as CollectionFlowContinuation).invokeSuspend()
        }
    }

    private suspend fun invokeSuspend(): Any? {
        when (variant) {
            0 -> {
                val holder = owner as BoolHolder
                val previous = slot as BooleanArray
                // This detects a falling edge: previous true and active now false gives released
                // true, while any other pair gives false.
                val released = previous[0] && !holder.active
                // create hands the same array to every copy, so this stored flag survives from one
                // run to the next.
                previous[0] = holder.active
                // Only on release with extra false does it set Primary, wait one frame and then
                // fire job.
                if (released && !extra) {
                    (stateHolder as MutableState<Emphasis>).value = Emphasis.Primary
                    FrameClocks.clockOf(coroutineContext).withFrame(FrameTask(26))
                    DeferredCalls.fire(job as Deferred2)
                }
                return Unit
            }

            1 -> {
                val target = job as Deferred2?
                val current = stateHolder as MutableState<Boolean>
                (owner as Invokable<Boolean, Any?>).invoke(extra)
                // For example, with the flag true, extra false and a target present, it waits a
                // frame, triggers the target and then stores false.
                if (!current.value || extra || target == null) {
                    current.value = extra
                    return Unit
                }
                FrameClocks.clockOf(coroutineContext).withFrame(FrameAction(7))
                // A throw from trigger is swallowed, so the flag is still updated below.
                try {
                    Deferred2.trigger(target)
                } catch (ignored: Throwable) {
                    Unit
                }
                current.value = extra
                return Unit
            }

            2 -> {
                // Both done and extra must be true; the handle in stateHolder is used when owner
                // is null, and job otherwise.
                if (done && extra) {
                    val target = if (owner == null) stateHolder else job
                    try {
                        Deferred2.trigger(target as Deferred2)
                    } catch (ignored: Throwable) {
                        Unit
                    }
                }
                return Unit
            }

            3 -> {
                val p = owner as MutableState<LookupResult?>
                if (extra) {
                    // The result is cleared first so an old value is not shown during the reload;
                    // it stays null when no pending lambda or loader exists.
                    p.value = null
                    val value = (job as MutableState<Invokable<Continuation<Any?>, Any?>?>).value
                    if (value != null && slot != null) {
                        // The pending lambda runs with this instance as its continuation, and its
                        // return value becomes the new result.
                        p.value = value.invoke(this) as LookupResult?
                    }
                }
                return Unit
            }

            4 -> {
                val open = stateHolder as MutableState<Boolean>
                val browser = owner as BrowserState
                val layout = browser.layout
                // The old value is read before extra overwrites it, because the closing check
                // below needs it.
                val wasOpen = open.value
                open.value = extra
                // With a panel present, only the open flag changes.
                if (slot == null) {
                    // Opening clears the selection, turns the overlay on and shows Modes; closing
                    // resets to Grid only if it was open, modes were showing, the current layout
                    // is a panel and the given layout is not.
                    if (extra) {
                        browser.select(null)
                        browser.setOverlay(true)
                        layout.value = BrowseLayout.Modes
                    } else if (wasOpen && browser.modesOpen.value &&
                        LayoutRules.isPanel(browser.currentLayout()) &&
                        !LayoutRules.isPanel(job as BrowseLayout)
                    ) {
                        browser.setOverlay(false)
                        browser.select(null)
                        val grid = BrowseLayout.Grid
                        layout.value = grid
                        browser.switchLayout(grid, LayoutCallback(1))
                    }
                }
                return Unit
            }

            else -> {
                // Nothing happens if the flag is already true or extra is set.
                if ((stateHolder as MutableState<Boolean>).value || extra) {
                    return Unit
                }
                FrameClocks.clockOf(coroutineContext).withFrame(FrameHook(8))
                // After the frame, an ERROR status fires job; every other status, null included,
                // fires the fallback in owner.
                if (slot == LoadStatus.ERROR) {
                    DeferredCalls.fire(job as Deferred2)
                } else {
                    DeferredCalls.fire(owner as Deferred2)
                }
                return Unit
            }
        }
    }
}
