/*
 * Suspends awaitFrame callers until a frame-driven resume, using one of three strategies fixed by
 * the mode byte that each public constructor passes. The private constructor stores target and
 * gate as Any, so awaitFrame must cast them back to the types that constructor paired with that
 * mode. Mode 0 posts Choreographer frame callbacks, mode 1 enqueues requests on a channel for a
 * scope, and any other mode waits on a lock-guarded gate before delegating to another instance.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import android.view.Choreographer
import java.util.ArrayList

/**
 * Frame clock with three modes: 0 waits on a [Choreographer], 1 hands frame requests to a scope,
 * 2 waits until its gate is open and then delegates to another [FrameAwaitContext].
 */
internal class FrameAwaitContext private constructor(
    val target: Any,
    val gate: Any,
    val mode: Byte
) : CoroutineContext {
    constructor(choreographer: Choreographer, gate: FrameDispatcher)
            : this(choreographer, gate, 0)

    /**
     * The wrapped clock is awaited only once this instance's fresh gate is open.
     */
    constructor(frameClock: FrameAwaitContext)
            : this(frameClock, MonitorGate(), 2)

    constructor(coreDispatcher: AppScope2)
            : this(coreDispatcher, FlushChannel(2), 1)

    suspend fun awaitFrame(callback: (Long) -> Any?): Any? {
        return when (mode.toInt()) {
            0 -> awaitFrameOnChoreographer(gate as FrameDispatcher, target as Choreographer, callback)

            1 -> suspendCancellableCoroutine { co ->
                val request = FrameRequest()
                request.continuation = co
                request.onFrame = callback
                val handle = (gate as FlushChannel).enqueue(request, target as AppScope2)
                co.invokeOnCancellation(RequestCancellation(handle, 0))
            }

            else -> {
                val latch = gate as MonitorGate
                // The open flag is read under the gate's lock; if it is already open, the caller
                // goes straight to the delegate without suspending.
                val isOpen = synchronized(latch.lock) { latch.isOpen }
                if (!isOpen) {
                    suspendCancellableCoroutine<Unit> { co ->
                        synchronized(latch.lock) {
                            (latch.awaiters as ArrayList<Any?>).add(co)
                        }
                        co.invokeOnCancellation(CancellationAction(latch, co, 6))
                    }
                }
                (target as FrameAwaitContext).awaitFrame(callback)
            }
        }
    }

    private suspend fun awaitFrameOnChoreographer(
        gate: FrameDispatcher,
        target: Choreographer,
        callback: (Long) -> Any?
    ): Any? {
        return suspendCancellableCoroutine { co ->
            val frameCallback = FrameCallbackResumer(co, this, callback)
            // Requests for the dispatcher's own Choreographer are batched in its pending list, and
            // the scheduled flag stops a second shared callback being posted while one is
            // outstanding.
            if (gate.target == target) {
                synchronized(gate.lock) {
                    gate.pending.add(frameCallback)
                    if (!gate.scheduled) {
                        gate.scheduled = true
                        gate.target.postFrameCallback(gate.callback)
                    }
                }
                co.invokeOnCancellation(PendingFrameRemoval(gate, frameCallback, 0))
            } else {
                target.postFrameCallback(frameCallback)
                co.invokeOnCancellation(CancellationAction(this, frameCallback, 3))
            }
        }
    }

    override val key: ObjectType
        get() = CoroutineIntrinsics.DefaultSize
}
