/*
 * A suspend-lambda body with two behaviours, fixed by the constructor used and stored in mode.
 * Mode 0 projects a packed velocity onto the state's orientation, runs SeekEffect on the
 * animator's context, and writes the returned amount back into the shared SerializableLong as a
 * packed pair. Mode 1 runs a SeekWorkItem through ScopeRunner and, once it ends, clears the
 * AtomicBoolean and completes the PlayerSource. invoke goes through create to get a fresh
 * instance, so each call owns its saved state, and started tells invokeSuspend whether it is
 * resuming after a suspension.
 */
package unnamed

import java.io.Serializable
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

class SeekPositionJob : SuspendLambda2, SuspendFunction2 {

    /**
     * False on the first invokeSuspend call; it is set before the suspending call so that a resume
     * takes the restore branch.
     */
    var started: Boolean = false
    val mode: Byte
    /**
     * In mode 0, flag, key, position and reference are reused as saved locals across the
     * suspension, so the types they hold there differ from those given by the mode 1 constructor.
     */
    var flag: Any? = null
    val source: Any
    var key: Any? = null
    var position: Long = 0L
    val timeoutMs: Long
    val streamConfig: Serializable
    var reference: Any? = null

    constructor(
        state: PlaybackState,
        offset: SerializableLong,
        timeoutMs: Long,
        completion: HandlerFactory
    ) : super(2, completion) {
        this.mode = 0
        this.source = state
        this.streamConfig = offset
        this.timeoutMs = timeoutMs
    }

    constructor(
        flag: AtomicBoolean,
        source: PlayerSource,
        key: SeriesViewModel,
        position: Long,
        timeoutMs: Long,
        streamConfig: String,
        reference: AtomicReference<*>,
        completion: HandlerFactory
    ) : super(2, completion) {
        this.mode = 1
        this.flag = flag
        this.source = source
        this.key = key
        this.position = position
        this.timeoutMs = timeoutMs
        this.streamConfig = streamConfig
        this.reference = reference
    }

    override fun invoke(receiver: Any?, completion: Any?): Any? {
        // Starts the fresh instance with UnitValue, because a new body has no earlier result to
        // receive.
        return (create(completion as HandlerFactory, receiver) as SeekPositionJob).invokeSuspend(UnitValue.INSTANCE)
    }

    override fun create(completion: HandlerFactory, receiver: Any?): HandlerFactory {
        return when (mode) {
            0.toByte() -> {
                val job = SeekPositionJob(
                    source as PlaybackState,
                    streamConfig as SerializableLong,
                    timeoutMs,
                    completion
                )
                // In mode 0 the receiver becomes reference and is read as the SeekScope on the
                // first run; mode 1 ignores the receiver and copies the captured values.
                job.reference = receiver
                job
            }

            else -> SeekPositionJob(
                flag as AtomicBoolean,
                source as PlayerSource,
                key as SeriesViewModel,
                position,
                timeoutMs,
                streamConfig as String,
                reference as AtomicReference<*>,
                completion
            )
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (mode) {
            0.toByte() -> {
                val start: Long
                val offset: SerializableLong
                val resumedState: PlaybackState
                val state: PlaybackState
                val outcome: Any?
                if (started) {
                    start = position
                    offset = key as SerializableLong
                    resumedState = flag as PlaybackState
                    state = reference as PlaybackState
                    ResultSupport.throwOnFailure(result)
                    outcome = result
                } else {
                    ResultSupport.throwOnFailure(result)
                    val scope = reference as SeekScope
                    state = source as PlaybackState
                    val action = SeekAction(state, scope)
                    offset = streamConfig as SerializableLong
                    val animator = state.animator
                    start = offset.value
                    val orientation = state.orientation
                    // The velocity is the X or Y part of the packed timeoutMs value, whichever
                    // matches the orientation, passed through applyDirection.
                    val velocity = state.applyDirection(
                        if (orientation == Orientation.Horizontal) PackedVelocity.getX(timeoutMs)
                        else PackedVelocity.getY(timeoutMs)
                    )
                    // Saved so the work can continue after the suspended call resumes
                    reference = state
                    flag = state
                    key = offset
                    position = start
                    started = true
                    outcome = CoroutineUtils.withContext(
                        animator.context,
                        SeekEffect(velocity, animator, action, null),
                        this
                    )
                    // If the effect suspended, the marker is returned; the runtime later calls
                    // invokeSuspend again with the outcome, and started routes that call to the
                    // restore branch.
                    if (outcome === CoroutineState.COROUTINE_SUSPENDED) {
                        return outcome
                    }
                    resumedState = state
                }
                val consumed = state.applyDirection((outcome as Number).toFloat())
                // Example: with a horizontal orientation and an outcome of 120f, consumed is
                // applyDirection(120f). The horizontal branch passes consumed as the first
                // component and 0f as the second, the vertical branch swaps them, and both start
                // from start.
                offset.value = if (resumedState.orientation == Orientation.Horizontal) {
                    PackedVelocity.copy(start, consumed, 0f, 2)
                } else {
                    PackedVelocity.copy(start, 0f, consumed, 1)
                }
                return UnitValue.INSTANCE
            }

            else -> {
                val p = source as PlayerSource
                val z = flag as AtomicBoolean
                if (started) {
                    // On resume, a failed result still clears the flag and completes the source
                    // before it is rethrown.
                    try {
                        ResultSupport.throwOnFailure(result)
                    } catch (e: Throwable) {
                        z.set(false)
                        p.complete(UnitValue.INSTANCE)
                        throw e
                    }
                } else {
                    ResultSupport.throwOnFailure(result)
                    try {
                        val sf = SeekWorkItem(
                            key as SeriesViewModel,
                            position,
                            timeoutMs,
                            streamConfig as String,
                            reference as AtomicReference<*>,
                            null
                        )
                        // Set before runScoped so that a later resume is treated as a continuation
                        // rather than a fresh start.
                        started = true
                        if (ScopeRunner.runScoped(this, sf) === CoroutineState.COROUTINE_SUSPENDED) {
                            return CoroutineState.COROUTINE_SUSPENDED
                        }
                    } catch (e: Throwable) {
                        z.set(false)
                        p.complete(UnitValue.INSTANCE)
                        throw e
                    }
                }
                // Reached both when runScoped finishes without suspending and after a successful
                // resume.
                z.set(false)
                p.complete(UnitValue.INSTANCE)
                return UnitValue.INSTANCE
            }
        }
    }
}
