/*
 * Runs one of many short coroutine bodies, chosen by kind, as resumable state machines. invoke
 * asks create for a fresh copy that carries the captured values in the four slots, then starts
 * that copy by calling invokeSuspend with Unit. On first entry a body stores in the slots any
 * local it needs later, sets started, and makes its one suspending call with the instance itself
 * as continuation. If that call suspends, the body returns COROUTINE_SUSPENDED; the resume
 * re-enters with the call's result, which is checked for failure before the rest runs. Many bodies
 * end by writing a value into an ObservableValue, some only while the key they looked up is still
 * the current one.
 */
package unnamed

import kotlin.coroutines.Continuation
import android.content.res.Resources

import app.norverio.R

import java.nio.channels.spi.AbstractSelector
import java.text.Collator
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/**
 * Shared body for several suspend lambdas; [kind] selects which one runs and
 * [first], [second], [third] and [fourth] hold the values each one captured.
 * ContinuationTask's kinds other than 2, 3 and 11, split off from it: they name classes that have no file or don't
 * compile yet (SelectorManager, PayloadSender, Preloader, Navigator, ...). Kind 11 (the Home channel selection's
 * details lookup), kind 3 (the catalogue gateway's countries) and kind 2 (its labelled categories) are built in
 * src/main/java/unnamed/ContinuationTask.kt.
 */
class ContinuationTaskCases : SuspendLambdaBase, BinaryFunction {
    /**
     * Fixed when the instance is built and read by invoke, create and invokeSuspend to pick a
     * branch. create turns any kind without its own branch, such as 2, 3 or 11, into a copy of
     * kind 29, and invokeSuspend runs the else body for that copy.
     */
    val kind: Byte
    /**
     * Only kind 0 reassigns this slot: it keeps its SelectorManager here across suspension. Every
     * other kind only reads it.
     */
    var third: Any? = null
    /**
     * Never reassigned after construction. The bodies read it through the local last.
     */
    val fourth: Any?
    var second: Any? = null
    /**
     * Kinds 0, 5, 8 and 16 write a local here before suspending so the resume can restore it, and
     * kind 13 clears it. For kinds 1, 13 and 21, create puts the lambda's argument here.
     */
    var first: Any? = null
    /**
     * When false, the next invokeSuspend is a first entry; when true, it is the resume of the one
     * suspending call. Kinds 7, 9 and 15 get this from the constructor flag and never set it, so
     * for them it only chooses between two branches of work.
     */
    var started: Boolean = false

    /**
     * Used only for kind 0, with the manager in fourth and first, second and third left null until
     * the selector body fills them.
     */
    constructor(manager: SelectorManager?, continuation: Continuation?) : super(2, continuation) {
        this.kind = 0
        this.fourth = manager
    }

    /**
     * Used by kinds 1, 13, 16 and 21. first stays null here; for 1, 13 and 21 create sets it
     * afterwards from the lambda argument.
     */
    constructor(second: Any?, third: Any?, fourth: Any?, continuation: Continuation?, kind: Byte) : super(2, continuation) {
        this.kind = kind
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    /**
     * Fills all four slots at once. Most kinds that need no lambda argument use this constructor.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, continuation: Continuation?, kind: Byte) : super(2, continuation) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    /**
     * Used by kinds 5 and 8. first and second start null, and create then puts the lambda argument
     * into second.
     */
    constructor(kind: Byte, continuation: Continuation?, third: Any?, fourth: Any?) : super(2, continuation) {
        this.kind = kind
        this.third = third
        this.fourth = fourth
    }

    /**
     * Used by kinds 7, 9 and 15. The flag is copied into started, where it acts as a mode switch
     * rather than a resume marker.
     */
    constructor(
        flag: Boolean,
        first: Any?,
        second: Any?,
        third: ObservableValue?,
        fourth: ObservableValue?,
        continuation: Continuation?,
        kind: Byte
    ) : super(2, continuation) {
        this.kind = kind
        this.started = flag
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    /**
     * Body of kind 26. It runs QueryBlock inside SharedUtils.runInTransaction on the
     * StorageOwner's storage connection, then maps the returned StoredRow through
     * RowMapper.toModel. A null row yields null.
     */
    private fun loadStoredRow(result: Any?): Any? {
        var outcome = result
        if (started) {
            ResultChecks.throwOnFailure(outcome)
        } else {
            ResultChecks.throwOnFailure(outcome)
            // The slots are cast only on first entry. The resume needs nothing but the
            // transaction's result.
            val handle = (first as StorageOwner).database.storage()
            val payload = second as ByteArray?
            val name = third as String?
            val value = fourth as String?
            started = true
            // The payload, name and value are captured inside QueryBlock, so nothing has to be
            // saved in the slots before suspending.
            outcome = SharedUtils.runInTransaction(this, handle.connection, true, false, QueryBlock(payload, name, value, 9))
            val suspended = SuspendState.COROUTINE_SUSPENDED
            if (outcome === suspended) {
                return suspended
            }
        }
        // On the resume, the row arrives here through result after throwOnFailure has let it pass.
        val row = outcome as StoredRow?
        if (row != null) {
            return RowMapper.toModel(row)
        }
        return null
    }

    /**
     * Body of kind 27. It looks up details for the entry's key and publishes them into fourth only
     * if the entry held in third still has that key when the answer arrives.
     */
    private fun loadEntryDetails(result: Any?): Any? {
        // The key is read before the branch because second is never cleared, so the first entry
        // and the resume compare against the same key.
        val key = (second as KeyedEntry).key
        var outcome = result
        if (started) {
            ResultChecks.throwOnFailure(outcome)
        } else {
            ResultChecks.throwOnFailure(outcome)
            val lookup = first as BinaryFunction
            started = true
            outcome = lookup.invoke(key, this)
            val suspended = SuspendState.COROUTINE_SUSPENDED
            if (outcome === suspended) {
                return suspended
            }
        }
        // For example, a lookup starts for key A, the observed entry changes to B, and A's details
        // then arrive. Equality.same(B, A) fails and fourth keeps its old value.
        val details = outcome as LookupResult?
        val current = (third as ObservableValue).getValue() as KeyedEntry?
        if (Equality.same(current?.key, key)) {
            (fourth as ObservableValue).setValue(details)
        }
        return UnitResult.INSTANCE
    }

    /**
     * Builds a new instance through create for each call, so this one keeps its captured values
     * and can be invoked again. The cast on value only checks the argument's type for the kind;
     * most kinds ignore the argument.
     */
    override fun invoke(value: Any?, continuation: Any?): Any? {
        val unit = UnitResult.INSTANCE
        val handle = continuation as Continuation?
        return when (kind.toInt()) {
            // For kinds handled this way, the caller gets exactly what invokeSuspend returns:
            // Unit, a body's result, or COROUTINE_SUSPENDED.
            0 -> (create(handle, value as ScopeHandle?) as ContinuationTaskCases).invokeSuspend(unit)
            // Kind 1's body either suspends or ends in Errors.nothingValue, so invoke reports
            // COROUTINE_SUSPENDED whatever the started body returned.
            1 -> {
                (create(handle, value as ProducerHandle?) as ContinuationTaskCases).invokeSuspend(unit)
                SuspendState.COROUTINE_SUSPENDED
            }
            2 -> (create(handle, value as ScopeHandle?) as ContinuationTaskCases).invokeSuspend(unit)
            3 -> (create(handle, value as ScopeHandle?) as ContinuationTaskCases).invokeSuspend(unit)
            4 -> (create(handle, value as ScopeHandle?) as ContinuationTaskCases).invokeSuspend(unit)
            5 -> (create(handle, value as ValueSink?) as ContinuationTaskCases).invokeSuspend(unit)
            6 -> (create(handle, value as ScopeHandle?) as ContinuationTaskCases).invokeSuspend(unit)
            // Kinds 7, 9 and 15 never suspend and always return Unit, so returning unit here
            // matches what invokeSuspend gave back.
            7 -> {
                (create(handle, value as ScopeHandle?) as ContinuationTaskCases).invokeSuspend(unit)
                unit
            }
            8 -> (create(handle, value as ItemSink?) as ContinuationTaskCases).invokeSuspend(unit)
            9 -> {
                (create(handle, value as ScopeHandle?) as ContinuationTaskCases).invokeSuspend(unit)
                unit
            }
            10 -> (create(handle, value as ScopeHandle?) as ContinuationTaskCases).invokeSuspend(unit)
            12 -> (create(handle, value as ScopeHandle?) as ContinuationTaskCases).invokeSuspend(unit)
            13 -> (create(handle, value as ScopeHandle?) as ContinuationTaskCases).invokeSuspend(unit)
            14 -> (create(handle, value as ScopeHandle?) as ContinuationTaskCases).invokeSuspend(unit)
            15 -> {
                (create(handle, value as ScopeHandle?) as ContinuationTaskCases).invokeSuspend(unit)
                unit
            }
            16 -> (create(handle, value as ScopeHandle?) as ContinuationTaskCases).invokeSuspend(unit)
            17 -> (create(handle, value as ScopeHandle?) as ContinuationTaskCases).invokeSuspend(unit)
            18 -> (create(handle, value as ScopeHandle?) as ContinuationTaskCases).invokeSuspend(unit)
            19 -> (create(handle, value as ScopeHandle?) as ContinuationTaskCases).invokeSuspend(unit)
            20 -> (create(handle, value as ScopeHandle?) as ContinuationTaskCases).invokeSuspend(unit)
            21 -> (create(handle, value as ScopeHandle?) as ContinuationTaskCases).invokeSuspend(unit)
            22 -> (create(handle, value as ScopeHandle?) as ContinuationTaskCases).invokeSuspend(unit)
            23 -> (create(handle, value as ScopeHandle?) as ContinuationTaskCases).invokeSuspend(unit)
            24 -> (create(handle, value as ScopeHandle?) as ContinuationTaskCases).invokeSuspend(unit)
            25 -> (create(handle, value as ScopeHandle?) as ContinuationTaskCases).invokeSuspend(unit)
            26 -> (create(handle, value as ScopeHandle?) as ContinuationTaskCases).invokeSuspend(unit)
            27 -> (create(handle, value as ScopeHandle?) as ContinuationTaskCases).invokeSuspend(unit)
            28 -> (create(handle, value as ScopeHandle?) as ContinuationTaskCases).invokeSuspend(unit)
            else -> (create(handle, value as ScopeHandle?) as ContinuationTaskCases).invokeSuspend(unit)
        }
    }

    /**
     * Copies the captured slots into a new instance bound to the given continuation, casting each
     * slot to the type its kind expects. A wrongly typed capture therefore fails here with
     * ClassCastException, before any body runs. Kinds 7, 9 and 15 pass started across as their
     * mode flag; every other copy starts with started false.
     */
    override fun create(continuation: Continuation?, value: Any?): Continuation {
        val last = fourth
        return when (kind.toInt()) {
            // The selector copy starts with only the manager. The body fills the other slots
            // itself.
            0 -> ContinuationTaskCases(last as SelectorManager?, continuation)
            1 -> {
                // The lambda argument, a ProducerHandle, becomes first, and the body hands it to
                // CollectBlock.
                val task = ContinuationTaskCases(second as LaunchSource?, third as LaunchRegistry?, last as LaunchTarget?, continuation, 1)
                task.first = value
                task
            }
            4 -> ContinuationTaskCases(first as PayloadSender?, second as Long?, third as ByteArray?, last as SendOptions?, continuation, 4)
            5 -> {
                // The argument, a ValueSink, goes into second, where kind 5's body reads it as the
                // collector for progress states.
                val task = ContinuationTaskCases(5, continuation, third as StateHolder?, last as UpdateSource?)
                task.second = value
                task
            }
            6 -> ContinuationTaskCases(first as BinaryFunction?, second as MoveRequest?, third as ObservableValue?, last as ObservableValue?, continuation, 6)
            7 -> ContinuationTaskCases(started, first as ProgramInfo?, second as Resources?, third as ObservableValue?, last as ObservableValue?, continuation, 7)
            8 -> {
                // The argument, an ItemSink, goes into second. The body wraps it in a
                // LimitingSink.
                val task = ContinuationTaskCases(8, continuation, third as SourceFlow?, last as ItemPredicate?)
                task.second = value
                task
            }
            9 -> ContinuationTaskCases(started, first as PlaybackSession?, second as ObservableValue?, third as ObservableValue?, last as ObservableValue?, continuation, 9)
            10 -> ContinuationTaskCases(first as BinaryFunction?, second as KeyedItem?, third as ObservableValue?, last as ObservableValue?, continuation, 10)
            12 -> ContinuationTaskCases(first as Preloader?, second as List<*>?, third as RequestContext?, last as RequestOwner?, continuation, 12)
            13 -> {
                // The argument becomes first and is passed as the receiver of the captured action
                // in second.
                val task = ContinuationTaskCases(second as BinaryFunction?, third as String?, last as String?, continuation, 13)
                task.first = value
                task
            }
            14 -> ContinuationTaskCases(first as Navigator?, second as ValueSink?, third as ResultHandler?, last as LoadingIndicator?, continuation, 14)
            15 -> ContinuationTaskCases(started, first as PlayerController?, second as Navigator?, third as ObservableValue?, last as ObservableValue?, continuation, 15)
            16 -> ContinuationTaskCases(second as QueueChannel?, third as WriteWorker?, last as CountDownLatch?, continuation, 16)
            17 -> ContinuationTaskCases(first as BinaryFunction?, second as KeyedRecord?, third as ObservableValue?, last as ObservableValue?, continuation, 17)
            18 -> ContinuationTaskCases(first as BinaryFunction?, second as CodedItem?, third as ObservableValue?, last as ObservableValue?, continuation, 18)
            19 -> ContinuationTaskCases(first as BinaryFunction?, second as CodedRecord?, third as ObservableValue?, last as ObservableValue?, continuation, 19)
            20 -> ContinuationTaskCases(first as BinaryFunction?, second as MoveRequest?, third as ScreenState?, last as ObservableValue?, continuation, 20)
            21 -> {
                // The argument becomes first, the scope handed to InputHandlerBlock.
                val task = ContinuationTaskCases(second as InputScope?, third as EventDispatcher?, last as InputCallback?, continuation, 21)
                task.first = value
                task
            }
            22 -> ContinuationTaskCases(first as ObservableValue?, second as ListState?, third as ObservableValue?, last as ObservableValue?, continuation, 22)
            23 -> ContinuationTaskCases(first as Preloader?, second as List<*>?, third as ScreenModel?, last as RequestOwner?, continuation, 23)
            24 -> ContinuationTaskCases(first as SourceFlow?, second as ValueSink?, third as ContentRepository?, last as String?, continuation, 24)
            25 -> ContinuationTaskCases(first as LoadingIndicator?, second as SearchQuery?, third as ValueSink?, last as ContentRepository?, continuation, 25)
            26 -> ContinuationTaskCases(first as StorageOwner?, second as ByteArray?, third as String?, last as String?, continuation, 26)
            27 -> ContinuationTaskCases(first as BinaryFunction?, second as KeyedEntry?, third as ObservableValue?, last as ObservableValue?, continuation, 27)
            28 -> ContinuationTaskCases(first as EventDispatcher?, second as String?, third as EventPayload?, last as EventPayload?, continuation, 28)
            else -> ContinuationTaskCases(first as NetworkState?, second as RequestOwner?, third as CodedStatus?, last as ObservableValue?, continuation, 29)
        }
    }

    /**
     * Entered with Unit on a first run and with the suspending call's outcome on a resume. Each
     * branch calls ResultChecks.throwOnFailure so that a failed resume is rethrown rather than
     * used as a value.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val unit = UnitResult.INSTANCE
        val suspended = SuspendState.COROUTINE_SUSPENDED
        val last = fourth
        when (kind.toInt()) {
            // Opens a selector, runs the manager's interest loop on it, and then shuts everything
            // down, whether the loop ended normally or failed.
            0 -> {
                var manager = last as SelectorManager
                val selector: AbstractSelector
                val activeSelector: AbstractSelector
                var loopError: Throwable? = null
                if (!started) {
                    ResultChecks.throwOnFailure(result)
                    // A null selector is treated as an illegal state, and the body gives up before
                    // anything is registered with the manager.
                    val opened = manager.provider.openSelector()
                    if (opened == null) {
                        Errors.illegalState("openSelector() = null")
                        return null
                    }
                    // Registers the selector with the manager while the loop runs; the shutdown
                    // below sets it back to null.
                    SelectorManager.setSelector(manager, opened)
                    selector = opened
                    activeSelector = opened
                    try {
                        // first and second both receive the same selector and third receives the
                        // manager, because locals do not survive the suspension and the resume
                        // branch restores them from these slots.
                        val queue = manager.interestQueue
                        first = opened
                        third = manager
                        second = opened
                        started = true
                        // processLoop takes this instance as its continuation. If it suspends, the
                        // whole body is re-entered later through the resume branch.
                        if (manager.processLoop(queue, opened, this) === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        // A loop failure is kept rather than thrown, so the shutdown sequence
                        // below still runs and can hand it to waiting suspensions.
                        loopError = e
                    }
                } else {
                    // Restores the three locals saved before the suspension; the selector sits in
                    // both first and second.
                    activeSelector = second as AbstractSelector
                    manager = third as SelectorManager
                    selector = first as AbstractSelector
                    try {
                        // A failure delivered on resume is treated the same as one thrown on first
                        // entry: it becomes loopError.
                        ResultChecks.throwOnFailure(result)
                    } catch (e: Throwable) {
                        loopError = e
                    }
                }
                // Holds any error thrown during shutdown so that closeFinally can receive it along
                // with the selector.
                var closeError: Throwable? = null
                try {
                    // When the loop failed, pending suspensions are first cancelled with that
                    // error as cause. The unconditional steps that follow then repeat markClosed,
                    // close the queue, clear the selector and cancel again with no cause.
                    if (loopError != null) {
                        try {
                            SelectorManager.markClosed(manager)
                            manager.interestQueue.close()
                            SelectorManager.cancelAllSuspensions(activeSelector, loopError)
                        } catch (e: Throwable) {
                            SelectorManager.markClosed(manager)
                            manager.interestQueue.close()
                            SelectorManager.setSelector(manager, null)
                            SelectorManager.cancelAllSuspensions(activeSelector, null)
                            throw e
                        }
                    }
                    // The normal shutdown order: mark the manager closed, close its interest
                    // queue, detach the selector, and cancel any remaining suspensions.
                    SelectorManager.markClosed(manager)
                    manager.interestQueue.close()
                    SelectorManager.setSelector(manager, null)
                    SelectorManager.cancelAllSuspensions(activeSelector, null)
                    // Fail every interest that was still queued when the selector closed.
                    while (true) {
                        // Polls until the queue yields null, so every interest left in it is
                        // resumed with the error exactly once.
                        val pending = manager.interestQueue.poll() as Selectable? ?: break
                        SelectorManager.resumeWithError(pending, SelectorClosedError("Failed to apply interest: selector closed", 0))
                    }
                } catch (e: Throwable) {
                    // The recorded error reaches closeFinally through the finally block, and the
                    // error is still rethrown.
                    closeError = e
                    throw e
                } finally {
                    // Runs on every path out of the shutdown, so the selector opened on first
                    // entry is always passed to closeFinally.
                    Closeables.closeFinally(selector, closeError)
                }
                // A loopError is not rethrown here; it reaches only the suspensions cancelled
                // above, and the coroutine completes with Unit.
                return unit
            }
            // Runs CollectBlock, built from the producer argument and the captured source,
            // registry and target, inside ScopeLaunch.runScoped.
            1 -> {
                if (started) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val producer = first as ProducerHandle?
                    val block = CollectBlock(producer, second as LaunchSource?, third as LaunchRegistry?, last as LaunchTarget?, null, 1)
                    started = true
                    if (ScopeLaunch.runScoped(block, this) === suspended) {
                        return suspended
                    }
                }
                // Any normal return from runScoped ends in Errors.nothingValue; this body has no
                // result value of its own.
                Errors.nothingValue()
                return null
            }
            // Hands the id, payload and options to PayloadSender.send and returns its outcome
            // unchanged: COROUTINE_SUSPENDED on suspension, otherwise the value itself.
            4 -> {
                val outcome: Any?
                if (started) {
                    ResultChecks.throwOnFailure(result)
                    outcome = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    val sender = first as PayloadSender
                    val id = second as Long
                    val payload = third as ByteArray?
                    val options = last as SendOptions?
                    started = true
                    // Nothing runs after the send, so no locals are saved. On resume the delivered
                    // result is returned as it is.
                    outcome = sender.send(id, payload, options, this)
                }
                return outcome
            }
            // Forwards a state holder's progress and keeps replacing its state with values
            // received from the update channel until the state is finished or failed. For example,
            // with states Progress 10, Progress 50 and then Finished, it emits the two progress
            // states and returns Unit once Finished is stored. The final state itself is never
            // emitted.
            5 -> {
                val holder = third as StateHolder
                var target: StateHolder
                val collector: ValueSink?
                var received: Any? = null
                var resumed: Boolean
                if (started) {
                    // The holder and collector come back from the slots, and the received value is
                    // the next state to store.
                    target = first as StateHolder
                    collector = second as ValueSink?
                    ResultChecks.throwOnFailure(result)
                    received = result
                    resumed = true
                } else {
                    ResultChecks.throwOnFailure(result)
                    collector = second as ValueSink?
                    target = holder
                    resumed = false
                }
                // Emit progress and take the next state until a terminal state is reached.
                while (true) {
                    val next: LoadState?
                    if (resumed) {
                        next = received as LoadState?
                    } else {
                        // The holder's state is read again on each pass, so the check sees what
                        // the previous pass stored.
                        val state = holder.state
                        if (state is FinishedState || state is FailedState) {
                            return unit
                        }
                        val progress = state as? ProgressState
                        if (progress != null) {
                            // The collector has to be non-null whenever a progress state is
                            // present, or this throws.
                            collector!!.emit(progress)
                        }
                        val channel = (last as UpdateSource).updates
                        if (channel != null) {
                            // Saves the collector and holder before receive, because the resume
                            // path reads them back from second and first.
                            second = collector
                            first = holder
                            started = true
                            // receive takes this instance as continuation. A value received
                            // without suspending goes straight on to be stored through the resumed
                            // path.
                            received = channel.receive(this)
                            if (received === suspended) {
                                return suspended
                            }
                            target = holder
                            resumed = true
                            continue
                        }
                        next = null
                        target = holder
                    }
                    // Writes the received state back into the holder, and resumed is cleared so
                    // the next pass inspects it as new.
                    target.state = next
                    resumed = false
                }
            }
            // Asks the captured action to move the request's id. On MOVED or RESTORED_TO_ORIGINAL
            // it publishes the request's target into third and MoveStatus.MOVED into fourth; any
            // other result, null included, changes nothing.
            6 -> {
                val request = second as MoveRequest
                val outcome: Any?
                if (started) {
                    ResultChecks.throwOnFailure(result)
                    outcome = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    val action = first as BinaryFunction
                    val id = request.id
                    started = true
                    // The id is read only on first entry; the resume uses the delivered MoveResult
                    // directly.
                    outcome = action.invoke(id, this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                val moveResult = outcome as MoveResult?
                if (moveResult == MoveResult.MOVED || moveResult == MoveResult.RESTORED_TO_ORIGINAL) {
                    (third as ObservableValue).setValue(request.target)
                    (last as ObservableValue).setValue(MoveStatus.MOVED)
                }
                return unit
            }
            // Composes a spoken description of the program from its start, title, length and
            // rating, joined with the localized separator and terminator. It never suspends, so
            // the failure check comes first and runs once.
            7 -> {
                val program = first as ProgramInfo
                val spoken = last as ObservableValue
                ResultChecks.throwOnFailure(result)
                // Four conditions must all hold: the mode flag is off, the Boolean in third is
                // true, no text has been published yet, and the program passes
                // ProgramChecks.isAnnounceable. A null in third fails the Boolean cast.
                if (!started && (third as ObservableValue).getValue() as Boolean && (spoken.getValue() as String?) == null && ProgramChecks.isAnnounceable(program)) {
                    val parts = arrayOfNulls<String>(4)
                    val resources = second as Resources
                    parts[0] = SpokenText.formatStart(resources, program.start)
                    parts[1] = program.title
                    parts[2] = SpokenText.formatLength(resources, program.length)
                    parts[3] = SpokenText.formatRating(resources, program.rating)
                    val list = CommonUtils.asList(parts)
                    val separator = resources.getString(R.string.spoken_separator)
                    val terminator = resources.getString(R.string.spoken_terminator)
                    val text = TextJoiner.join(separator, terminator, list)
                    // Empty joined text is not published, so spoken stays null and a later run can
                    // try again.
                    if (text.length > 0) {
                        spoken.setValue(text)
                    }
                }
                return unit
            }
            // Collects the source through a LimitingSink built from the captured predicate and the
            // sink argument. An abort thrown by that same limiter ends collection as a normal
            // completion.
            8 -> {
                val sink = second as ItemSink?
                val resumed = started
                val limiter: LimitingSink
                if (resumed) {
                    limiter = first as LimitingSink
                } else {
                    ResultChecks.throwOnFailure(result)
                    // The limiter is created once, on first entry; the resume takes it back from
                    // first so the owner check below compares against the same object.
                    limiter = LimitingSink(last as ItemPredicate?, sink, 1)
                }
                try {
                    if (resumed) {
                        // The resume check sits inside the try, so an abort delivered as a failed
                        // result is filtered like one thrown directly.
                        ResultChecks.throwOnFailure(result)
                    } else {
                        val source = third as SourceFlow
                        // The sink slot is cleared because the limiter already holds the sink, and
                        // only the limiter is needed after the suspension.
                        second = null
                        first = limiter
                        started = true
                        if (source.collect(limiter, this) === suspended) {
                            return suspended
                        }
                    }
                } catch (e: AbortFlowException) {
                    // Only the abort raised by our own limiter ends collection quietly.
                    if (e.owner !== limiter) {
                        // Aborts raised by any other limiter belong to another collection and are
                        // passed on.
                        throw e
                    }
                    // After a quiet abort, the call context is checked before Unit is returned;
                    // callContext must be non-null here.
                    ContextChecks.ensureActive(callContext!!)
                }
                return unit
            }
            // When the mode flag is off and the playback session is not active, clears the values
            // in second and third and sets the panel mode in fourth to NONE. It never suspends.
            9 -> {
                ResultChecks.throwOnFailure(result)
                if (!started && !(first as PlaybackSession).isActive()) {
                    (second as ObservableValue).setValue(null)
                    (third as ObservableValue).setValue(null)
                    (last as ObservableValue).setValue(PanelMode.NONE)
                }
                return unit
            }
            10 -> {
                // Same pattern as kind 27, but for a KeyedItem: the details are published only if
                // the item in third still has the looked-up key.
                val key = (second as KeyedItem).key
                val outcome: Any?
                if (started) {
                    ResultChecks.throwOnFailure(result)
                    outcome = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    val lookup = first as BinaryFunction
                    started = true
                    outcome = lookup.invoke(key, this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                val details = outcome as LookupResult?
                val current = (third as ObservableValue).getValue() as KeyedItem?
                if (Equality.same(current?.key, key)) {
                    (last as ObservableValue).setValue(details)
                }
                return unit
            }
            // Passes the item list, request context and owner to Preloader.preload and completes
            // with Unit once preload returns or resumes.
            12 -> {
                if (started) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val preloader = first as Preloader
                    val items = second as List<*>?
                    val requestContext = third as RequestContext?
                    val owner = last as RequestOwner?
                    started = true
                    if (preloader.preload(items, requestContext, owner, this) === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            // Calls the captured action with the scope argument. A CancellationException is
            // rethrown so cancellation still propagates; any other Exception is logged with its
            // simple class name and swallowed, and the body completes with Unit.
            13 -> {
                val scope = first as ScopeHandle?
                val resumed = started
                if (!resumed) {
                    // The check on first entry sits outside the try, so a failure handed in before
                    // the action runs is not logged and propagates.
                    ResultChecks.throwOnFailure(result)
                }
                try {
                    if (resumed) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        val action = second as BinaryFunction
                        // The scope has already been read into a local, so the slot is cleared
                        // before the action suspends.
                        first = null
                        started = true
                        if (action.invoke(scope, this) === suspended) {
                            return suspended
                        }
                    }
                    return unit
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    val label = third as String?
                    LogHelper.report(last as String?, " failed: ", e.javaClass.simpleName, label)
                    return unit
                }
            }
            // Passes the navigator, sink, handler and loading indicator to NavEvents.handle and
            // completes with Unit afterwards.
            14 -> {
                if (started) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val navigator = first as Navigator?
                    val sink = second as ValueSink?
                    val handler = third as ResultHandler?
                    val indicator = last as LoadingIndicator?
                    started = true
                    if (NavEvents.handle(navigator, sink, handler, indicator, this) === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            // Works in two modes, chosen by the flag in started, and never suspends. With the flag
            // off, it hides the view when the visible flag in third is true but the player is
            // inactive. With the flag on, it navigates back only when the view is hidden, the
            // lifecycle in fourth is at least STARTED, the current destination has HomeRoute and
            // the player is ready.
            15 -> {
                val navigator = second as Navigator
                val graph = navigator.graphState
                val player = first as PlayerController
                ResultChecks.throwOnFailure(result)
                val visible = third as ObservableValue
                if (!started) {
                    if (visible.getValue() as Boolean && !player.isActive()) {
                        visible.setValue(false)
                    }
                } else if (!(visible.getValue() as Boolean) && ((last as ObservableValue).getValue() as LifecycleState).compareTo(LifecycleState.STARTED) >= 0) {
                    val destination = graph.currentDestination()
                    if (destination != null) {
                        val factory = TypeRegistry.factory
                        if (SharedUtils.hasRoute(destination, factory.classOf(HomeRoute::class.java)) && player.isReady()) {
                            // The destination is read again and its route checked again before any
                            // back-stack change.
                            val current = graph.currentDestination()
                            if (current != null && SharedUtils.hasRoute(current, factory.classOf(HomeRoute::class.java))) {
                                // entryFor may throw when no OverlayRoute entry exists; the
                                // throwable is wrapped in ResultFailure and treated below as no
                                // entry.
                                val entry: Any? = try {
                                    navigator.entryFor(factory.classOf(OverlayRoute::class.java))
                                } catch (e: Throwable) {
                                    ResultFailure(e)
                                }
                                // If an OverlayRoute entry exists, the body pops back to it; if
                                // not, it pops one step, and only when a previous entry exists.
                                if ((if (entry !is ResultFailure) entry else null) as BackStackEntry? != null) {
                                    navigator.popTo(TypeRegistry.factory.classOf(OverlayRoute::class.java), false, false)
                                } else if (navigator.previousEntry() != null) {
                                    navigator.popBack()
                                }
                            }
                        }
                    }
                }
                return unit
            }
            // Drains write batches from the queue channel into the worker's event store, timing
            // inserts and deletes into the worker's metrics and telling the listener after each
            // batch. On any failure it records the error and cancels the channel. On every exit it
            // waits until the channel reports ClosedMarker and then counts down the latch once.
            16 -> {
                val latch = last as CountDownLatch
                val worker = third as WriteWorker
                val store = worker.database as EventStore
                val metrics = worker.metrics as TimingMetrics
                val channel = second as QueueChannel
                val resumed = started
                if (!resumed) {
                    // The first-entry check sits outside the try, so a failure handed in before
                    // iteration is not recorded in the worker's failure slot.
                    ResultChecks.throwOnFailure(result)
                }
                try {
                    val iterator: QueueIterator
                    var hasNext: Any? = null
                    var checking: Boolean
                    if (resumed) {
                        // The iterator is restored from first, and the resumed value is the answer
                        // to hasNext.
                        iterator = first as QueueIterator
                        ResultChecks.throwOnFailure(result)
                        hasNext = result
                        checking = true
                    } else {
                        iterator = QueueIterator(channel)
                        checking = false
                    }
                    while (true) {
                        if (!checking) {
                            // The iterator is saved before each hasNext, because any pass of the
                            // loop may suspend there.
                            first = iterator
                            started = true
                            hasNext = iterator.hasNext(this)
                            if (hasNext === suspended) {
                                return suspended
                            }
                            checking = true
                            continue
                        }
                        // A false hasNext means the channel is closed and empty, which ends the
                        // loop normally.
                        if (!(hasNext as Boolean)) {
                            break
                        }
                        val batch = iterator.next() as WriteBatch
                        // The stop flag is checked after a batch has been taken, so a batch taken
                        // when the worker has stopped is neither written nor reported.
                        if ((worker.stopped as AtomicBoolean).get()) {
                            break
                        }
                        val inserts = batch.inserts
                        val deletes = batch.deletes
                        val metricKind = MetricKind.WRITE
                        // An empty list skips both the store call and its timing record.
                        if (!inserts.isEmpty()) {
                            val start = metrics.now()
                            try {
                                store.insertAll(batch.inserts)
                            } finally {
                                // Elapsed time is recorded even when insertAll throws. For
                                // example, readings of 100 and then 130 record 30 under WRITE.
                                metrics.record(metricKind, metrics.now() - start)
                            }
                        }
                        if (!deletes.isEmpty()) {
                            val start = metrics.now()
                            try {
                                // Deletes always run after inserts for the same batch and are
                                // timed the same way under WRITE.
                                store.deleteAll(deletes)
                            } finally {
                                metrics.record(metricKind, metrics.now() - start)
                            }
                        }
                        (worker.listener as BatchListener).onWritten(batch)
                        // Sends the next pass back to hasNext for the following batch.
                        checking = false
                    }
                } catch (e: Throwable) {
                    try {
                        // The loop below retries compareAndSet only while the slot is still null.
                        // Once any failure is stored, this one is dropped.
                        val failure = worker.failure as AtomicReference<Any?>
                        // Keep only the first failure.
                        while (!failure.compareAndSet(null, e) && failure.get() == null) {
                        }
                        // Cancels the channel with the failure so that producers on the other side
                        // see it.
                        channel.cancelWith(e, false)
                    } catch (inner: Throwable) {
                        // Even if recording or cancelling throws, the latch is released, though
                        // only after the channel reports closed, and that error then propagates.
                        while (channel.stateSnapshot() !is ClosedMarker) {
                        }
                        latch.countDown()
                        throw inner
                    }
                }
                // Wait until the channel reports closed before releasing the latch.
                while (channel.stateSnapshot() !is ClosedMarker) {
                }
                // Reached after normal completion or a handled failure. A thread waiting on the
                // latch therefore always finds the channel closed.
                latch.countDown()
                return unit
            }
            // Same lookup-then-publish-if-current pattern as kind 27, keyed by a KeyedRecord's
            // key.
            17 -> {
                val key = (second as KeyedRecord).key
                val outcome: Any?
                if (started) {
                    ResultChecks.throwOnFailure(result)
                    outcome = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    val lookup = first as BinaryFunction
                    started = true
                    outcome = lookup.invoke(key, this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                val details = outcome as LookupResult?
                val current = (third as ObservableValue).getValue() as KeyedRecord?
                if (Equality.same(current?.key, key)) {
                    (last as ObservableValue).setValue(details)
                }
                return unit
            }
            // Looks up a status by the item's code. It publishes CodedStatus(code, status) into
            // fourth only when the item in third still has that code and the status is non-null,
            // so a null status leaves fourth unchanged.
            18 -> {
                val code = (second as CodedItem).code
                val outcome: Any?
                if (started) {
                    ResultChecks.throwOnFailure(result)
                    outcome = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    val lookup = first as BinaryFunction
                    started = true
                    outcome = lookup.invoke(code, this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                val status = outcome as StatusValue?
                val current = (third as ObservableValue).getValue() as CodedItem?
                if (Equality.same(current?.code, code) && status != null) {
                    (last as ObservableValue).setValue(CodedStatus(code, status))
                }
                return unit
            }
            // Same as kind 18, for a CodedRecord.
            19 -> {
                val code = (second as CodedRecord).code
                val outcome: Any?
                if (started) {
                    ResultChecks.throwOnFailure(result)
                    outcome = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    val lookup = first as BinaryFunction
                    started = true
                    outcome = lookup.invoke(code, this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                val status = outcome as StatusValue?
                val current = (third as ObservableValue).getValue() as CodedRecord?
                if (Equality.same(current?.code, code) && status != null) {
                    (last as ObservableValue).setValue(CodedStatus(code, status))
                }
                return unit
            }
            // Same move handling as kind 6, except the target goes into fourth and the MOVED
            // status into the ScreenState's moveStatus.
            20 -> {
                val request = second as MoveRequest
                val outcome: Any?
                if (started) {
                    ResultChecks.throwOnFailure(result)
                    outcome = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    val action = first as BinaryFunction
                    val id = request.id
                    started = true
                    outcome = action.invoke(id, this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                val moveResult = outcome as MoveResult?
                if (moveResult == MoveResult.MOVED || moveResult == MoveResult.RESTORED_TO_ORIGINAL) {
                    (last as ObservableValue).setValue(request.target)
                    (third as ScreenState).moveStatus.setValue(MoveStatus.MOVED)
                }
                return unit
            }
            // Runs InputHandlerBlock, holding the scope argument, a new InputTracker over the
            // input scope, the dispatcher and the callback, through InputScopes.run on that input
            // scope.
            21 -> {
                val inputScope = second as InputScope?
                if (started) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val scope = first as ScopeHandle?
                    val tracker = InputTracker(inputScope)
                    val block = InputHandlerBlock(scope, tracker, third as EventDispatcher?, last as InputCallback?, null)
                    started = true
                    if (InputScopes.run(inputScope, block, this) === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            // Turns reads of the source value into a flow through Snapshots.observe and collects
            // it with FlowOps.collectLatest into ScrollBlock, which holds the list state and the
            // other two values.
            22 -> {
                if (started) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val source = first as ObservableValue?
                    val flow = Snapshots.observe(StateReader(source, 14))
                    val block = ScrollBlock(second as ListState?, third as ObservableValue?, last as ObservableValue?, null)
                    started = true
                    if (FlowOps.collectLatest(flow, block, this) === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            // Same as kind 12, but the request context is read from the ScreenModel at first
            // entry.
            23 -> {
                if (started) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val preloader = first as Preloader
                    val items = second as List<*>?
                    val requestContext = (third as ScreenModel).requestContext
                    val owner = last as RequestOwner?
                    started = true
                    if (preloader.preload(items, requestContext, owner, this) === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            // Maps each value from the source through MapBlock, built with the repository and the
            // string in fourth, and forwards the results to the sink through ForwardingSink.
            24 -> {
                if (started) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val source = first as SourceFlow?
                    val mapper = MapBlock(third as ContentRepository?, last as String?, null, 1)
                    val mapped = MappedFlow(source, mapper, 1)
                    val sink = second as ValueSink?
                    val forwarder = ForwardingSink(sink, 2)
                    started = true
                    if (mapped.collect(forwarder, this) === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            // Runs FetchBlock with the query, sink and repository on BackgroundDispatcher.INSTANCE
            // through ContextSwitch.withContext. The loading indicator, when present, is finished
            // on completion and also before any failure is rethrown.
            25 -> {
                val indicator = first as LoadingIndicator?
                val resumed = started
                if (!resumed) {
                    // This first-entry check sits outside the try, so a failure handed in before
                    // the fetch starts skips indicator.finish.
                    ResultChecks.throwOnFailure(result)
                }
                try {
                    if (resumed) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        val dispatcher = BackgroundDispatcher.INSTANCE
                        val block = FetchBlock(second as SearchQuery?, third as ValueSink?, last as ContentRepository?, null, 20)
                        started = true
                        if (ContextSwitch.withContext(dispatcher, block, this) === suspended) {
                            return suspended
                        }
                    }
                } catch (e: Throwable) {
                    indicator?.finish()
                    throw e
                }
                indicator?.finish()
                return unit
            }
            // Kind 26 uses the same started and slot protocol, split out into loadStoredRow.
            26 -> return loadStoredRow(result)
            // Kind 27 is split out into loadEntryDetails.
            27 -> return loadEntryDetails(result)
            // Dispatches the event name with the payload in third, or with the one in fourth when
            // third is null.
            28 -> {
                if (started) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val dispatcher = first as EventDispatcher
                    val name = second as String?
                    val payload = third as EventPayload?
                    val chosen = payload ?: last as EventPayload?
                    started = true
                    if (dispatcher.dispatch(name, chosen, this) === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            else -> {
                // Runs for kind 29 and for any kind without its own branch. Unless the network
                // state equals Offline.INSTANCE it returns at once and publishes nothing. When
                // offline, it waits through Delays.delay and then writes the status from third,
                // even a null one, into fourth.
                if (started) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    if ((first as NetworkState) != Offline.INSTANCE) {
                        return unit
                    }
                    started = true
                    // The delay is the only suspension point; on resume, nothing but the publish
                    // below remains to run.
                    if (Delays.delay(5000L, this) === suspended) {
                        return suspended
                    }
                }
                val target = last as ObservableValue
                val status = third as CodedStatus?
                target.setValue(status)
                return unit
            }
        }
    }
}
