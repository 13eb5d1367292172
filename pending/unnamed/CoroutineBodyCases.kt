/*
 * Runs many unrelated suspend blocks through one resumable object whose kind picks the block. The
 * blocks cover a per-minute instant feed, latch-guarded execution, drag-event handling,
 * lock-guarded waits, short UI animations, database cleanup and a timed channel reopen. A template
 * instance holds the captured values. invoke asks create for a fresh copy bound to the caller's
 * continuation, puts the block's argument in arg1 where the kind takes one, and starts
 * invokeSuspend with Unit. invokeSuspend switches on kind, then on stateLabel, and reloads the
 * locals saved in arg1 to arg4 before the last suspension; before each suspending call it records
 * the label to resume at, and a COROUTINE_SUSPENDED result is passed straight up.
 */
package unnamed

import androidx.compose.runtime.MutableState
import kotlin.reflect.KType

import kotlinx.coroutines.CoroutineScope
import android.util.Log
import android.view.textclassifier.TextClassifier

import java.time.Clock
import java.time.Duration
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference

/**
 * CoroutineBody's kinds other than 3, 9, 12 and 14, split off from it with their lines kept: each names a class or member with no
 * file yet. One body serves many suspend blocks, chosen by kind. stateLabel records where to resume, and
 * arg1 to arg4 hold captured values and the locals that must survive a suspension.
 */
class CoroutineBodyCases : SuspendLambda2, SuspendBlock2 {
    /**
     * Resume point within the current kind: 0 starts the block, each kind sets its own higher
     * labels just before a suspending call, and a label a kind does not handle is sent to
     * Failures.illegalState.
     */
    var stateLabel: Byte = 0
    /**
     * Fixed at construction; create rebuilds a copy with the same kind for every kind it lists, so
     * the copy runs the same branch of invokeSuspend as its template.
     */
    val kind: Byte
    /**
     * arg1 to arg4 mean different things per kind: captured constructor values, the argument
     * create receives (always put in arg1), and locals parked across a suspension; a slot is set
     * to null once later steps no longer need it, which drops the reference while the block is
     * suspended.
     */
    var arg1: Any? = null
    var arg2: Any? = null
    var arg3: Any? = null
    var arg4: Any? = null

    /**
     * Sets only the kind and passes the arity straight to the base class; all four slots start
     * null.
     */
    constructor(i: Int, completion: CoroutineContinuation, kinds: Byte) : super(i, completion) {
        this.kind = kinds
    }

    /**
     * Kind 1: the block to execute goes in arg2 and the latch owner in arg3; arg1 later receives
     * the CoroutineScope that invoke passes through create.
     */
    constructor(completion: CoroutineContinuation, k: Block1?, ep: LatchOwner?) : super(2, completion) {
        this.kind = 1
        this.arg3 = ep
        this.arg2 = k
    }

    /**
     * Used by kinds 10 and 11, which read their two captured values from arg1 and arg2 and take no
     * invoke argument.
     */
    constructor(kinds: Byte, completion: CoroutineContinuation, first: Any?, second: Any?) : super(2, completion) {
        this.kind = kinds
        this.arg1 = first
        this.arg2 = second
    }

    /**
     * Kind 5: the observed MutableState in arg3 and the ValueSource in arg2, leaving arg1 for the
     * Scope supplied through create.
     */
    constructor(state: MutableState<Any?>?, source: ValueSource?, completion: CoroutineContinuation) : super(2, completion) {
        this.kind = 5
        this.arg3 = state
        this.arg2 = source
    }

    /**
     * Kind 8: the controller in arg3, the item being watched in arg1 and the list of items that
     * must each finish loading in arg2.
     */
    constructor(controller: ScreenController?, item: ScreenItem?, items: ArrayList<*>?, completion: CoroutineContinuation) : super(2, completion) {
        this.kind = 8
        this.arg3 = controller
        this.arg1 = item
        this.arg2 = items
    }

    /**
     * One captured value in arg2; kinds 0, 2, 4 and 15 are built through here, and create then
     * writes the invoke argument to arg1.
     */
    constructor(value: Any?, completion: CoroutineContinuation, kinds: Byte) : super(2, completion) {
        this.kind = kinds
        this.arg2 = value
    }

    /**
     * Four captured values, stored in the order arg4, arg3, arg1, arg2; kinds 6, 7, 16, 17 and 18
     * use it and take no invoke argument.
     */
    constructor(fourth: Any?, third: Any?, first: Any?, second: Any?, completion: CoroutineContinuation, kinds: Byte) : super(2, completion) {
        this.kind = kinds
        this.arg4 = fourth
        this.arg3 = third
        this.arg1 = first
        this.arg2 = second
    }

    /**
     * Kind 13: the value-producing block in arg4, the shared AtomicReference slot in arg3 and the
     * action applied to the value in arg2; arg1 later holds the Scope and then this run's JobBox.
     */
    constructor(block: Block1?, reference: AtomicReference<Any?>?, action: SuspendBlock2?, completion: CoroutineContinuation) : super(2, completion) {
        this.kind = 13
        this.arg4 = block
        this.arg3 = reference
        this.arg2 = action
    }

    /**
     * Returns a new instance for each start, so a running block never writes into the template's
     * slots and the template can be invoked again. value is stored in arg1 only for kinds 0, 1, 2,
     * 4, 5, 13 and 15; the other kinds ignore it.
     */
    override fun create(p: CoroutineContinuation, value: Any?): CoroutineContinuation {
        when (this.kind) {
            0.toByte() -> {
                val k = CoroutineBodyCases(this.arg2 as Clock?, p, 0.toByte())
                k.arg1 = value
                return k
            }
            1.toByte() -> {
                val k = CoroutineBodyCases(p, this.arg2 as Block1?, this.arg3 as LatchOwner?)
                k.arg1 = value
                return k
            }
            2.toByte() -> {
                val k = CoroutineBodyCases(this.arg2 as DragController?, p, 2.toByte())
                k.arg1 = value
                return k
            }
            4.toByte() -> {
                val k = CoroutineBodyCases(this.arg2 as GenreFillTask?, p, 4.toByte())
                k.arg1 = value
                return k
            }
            5.toByte() -> {
                val k = CoroutineBodyCases(this.arg3 as MutableState<Any?>?, this.arg2 as ValueSource?, p)
                k.arg1 = value
                return k
            }
            6.toByte() -> {
                return CoroutineBodyCases(this.arg4 as VisibilityUiState?, this.arg3 as AnimatedFloat?, this.arg1 as MotionSettings?, this.arg2 as MutableState<Any?>?, p, 6.toByte())
            }
            7.toByte() -> {
                return CoroutineBodyCases(this.arg4 as ToggleUiState?, this.arg3 as AnimatedFloat?, this.arg1 as MotionSettings?, this.arg2 as MutableState<Any?>?, p, 7.toByte())
            }
            8.toByte() -> {
                return CoroutineBodyCases(this.arg3 as ScreenController?, this.arg1 as ScreenItem?, this.arg2 as ArrayList<*>?, p)
            }
            10.toByte() -> {
                return CoroutineBodyCases(10.toByte(), p, this.arg1 as ClassifierHolder?, this.arg2 as SuspendBlock2?)
            }
            11.toByte() -> {
                return CoroutineBodyCases(11.toByte(), p, this.arg1 as MovieImporter?, this.arg2 as String?)
            }
            13.toByte() -> {
                @Suppress("UNCHECKED_CAST")
                val k = CoroutineBodyCases(this.arg4 as Block1?, this.arg3 as AtomicReference<Any?>?, this.arg2 as SuspendBlock2?, p)
                k.arg1 = value
                return k
            }
            15.toByte() -> {
                val k = CoroutineBodyCases(this.arg2 as ChannelWorker?, p, 15.toByte())
                k.arg1 = value
                return k
            }
            16.toByte() -> {
                return CoroutineBodyCases(this.arg4 as SectionRefresher?, this.arg3 as ByteArray?, this.arg1 as LibraryKind?, this.arg2 as Block1?, p, 16.toByte())
            }
            17.toByte() -> {
                return CoroutineBodyCases(this.arg4 as String?, this.arg3 as MotionSettings?, this.arg1 as AnimatedFloat?, this.arg2 as MutableState<Any?>?, p, 17.toByte())
            }
            else -> {
                // Any kind not named above, 18 included, is rebuilt from the four slots as kind
                // 18.
                return CoroutineBodyCases(this.arg4 as GraceStep?, this.arg3 as ZapSession?, this.arg1 as ZapController?, this.arg2 as ChannelRef?, p, 18.toByte())
            }
        }
    }

    /**
     * p1 is the block's argument and p2 the caller's continuation; every branch builds a fresh
     * copy through create and runs it with Unit as the first resume value.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val suspended = CoroutineMarker.COROUTINE_SUSPENDED
        val unit = UnitResult.VALUE
        return when (this.kind) {
            0.toByte() -> {
                val sink = p1 as MinuteSink?
                (this.create(p2 as CoroutineContinuation, sink) as CoroutineBodyCases).invokeSuspend(unit)
                // Kind 0 loops forever and leaves its body only by suspending or throwing, so
                // COROUTINE_SUSPENDED is returned whatever the first run gave back.
                suspended
            }
            1.toByte() -> {
                val scope = p1 as CoroutineScope?
                (this.create(p2 as CoroutineContinuation, scope) as CoroutineBodyCases).invokeSuspend(unit)
            }
            4.toByte() -> {
                val text = p1 as String?
                (this.create(p2 as CoroutineContinuation, text) as CoroutineBodyCases).invokeSuspend(unit)
            }
            5.toByte() -> {
                val scope = p1 as Scope?
                (this.create(p2 as CoroutineContinuation, scope) as CoroutineBodyCases).invokeSuspend(unit)
                // Kind 5's loop likewise returns only by suspending, so the result is fixed to
                // COROUTINE_SUSPENDED.
                suspended
            }
            else -> {
                // The remaining kinds pass the body's result back unchanged, so a block that
                // finishes without suspending hands its value over at once.
                val scope = p1 as Scope?
                (this.create(p2 as CoroutineContinuation, scope) as CoroutineBodyCases).invokeSuspend(unit)
            }
        }
    }

    /**
     * Each kind branch first resumes by stateLabel. Label 0 starts fresh. A higher label reloads
     * the locals from the slots and checks the resume value o with ResultChecks.throwOnFailure
     * before treating it as the result of the call that suspended. A step counter then continues
     * from the matching point.
     */
    override fun invokeSuspend(o: Any?): Any? {
        val unitResult = UnitResult.VALUE
        val suspended = CoroutineMarker.COROUTINE_SUSPENDED
        when (this.kind) {
            0.toByte() -> {
                // Kind 0 feeds the sink instants read from clock: the instant it starts at, then
                // one per minute boundary, never earlier than that boundary.
                val clock = this.arg2 as Clock
                val sink = this.arg1 as MinuteSink?
                var nextMinute: Instant? = null
                var current: Instant? = null
                var step: Int
                // Label 1 resumes after emit with the emitted instant in arg4; label 2 resumes
                // after the delay with the target boundary in arg3.
                when (this.stateLabel.toInt()) {
                    0 -> {
                        ResultChecks.throwOnFailure(o)
                        current = clock.instant()
                        step = 0
                    }
                    1 -> {
                        current = this.arg4 as Instant?
                        ResultChecks.throwOnFailure(o)
                        step = 1
                    }
                    2 -> {
                        nextMinute = this.arg3 as Instant?
                        ResultChecks.throwOnFailure(o)
                        step = 2
                    }
                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Emits the current instant, then waits for the start of the next minute
                while (true) {
                    // Step 0 emits current, step 1 waits for the next whole minute and step 2
                    // picks the instant to emit next; the loop cycles 0, 1, 2 for as long as the
                    // coroutine runs.
                    when (step) {
                        0 -> {
                            this.arg1 = sink
                            // current is parked in arg4 because step 1 needs it after emit
                            // resumes; arg3 is cleared since no boundary is pending yet.
                            this.arg4 = current
                            this.arg3 = null
                            this.stateLabel = 1
                            if (sink!!.emit(current, this) === suspended) {
                                return suspended
                            }
                            step = 1
                        }
                        1 -> {
                            val unit = ChronoUnit.MINUTES
                            // Example: current 10:15:42.300 truncates to 10:15 and gives 10:16:00;
                            // if the clock then reads 10:15:42.350, the delay is 57650 ms.
                            nextMinute = current!!.truncatedTo(unit).plus(1L, unit)
                            val toMillis = Duration.between(clock.instant(), nextMinute).toMillis()
                            // When the boundary has already passed, the wait is zero or negative;
                            // the delay is skipped and the loop goes straight to step 2.
                            if (toMillis > 0L) {
                                this.arg1 = sink
                                this.arg4 = null
                                this.arg3 = nextMinute
                                this.stateLabel = 2
                                if (Delays.delay(toMillis, this) === suspended) {
                                    return suspended
                                }
                            }
                            step = 2
                        }
                        else -> {
                            val instant = clock.instant()
                            // Taking the later of now and the boundary keeps the next emitted
                            // instant from falling before the minute it waited for, even if the
                            // delay ended early.
                            current = Comparisons.maxOf(instant, nextMinute) as Instant?
                            step = 0
                        }
                    }
                }
            }
            1.toByte() -> {
                // Kind 1 runs block through the scope at immediate priority. Whether it first
                // waits on the owner's latch, and whether it calls release afterwards, depends on
                // what scope.check reports.
                val block = this.arg2 as Block1?
                val owner = this.arg3 as LatchOwner
                var scope: CoroutineScope? = null
                var priority: ExecPriority? = null
                var checked: Any? = null
                var result: Any? = null
                var step: Int
                when (this.stateLabel.toInt()) {
                    0 -> {
                        ResultChecks.throwOnFailure(o)
                        scope = this.arg1 as CoroutineScope?
                        this.arg1 = scope
                        priority = ExecPriority.IMMEDIATE
                        this.arg4 = priority
                        this.stateLabel = 1
                        // This first check decides whether the latch must be awaited; its Boolean
                        // arrives either directly or as o when label 1 resumes.
                        checked = scope!!.check(this)
                        if (checked === suspended) {
                            return suspended
                        }
                        step = 1
                    }
                    1 -> {
                        priority = this.arg4 as ExecPriority?
                        scope = this.arg1 as CoroutineScope?
                        ResultChecks.throwOnFailure(o)
                        checked = o
                        step = 1
                    }
                    2 -> {
                        priority = this.arg4 as ExecPriority?
                        scope = this.arg1 as CoroutineScope?
                        ResultChecks.throwOnFailure(o)
                        step = 2
                    }
                    3 -> {
                        scope = this.arg1 as CoroutineScope?
                        ResultChecks.throwOnFailure(o)
                        result = o
                        step = 3
                    }
                    4 -> {
                        result = this.arg1
                        ResultChecks.throwOnFailure(o)
                        checked = o
                        step = 4
                    }
                    5 -> {
                        ResultChecks.throwOnFailure(o)
                        return o
                    }
                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                while (true) {
                    when (step) {
                        1 -> {
                            // A false check makes the block wait on owner.latch() before
                            // executing; a true one goes straight to execution.
                            if (!(checked as Boolean)) {
                                val latch = owner.latch()
                                this.arg1 = scope
                                this.arg4 = priority
                                this.stateLabel = 2
                                if (latch.await(this) === suspended) {
                                    return suspended
                                }
                            }
                            step = 2
                        }
                        2 -> {
                            // The block is wrapped in a BlockTask and executed with the saved
                            // priority; priority is cleared from arg4 because nothing after this
                            // needs it.
                            val task = BlockTask(null, block)
                            this.arg1 = scope
                            this.arg4 = null
                            this.stateLabel = 3
                            result = scope!!.execute(priority, task, this)
                            if (result === suspended) {
                                return suspended
                            }
                            step = 3
                        }
                        3 -> {
                            // The execution result is parked in arg1 across the second check and
                            // returned at the end.
                            this.arg1 = result
                            this.stateLabel = 4
                            checked = scope!!.check(this)
                            if (checked === suspended) {
                                return suspended
                            }
                            step = 4
                        }
                        else -> {
                            // The second check is independent of the first: a false result calls
                            // release on the latch whether or not the first check led to a wait.
                            if (!(checked as Boolean)) {
                                owner.latch().release()
                            }
                            return result
                        }
                    }
                }
            }
            2.toByte() -> {
                // Kind 2 loops over drag events while the scope is active. It waits for a
                // DragStarted and reports it, runs the drag under the controller's mutator, then
                // reports how the drag ended.
                val controller = this.arg2 as DragController
                var scope: Scope? = null
                var eventRef: ObjectHolder? = null
                var received: Any? = null
                var step: Int
                when (this.stateLabel.toInt()) {
                    0 -> {
                        ResultChecks.throwOnFailure(o)
                        scope = this.arg1 as Scope?
                        step = 0
                    }
                    1 -> {
                        eventRef = this.arg4 as ObjectHolder?
                        scope = this.arg1 as Scope?
                        ResultChecks.throwOnFailure(o)
                        received = o
                        step = 1
                    }
                    2 -> {
                        eventRef = this.arg4 as ObjectHolder?
                        scope = this.arg1 as Scope?
                        ResultChecks.throwOnFailure(o)
                        step = 2
                    }
                    3 -> {
                        eventRef = this.arg4 as ObjectHolder?
                        scope = this.arg1 as Scope?
                        try {
                            ResultChecks.throwOnFailure(o)
                            step = 3
                        } catch (e: CancellationException) {
                            step = 5
                        }
                    }
                    // Labels 4 and 5 resume after onStop or onCancel and go back to waiting for
                    // the next event; a CancellationException raised while checking the result
                    // routes to the cancel step instead.
                    4, 5 -> {
                        scope = this.arg1 as Scope?
                        try {
                            ResultChecks.throwOnFailure(o)
                            step = 0
                        } catch (e: CancellationException) {
                            step = 5
                        }
                    }
                    6 -> {
                        scope = this.arg1 as Scope?
                        ResultChecks.throwOnFailure(o)
                        step = 0
                    }
                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                while (true) {
                    when (step) {
                        0 -> {
                            // The only normal exit: once the scope is no longer active, the block
                            // returns Unit.
                            if (!ScopeUtil.isActive(scope)) {
                                return unitResult
                            }
                            // Each drag gets a fresh holder. The holder is shared with the
                            // DragLoop built in step 2, and step 3 reads whatever event it then
                            // holds.
                            eventRef = ObjectHolder()
                            val events = controller.events
                            // With no events channel the received value is null, which step 1
                            // treats like any other event that is not a start.
                            if (events != null) {
                                this.arg1 = scope
                                this.arg4 = eventRef
                                this.arg3 = eventRef
                                this.stateLabel = 1
                                received = events.receive(this)
                                if (received === suspended) {
                                    return suspended
                                }
                            } else {
                                received = null
                            }
                            step = 1
                        }
                        1 -> {
                            eventRef!!.element = received as DragEvent?
                            val started = eventRef.element
                            // Events other than DragStarted are dropped, and the loop returns to
                            // step 0 to receive again.
                            if (started is DragStarted) {
                                this.arg1 = scope
                                this.arg4 = eventRef
                                this.arg3 = null
                                this.stateLabel = 2
                                if (controller.onStart(started, this) === suspended) {
                                    return suspended
                                }
                                step = 2
                            } else {
                                step = 0
                            }
                        }
                        2 -> {
                            try {
                                val loop = DragLoop(5.toByte(), null, eventRef, controller)
                                this.arg1 = scope
                                this.arg4 = eventRef
                                this.stateLabel = 3
                                val mutator = controller.mutator
                                // mutate runs the MutatorBlock wrapping the DragLoop at UserInput
                                // priority; any result other than suspension is normalised to
                                // Unit, because only suspension matters here.
                                var mutated = mutator.mutate(InputPriority.UserInput, MutatorBlock(22.toByte(), null, loop, mutator), this)
                                if (mutated !== suspended) {
                                    mutated = unitResult
                                }
                                if (mutated === suspended) {
                                    return suspended
                                }
                                step = 3
                            } catch (e: CancellationException) {
                                step = 5
                            }
                        }
                        3 -> {
                            try {
                                // DragStopped leads to onStop and DragCancelled to onCancel; any
                                // other final event calls neither, and the loop starts over.
                                val finished = eventRef!!.element
                                if (finished is DragStopped) {
                                    this.arg1 = scope
                                    this.arg4 = null
                                    this.stateLabel = 4
                                    if (controller.onStop(finished, this) === suspended) {
                                        return suspended
                                    }
                                } else if (finished is DragCancelled) {
                                    this.arg1 = scope
                                    this.arg4 = null
                                    this.stateLabel = 5
                                    if (controller.onCancel(this) === suspended) {
                                        return suspended
                                    }
                                }
                                step = 0
                            } catch (e: CancellationException) {
                                // A CancellationException in steps 2 and 3, or when they resume,
                                // is caught rather than ending the block, and step 5 reports it
                                // through onCancel.
                                step = 5
                            }
                        }
                        else -> {
                            // The drag was cancelled
                            this.arg1 = scope
                            this.arg4 = null
                            // Label 6 resumes straight at step 0, so after a cancelled drag the
                            // loop keeps listening while the scope stays active.
                            this.stateLabel = 6
                            if (controller.onCancel(this) === suspended) {
                                return suspended
                            }
                            step = 0
                        }
                    }
                }
            }
            4.toByte() -> {
                // Kind 4: for a non-null genre, waits under task.lock until the task's state is
                // VISIBLE, logs an error when the wait did not report success, then calls
                // task.fill outside the lock.
                val task = this.arg2 as GenreFillTask
                val genre = this.arg1 as String?
                var lock: AsyncLock? = null
                var target: GenreFillTask? = null
                var waited: Any? = null
                var step: Int
                when (this.stateLabel.toInt()) {
                    0 -> {
                        ResultChecks.throwOnFailure(o)
                        // A null genre ends the block at once, without taking the lock or filling.
                        if (genre == null) {
                            return unitResult
                        }
                        lock = task.lock
                        // arg1 held the genre, which is not needed past this point; the lock and
                        // the task are parked for label 1.
                        this.arg1 = null
                        this.arg4 = lock
                        this.arg3 = task
                        this.stateLabel = 1
                        if (lock!!.lock(this) === suspended) {
                            return suspended
                        }
                        target = task
                        step = 0
                    }
                    1 -> {
                        target = this.arg3 as GenreFillTask?
                        lock = this.arg4 as AsyncLock?
                        ResultChecks.throwOnFailure(o)
                        step = 0
                    }
                    2 -> {
                        // A failure delivered while waiting for the state still unlocks before it
                        // propagates; every path that has taken the lock unlocks it.
                        lock = this.arg4 as AsyncLock?
                        try {
                            ResultChecks.throwOnFailure(o)
                            waited = o
                        } catch (e: Throwable) {
                            lock!!.unlock(null)
                            throw e
                        }
                        step = 1
                    }
                    3 -> {
                        ResultChecks.throwOnFailure(o)
                        return unitResult
                    }
                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                if (step == 0) {
                    try {
                        val state = VisibilityState.VISIBLE
                        this.arg1 = null
                        this.arg4 = lock
                        this.arg3 = null
                        this.stateLabel = 2
                        // Long.MAX_VALUE is passed as the time limit for the wait, and the lock
                        // stays held until the result is known.
                        waited = target!!.awaitState(state, Long.MAX_VALUE, this)
                        if (waited === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        lock!!.unlock(null)
                        throw e
                    }
                }
                val result = try {
                    waited as WaitResult?
                } catch (e: Throwable) {
                    lock!!.unlock(null)
                    throw e
                }
                // The lock is released before fill, so fill runs without holding task.lock.
                lock!!.unlock(null)
                // Any result other than WaitSuccess.INSTANCE, null included, is logged, and fill
                // still runs afterwards.
                if (!Equality.areEqual(result, WaitSuccess.INSTANCE)) {
                    task.logger.error("genre-fill visible " + FlowKit.describe(result))
                }
                this.arg1 = null
                this.arg4 = null
                this.stateLabel = 3
                if (task.fill(this) === suspended) {
                    return suspended
                }
                return unitResult
            }
            5.toByte() -> {
                // Kind 5 runs a StateObserverBlock repeatedly and shares a progress value with it.
                // Between runs, it waits on a snapshot flow whenever that value reads 0.
                val progress: FloatHolder
                val scope: Scope?
                var step: Int
                when (this.stateLabel.toInt()) {
                    0 -> {
                        ResultChecks.throwOnFailure(o)
                        scope = this.arg1 as Scope?
                        progress = FloatHolder(0)
                        progress.element = 1.0f
                        step = 0
                    }
                    1 -> {
                        progress = this.arg4 as FloatHolder
                        scope = this.arg1 as Scope?
                        ResultChecks.throwOnFailure(o)
                        step = 1
                    }
                    2 -> {
                        progress = this.arg4 as FloatHolder
                        scope = this.arg1 as Scope?
                        ResultChecks.throwOnFailure(o)
                        step = 0
                    }
                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                while (true) {
                    if (step == 0) {
                        val state = this.arg3 as MutableState<Any?>?
                        val source = this.arg2 as ValueSource?
                        val observer = StateObserverBlock(state, source, progress, scope)
                        this.arg1 = scope
                        this.arg4 = progress
                        this.stateLabel = 1
                        // Label 1 resumes after runScoped returns and moves on to the progress
                        // check.
                        if (ScopeRunner.runScoped(observer, this) === suspended) {
                            return suspended
                        }
                        step = 1
                        continue
                    }
                    // At 0.0f the loop waits for the first value of the scope's snapshot flow that
                    // FlowPredicate accepts, then runs the observer again; any other value
                    // restarts the observer at once.
                    if (progress.element == 0.0f) {
                        val flow = SnapshotKit.snapshotFlow(ScopeReader(scope, 1.toByte()))
                        val predicate = FlowPredicate(2, null)
                        this.arg1 = scope
                        this.arg4 = progress
                        this.stateLabel = 2
                        if (FlowKit.first(flow, predicate, this) === suspended) {
                            return suspended
                        }
                    }
                    step = 0
                }
            }
            6.toByte() -> {
                // Kind 6 follows ui.visible. If nothing changed, it only resets animated to 0.
                // With motion off, the value switches at once. Otherwise animated goes to 1 over
                // 150 ms, shown takes the new value, and animated returns to 0 over 200 ms.
                val motion = this.arg1 as MotionSettings
                val animated = this.arg3 as AnimatedFloat
                val shown = this.arg2 as MutableState<Any?>
                val ui = this.arg4 as VisibilityUiState
                when (this.stateLabel.toInt()) {
                    0 -> {
                        ResultChecks.throwOnFailure(o)
                        val visible = ui.visible
                        // shown already matches ui.visible, so a non-zero animated value is
                        // snapped back to 0 and nothing else happens.
                        if (visible == (shown.getValue() as Boolean)) {
                            if ((animated.currentValue() as Number).toFloat() != 0.0f) {
                                this.stateLabel = 1
                                if (animated.snapTo(this, 0.0f) === suspended) {
                                    return suspended
                                }
                            }
                            return unitResult
                        }
                        // With motion disabled, the new visibility is stored immediately and
                        // animated is snapped to 0 without a tween.
                        if (!motion.enabled) {
                            shown.setValue(ui.visible)
                            this.stateLabel = 2
                            if (animated.snapTo(this, 0.0f) === suspended) {
                                return suspended
                            }
                            return unitResult
                        }
                        // Label 3 resumes after this first tween and falls through to store the
                        // value and run the second tween.
                        val spec = motion.tween(150, Easings.ACCELERATE)
                        this.stateLabel = 3
                        if (AnimatedFloat.animateTo(animated, 1.0f, spec, this) === suspended) {
                            return suspended
                        }
                    }
                    1, 2 -> {
                        ResultChecks.throwOnFailure(o)
                        return unitResult
                    }
                    3 -> {
                        ResultChecks.throwOnFailure(o)
                    }
                    4 -> {
                        ResultChecks.throwOnFailure(o)
                        return unitResult
                    }
                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                shown.setValue(ui.visible)
                val spec = motion.tween(200, Easings.STANDARD)
                this.stateLabel = 4
                if (AnimatedFloat.animateTo(animated, 0.0f, spec, this) !== suspended) {
                    return unitResult
                }
                return suspended
            }
            7.toByte() -> {
                // Kind 7 drives animated for a toggle. Active snaps it to 1. Inactive fades it to
                // 0 over 150 ms when shown was true, or snaps it to 0 otherwise. shown then takes
                // the active value.
                val animated = this.arg3 as AnimatedFloat
                val shown = this.arg2 as MutableState<Any?>
                val active = (this.arg4 as ToggleUiState).active
                when (this.stateLabel.toInt()) {
                    0 -> {
                        ResultChecks.throwOnFailure(o)
                        if (active) {
                            this.stateLabel = 1
                            if (animated.snapTo(this, 1.0f) === suspended) {
                                return suspended
                            }
                        } else if (shown.getValue() as Boolean) {
                            // Only a toggle that was shown gets the fade; a hidden one has nothing
                            // to animate.
                            val spec = (this.arg1 as MotionSettings).tween(150, Easings.ACCELERATE)
                            this.stateLabel = 2
                            if (AnimatedFloat.animateTo(animated, 0.0f, spec, this) === suspended) {
                                return suspended
                            }
                        } else {
                            this.stateLabel = 3
                            if (animated.snapTo(this, 0.0f) === suspended) {
                                return suspended
                            }
                        }
                    }
                    1, 2, 3 -> {
                        ResultChecks.throwOnFailure(o)
                    }
                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Every path, including resumption at labels 1 to 3, ends by storing active in
                // shown.
                shown.setValue(active)
                return unitResult
            }
            8.toByte() -> {
                // Kind 8 waits until the screen is ready for item, then until every item in the
                // list has loaded, then lets one more frame pass, and returns true.
                val item = this.arg1 as ScreenItem?
                val controller = this.arg3 as ScreenController?
                val remaining: Iterator<*>
                when (this.stateLabel.toInt()) {
                    0 -> {
                        ResultChecks.throwOnFailure(o)
                        val model = controller!!.model
                        val items = model.items
                        // Combines the model's items, its ready flow and the item's own state
                        // through CombineBlock, and waits for the first combined value that
                        // ReadyPredicate accepts.
                        val flow = Support.combine(StateFlowAdapter(items), model.ready, Conversions.asFlow(item!!.holder.state), CombineBlock(item, null))
                        val predicate = ReadyPredicate(2, null, 3.toByte())
                        this.stateLabel = 1
                        if (FlowKit.first(flow, predicate, this) === suspended) {
                            return suspended
                        }
                        // The iterator is created only after the first wait, so the list in arg2
                        // is read once readiness is reached.
                        remaining = (this.arg2 as ArrayList<*>).iterator()
                    }
                    1 -> {
                        ResultChecks.throwOnFailure(o)
                        remaining = (this.arg2 as ArrayList<*>).iterator()
                    }
                    2 -> {
                        // Label 2 resumes mid-list, and the iterator parked in arg4 continues with
                        // the next item.
                        remaining = this.arg4 as Iterator<*>
                        ResultChecks.throwOnFailure(o)
                    }
                    3 -> {
                        ResultChecks.throwOnFailure(o)
                        return true
                    }
                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Items are waited on one at a time in list order; an empty list skips straight to
                // the frame wait.
                while (remaining.hasNext()) {
                    val loaded = Conversions.asFlow((remaining.next() as ScreenItem).holder.state)
                    val predicate = LoadedPredicate(2, null, 7.toByte())
                    this.arg4 = remaining
                    this.stateLabel = 2
                    if (FlowKit.first(loaded, predicate, this) === suspended) {
                        return suspended
                    }
                }
                this.arg4 = null
                this.stateLabel = 3
                // A final awaitFrame lets one frame pass before true is returned.
                if (SnapshotKit.awaitFrame(this) === suspended) {
                    return suspended
                }
                return true
            }
            10.toByte() -> {
                // Kind 10: under holder.lock, reuses the holder's TextClassifier if it exists and
                // is not destroyed, or loads one with a 300 ms limit. It then runs a task with
                // that classifier and the block in arg2 under a 200 ms limit, and returns the
                // task's result.
                val scale = TimeScale.MILLISECONDS
                var holder: ClassifierHolder? = null
                val lock: AsyncLock
                var classifier: TextClassifier? = null
                var loaded: Any? = null
                var step: Int
                when (this.stateLabel.toInt()) {
                    0 -> {
                        ResultChecks.throwOnFailure(o)
                        holder = this.arg1 as ClassifierHolder
                        lock = holder.lock
                        this.arg4 = lock
                        this.arg3 = holder
                        this.stateLabel = 1
                        if (lock.lock(this) === suspended) {
                            return suspended
                        }
                        step = 0
                    }
                    1 -> {
                        holder = this.arg3 as ClassifierHolder?
                        lock = this.arg4 as AsyncLock
                        ResultChecks.throwOnFailure(o)
                        step = 0
                    }
                    2 -> {
                        lock = this.arg4 as AsyncLock
                        try {
                            ResultChecks.throwOnFailure(o)
                            loaded = o
                        } catch (e: Throwable) {
                            lock.unlock(null)
                            throw e
                        }
                        step = 1
                    }
                    3 -> {
                        ResultChecks.throwOnFailure(o)
                        return o
                    }
                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                if (step == 0) {
                    try {
                        classifier = holder!!.classifier
                        // Step 2 means the stored classifier is usable, so nothing is loaded and
                        // no loaded value is cast.
                        if (classifier != null && !classifier.isDestroyed) {
                            step = 2
                        } else {
                            // No usable classifier yet: load one within a time limit
                            val timeout = Conversions.toDuration(300L, scale)
                            val loader = ClassifierLoader(holder, null, 6.toByte())
                            this.arg4 = lock
                            this.arg3 = null
                            this.stateLabel = 2
                            // Timeouts.withTimeoutOrNull receives the 300 ms converted to
                            // milliseconds; whatever it returns, null included, becomes the
                            // classifier passed to the task.
                            loaded = Timeouts.withTimeoutOrNull(Delays.toMillis(timeout), loader, this)
                            if (loaded === suspended) {
                                return suspended
                            }
                            step = 1
                        }
                    } catch (e: Throwable) {
                        lock.unlock(null)
                        throw e
                    }
                }
                if (step == 1) {
                    try {
                        classifier = loaded as TextClassifier?
                    } catch (e: Throwable) {
                        lock.unlock(null)
                        throw e
                    }
                }
                // The lock covers only finding or loading the classifier; the task itself runs
                // after release.
                lock.unlock(null)
                val timeout = Conversions.toDuration(200L, scale)
                val task = ClassifierTask(11.toByte(), null, classifier, this.arg2 as SuspendBlock2?)
                this.arg4 = null
                this.arg3 = null
                this.stateLabel = 3
                // The value is returned as it is: COROUTINE_SUSPENDED passes up, and label 3 hands
                // back the eventual result on resume.
                val result = Timeouts.withTimeoutOrNull(Delays.toMillis(timeout), task, this)
                return result
            }
            11.toByte() -> {
                // Kind 11: fetches an ImportRecord. For a record with a fingerprint, it
                // invalidates the movie library for the record's id, runs a delete keyed by the
                // fingerprint and the string in arg2, and then invalidates again.
                val importer = this.arg1 as MovieImporter
                val movies = LibraryKind.MOVIES
                var record: ImportRecord? = null
                var fingerprint: ByteArray? = null
                var step: Int
                when (this.stateLabel.toInt()) {
                    0 -> {
                        ResultChecks.throwOnFailure(o)
                        val source = importer.source
                        this.stateLabel = 1
                        val fetched = source.fetch(this)
                        if (fetched === suspended) {
                            return suspended
                        }
                        record = fetched as ImportRecord?
                        step = 0
                    }
                    1 -> {
                        ResultChecks.throwOnFailure(o)
                        record = o as ImportRecord?
                        step = 0
                    }
                    2 -> {
                        fingerprint = this.arg3 as ByteArray?
                        record = this.arg4 as ImportRecord?
                        ResultChecks.throwOnFailure(o)
                        step = 1
                    }
                    3 -> {
                        record = this.arg4 as ImportRecord?
                        ResultChecks.throwOnFailure(o)
                        step = 2
                    }
                    4 -> {
                        ResultChecks.throwOnFailure(o)
                        return unitResult
                    }
                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                if (step == 0) {
                    // No record, or a record without a fingerprint, ends the block with nothing
                    // deleted or invalidated.
                    if (record == null) {
                        return unitResult
                    }
                    fingerprint = record.fingerprint
                    if (fingerprint == null) {
                        return unitResult
                    }
                    // Both invalidations are skipped when importer.notifier is null; the delete
                    // runs regardless.
                    val notifier = importer.notifier
                    if (notifier != null) {
                        val id = record.id
                        this.arg4 = record
                        this.arg3 = fingerprint
                        this.stateLabel = 2
                        if (notifier.invalidate(id, movies, this) === suspended) {
                            return suspended
                        }
                    }
                    step = 1
                }
                if (step == 1) {
                    val dao = importer.database.dao()
                    val key = this.arg2 as String?
                    this.arg4 = record
                    this.arg3 = null
                    this.stateLabel = 3
                    // The DeleteStatement runs through performSuspending on the DAO's database; a
                    // result other than suspension is normalised to Unit.
                    val written = Support.performSuspending(this, dao.database, false, true, DeleteStatement(fingerprint, key, 20.toByte()))
                    if ((if (written !== suspended) unitResult else written) === suspended) {
                        return suspended
                    }
                }
                val notifier = importer.notifier
                if (notifier == null) {
                    return unitResult
                }
                val id = record!!.id
                this.arg4 = null
                this.arg3 = null
                this.stateLabel = 4
                if (notifier.invalidate(id, movies, this) !== suspended) {
                    return unitResult
                }
                return suspended
            }
            13.toByte() -> {
                @Suppress("UNCHECKED_CAST")
                val reference = this.arg3 as AtomicReference<Any?>
                var current: JobBox? = null
                val result: Any?
                when (this.stateLabel.toInt()) {
                    0 -> {
                        ResultChecks.throwOnFailure(o)
                        val scope = this.arg1 as Scope
                        // The box pairs the job of the scope's context with the value block.run
                        // produces, so a later run can cancel this one.
                        current = JobBox(JobUtil.jobFrom(scope.context()), (this.arg4 as Block1).run(scope))
                        val previous = reference.getAndSet(current) as JobBox?
                        // Cancels the job started by the previous call and waits for it
                        if (previous != null) {
                            val job = previous.job
                            this.arg1 = current
                            this.stateLabel = 1
                            // cancel is given no cause, and arg1 keeps the new box across the join
                            // so that label 1 can restore it.
                            job.cancel(null)
                            val joined = job.join(this)
                            if ((if (joined !== suspended) unitResult else joined) === suspended) {
                                return suspended
                            }
                        }
                    }
                    1 -> {
                        current = this.arg1 as JobBox?
                        ResultChecks.throwOnFailure(o)
                    }
                    2 -> {
                        current = this.arg1 as JobBox?
                        try {
                            ResultChecks.throwOnFailure(o)
                        } catch (e: Throwable) {
                            // The loop tries to swap this run's box for null and stops once that
                            // succeeds or the slot holds another box. For example, if a newer run
                            // already swapped in box B, get() differs from current and B is left
                            // in place.
                            while (!reference.compareAndSet(current, null) && reference.get() === current) {
                            }
                            throw e
                        }
                        while (!reference.compareAndSet(current, null) && reference.get() === current) {
                        }
                        return o
                    }
                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // The action receives the value from this run's box; if it throws, the slot is
                // cleared in the same way before the exception propagates.
                try {
                    val action = this.arg2 as SuspendBlock2
                    val value = current!!.value
                    this.arg1 = current
                    this.stateLabel = 2
                    result = action.invoke(value, this)
                } catch (e: Throwable) {
                    while (!reference.compareAndSet(current, null) && reference.get() === current) {
                    }
                    throw e
                }
                if (result === suspended) {
                    return suspended
                }
                // Clears the slot only while it still holds this call's job
                while (!reference.compareAndSet(current, null) && reference.get() === current) {
                }
                return result
            }
            15.toByte() -> {
                // Kind 15 passes each WorkerEvent from worker.events to worker.handle with the
                // worker's mutator. worker.activeJob is cleared whenever the loop stops, whether
                // it ends normally or through an exception.
                val worker = this.arg2 as ChannelWorker
                val scope: Scope?
                when (this.stateLabel.toInt()) {
                    0 -> {
                        ResultChecks.throwOnFailure(o)
                        scope = this.arg1 as Scope?
                    }
                    1 -> {
                        // Label 1 resumes after receive; the mutator read before receiving is
                        // restored from arg3, and the event is handled before the loop condition
                        // is checked again.
                        val mutator = this.arg3 as InputMutator?
                        val target = this.arg4 as ChannelWorker
                        scope = this.arg1 as Scope?
                        try {
                            ResultChecks.throwOnFailure(o)
                            val event = o as WorkerEvent?
                            this.arg1 = scope
                            this.arg4 = null
                            this.arg3 = null
                            this.stateLabel = 2
                            if (target.handle(mutator, event, this) === suspended) {
                                return suspended
                            }
                        } catch (e: Throwable) {
                            worker.activeJob = null
                            throw e
                        }
                    }
                    2 -> {
                        scope = this.arg1 as Scope?
                        try {
                            ResultChecks.throwOnFailure(o)
                        } catch (e: Throwable) {
                            worker.activeJob = null
                            throw e
                        }
                    }
                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                try {
                    // Handles incoming events for as long as the scope is active
                    while (JobUtil.isActive(scope!!.context())) {
                        // The mutator is read on each turn before receiving, and the received
                        // event is handled with that same mutator.
                        val mutator = worker.mutator
                        val events = worker.events
                        this.arg1 = scope
                        this.arg4 = worker
                        this.arg3 = mutator
                        this.stateLabel = 1
                        val received = events.receive(this)
                        if (received === suspended) {
                            return suspended
                        }
                        val event = received as WorkerEvent?
                        this.arg1 = scope
                        this.arg4 = null
                        this.arg3 = null
                        this.stateLabel = 2
                        if (worker.handle(mutator, event, this) === suspended) {
                            return suspended
                        }
                    }
                } catch (e: Throwable) {
                    worker.activeJob = null
                    throw e
                }
                worker.activeJob = null
                return unitResult
            }
            16.toByte() -> {
                // Kind 16 refreshes the section for the fingerprint, runs the block in arg2, then
                // refreshes again.
                val section = this.arg1 as LibraryKind?
                val fingerprint = this.arg3 as ByteArray?
                val refresher = this.arg4 as SectionRefresher
                var step: Int
                when (this.stateLabel.toInt()) {
                    0 -> {
                        ResultChecks.throwOnFailure(o)
                        this.stateLabel = 1
                        if (refresher.refresh(fingerprint, section, this) === suspended) {
                            return suspended
                        }
                        step = 0
                    }
                    1 -> {
                        ResultChecks.throwOnFailure(o)
                        step = 0
                    }
                    // Label 2 resumes after the block and goes straight to the second refresh.
                    2 -> {
                        ResultChecks.throwOnFailure(o)
                        step = 1
                    }
                    3 -> {
                        ResultChecks.throwOnFailure(o)
                        return unitResult
                    }
                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                if (step == 0) {
                    val block = this.arg2 as Block1
                    this.stateLabel = 2
                    if (block.run(this) === suspended) {
                        return suspended
                    }
                }
                this.stateLabel = 3
                if (refresher.refresh(fingerprint, section, this) !== suspended) {
                    return unitResult
                }
                return suspended
            }
            17.toByte() -> {
                // Kind 17 swaps the shown text. A new non-null text with motion on snaps animated
                // to 0, stores the text and animates to 1 over 200 ms. Any other case stores the
                // text and snaps animated to 1.
                val animated = this.arg1 as AnimatedFloat
                val motion = this.arg3 as MotionSettings
                val shown = this.arg2 as MutableState<Any?>
                val text = this.arg4 as String?
                when (this.stateLabel.toInt()) {
                    0 -> {
                        ResultChecks.throwOnFailure(o)
                        // Example: with shown "A", text "B" and motion enabled, hideFirst is set;
                        // a null text, a text equal to shown, or disabled motion all take the
                        // direct path.
                        var hideFirst = false
                        if (text != null) {
                            if (text != (shown.getValue() as String?) && motion.enabled) {
                                hideFirst = true
                            }
                        }
                        if (hideFirst) {
                            this.stateLabel = 1
                            if (animated.snapTo(this, 0.0f) === suspended) {
                                return suspended
                            }
                        } else {
                            shown.setValue(text)
                            this.stateLabel = 3
                            if (animated.snapTo(this, 1.0f) === suspended) {
                                return suspended
                            }
                            return unitResult
                        }
                    }
                    1 -> {
                        ResultChecks.throwOnFailure(o)
                    }
                    2, 3 -> {
                        ResultChecks.throwOnFailure(o)
                        return unitResult
                    }
                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                shown.setValue(text)
                val spec = motion.tween(200, Easings.STANDARD)
                this.stateLabel = 2
                if (AnimatedFloat.animateTo(animated, 1.0f, spec, this) === suspended) {
                    return suspended
                }
                return unitResult
            }
            else -> {
                // Kind 18 is one grace retry. After graceStep.delayMs, it reopens the channel for
                // session if that session is still current. It calls controller.fail when the
                // reopen returns false and the session is still current.
                val channel = this.arg2 as ChannelRef?
                val controller = this.arg1 as ZapController
                val session = this.arg3 as ZapSession?
                val graceStep = this.arg4 as GraceStep
                val index = graceStep.index
                var reopened: Any? = null
                var reopenDone = false
                when (this.stateLabel.toInt()) {
                    0 -> {
                        ResultChecks.throwOnFailure(o)
                        // Label 1 resumes after this delay and proceeds to the current-session
                        // check.
                        val delayMs = graceStep.delayMs
                        this.stateLabel = 1
                        if (Delays.delay(delayMs, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        ResultChecks.throwOnFailure(o)
                    }
                    2 -> {
                        ResultChecks.throwOnFailure(o)
                        reopened = o
                        reopenDone = true
                    }
                    3 -> {
                        ResultChecks.throwOnFailure(o)
                        return unitResult
                    }
                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                if (!reopenDone) {
                    // Gives up when another session became current meanwhile
                    if (session !== controller.current) {
                        return unitResult
                    }
                    val stats = controller.stats
                    val lastChannel = stats.channelId
                    val channelId = graceStep.channelId
                    // graceCount only grows, and only while the stats track the same channel as
                    // this step; for example, index 2 raises it to at least 3.
                    if (lastChannel != null && lastChannel == channelId) {
                        stats.graceCount = Math.max(stats.graceCount, index + 1)
                    }
                    // attempt counts from 1 and total is the number of configured grace steps, so
                    // index 0 out of three steps logs attempt 1 of 3.
                    val attempt = index + 1
                    val total = ZapPolicy.GRACE_STEPS.size
                    val offset = graceStep.offsetMs
                    val description = session!!.describe(channel)
                    Log.i("NorveRio/Zap",
                            StringBuilders.of("D-156 grace reopen ", attempt, " of ", total, " at T + ").append(offset).append(" ms: ")
                            .append(description).toString())
                    val zapController = this.arg1 as ZapController
                    this.stateLabel = 2
                    // reopen is called with OpenReason.GRACE and true; label 2 resumes with its
                    // Boolean result.
                    reopened = zapController.reopen(session, channel, OpenReason.GRACE, true, this)
                    if (reopened === suspended) {
                        return suspended
                    }
                }
                // A successful reopen, or a session replaced while reopening, ends the block
                // without calling fail.
                if ((reopened as Boolean) || session !== controller.current) {
                    return unitResult
                }
                this.stateLabel = 3
                if (controller.fail(session, this) !== suspended) {
                    return unitResult
                }
                return suspended
            }
        }
    }

}
