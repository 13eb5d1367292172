/*
 * Runs many separate coroutine bodies in one suspend lambda, choosing the body by kind and
 * tracking with label where that body last suspended. invoke builds a fresh copy through create,
 * which re-casts the captures into the same slots and, for some kinds, puts the invoke argument
 * into one slot, then starts invokeSuspend with a Unit result. invokeSuspend dispatches on kind;
 * kinds 19 and 20 go to lookupRecord and persistDurably, and every unlisted kind goes to
 * runDefault. Each body sets label before a suspending call, returns COROUTINE_SUSPENDED when that
 * call suspends, and on resume takes the value from the Result to continue after that step. A
 * label a body does not handle throws IllegalStateException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.util.Log
import app.norverio.core.data.db.NorverioDatabase_Impl
import java.time.Instant
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref
import kotlin.reflect.KType
import kotlin.reflect.typeOf
import kotlinx.serialization.json.JsonObject

/**
 * SuspendTask's kinds other than 9, 11, 14 and 18, split off from it with their lines kept: each names a class or
 * member with no file yet. One suspend lambda of arity two hosting many coroutine bodies. middle, trailing and leading hold
 * the captured values and also carry locals across each suspension, so a body stores what it still
 * needs there before suspending and clears what it no longer needs.
 */
@Suppress("UNCHECKED_CAST")
class SuspendTaskCases : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Resume point of the running body: 0 on first entry, then the value stored just before the
     * last suspending call. Values differ per kind, and none here goes above 6, so a Byte holds
     * them all.
     */
    @JvmField var label: Byte = 0

    // Selects which of the merged coroutine bodies this instance runs.
    @JvmField val kind: Byte

    /**
     * Which capture each slot holds depends on the kind, and the constructors and create fix that
     * mapping. For example, kind 19 keeps its second string in middle, its first string in leading
     * and the repository in trailing.
     */
    @JvmField var middle: Any? = null
    @JvmField var trailing: Any? = null
    /**
     * Besides holding captures, leading often carries a value that must survive a suspension, such
     * as the store in kinds 2 and 13, the connection in kind 12 or the saved failure in kind 17.
     */
    @JvmField var leading: Any? = null

    /**
     * Used for the route kinds 11 and 14 (now in SuspendTask), which capture nothing.
     */
    constructor(arity: Int, completion: Continuation<Any?>?, kind: Byte) : super(arity, completion) {
        // Leaves middle, trailing and leading null and passes arity through unchanged; every other
        // constructor fixes it at 2.
        this.kind = kind
    }

    /**
     * Single-capture form: the value goes to trailing. Kinds 1 and 5 use it, and create then sets
     * the invoke argument into middle.
     */
    constructor(captured: Any?, completion: Continuation<Any?>?, kind: Byte) : super(2, completion) {
        this.kind = kind
        this.trailing = captured
    }

    /**
     * Two-capture form with the kind first: first goes to middle and second to trailing. leading
     * stays null unless create or the body fills it.
     */
    constructor(kind: Byte, completion: Continuation<Any?>?, first: Any?, second: Any?) : super(2, completion) {
        this.kind = kind
        this.middle = first
        this.trailing = second
    }

    /**
     * Three-capture form with the kind last: third goes to leading, first to middle and second to
     * trailing.
     */
    constructor(third: Any?, first: Any?, second: Any?, completion: Continuation<Any?>?, kind: Byte) : super(2, completion) {
        this.kind = kind
        this.leading = third
        this.middle = first
        this.trailing = second
    }

    /**
     * Kind 19: checks both strings, loads a pair from the repository, then runs a VodSaveTask
     * through be5.O on the store's db. It returns false for rejected input or a null pair;
     * otherwise it returns the save's value unchanged.
     */
    private fun lookupRecord(result: Result<Any?>): Any? {
        val repository = trailing as VodRepository2
        val second = middle as String
        val first = leading as String
        val suspended = COROUTINE_SUSPENDED
        val loaded: Any?
        when (label.toInt()) {
            0 -> {
                result.getOrThrow()
                // Either string failing k19.Q, or either failing ListUtils.isValid, ends the body
                // with false before any suspension, so loadKey is never called.
                if (k19.Q(first) || k19.Q(second) || !ListUtils.isValid(first) || !ListUtils.isValid(second)) {
                    return false
                }
                this.label = 1
                // label is set to 1 before the call, so a suspended loadKey resumes at branch 1
                // with its value.
                loaded = repository.loadKey(this)
                if (loaded === suspended) {
                    return suspended
                }
            }
            1 -> loaded = result.getOrThrow()
            // Label 2 is the resume from the save, and its value becomes the body's result as it
            // is.
            2 -> return result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        // A null pair from loadKey also gives false, the same answer as rejected input.
        val pair = loaded as Pair3<*, *>? ?: return false
        // first must hold a Number and second a ByteArray, or these casts throw.
        val id = (pair.first as Number).toLong()
        val bytes = pair.second as ByteArray
        val store = repository.store
        // label 2 is set before be5.O, so a resume returns the save's value directly through
        // branch 2.
        this.label = 2
        val db = store.db
        val saved = be5.O(this, VodSaveTask(id, null, store, first, second, bytes), db)
        if (saved !== suspended) {
            return saved
        }
        return suspended
    }

    /**
     * Kind 20: waits on the optional hw8 job in leading through i0, then invokes the block in
     * middle. An Exception from the block, other than CancellationException, is logged with the
     * DurableWriter's tag. In that case the body returns Log.w's value instead of Unit.
     */
    private fun persistDurably(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        // resumedAt keeps the entry label, because label is overwritten with 2 before the block
        // runs, and the try below must know whether this call is the block's resume.
        val resumedAt = label.toInt()
        when (resumedAt) {
            0 -> {
                result.getOrThrow()
                // A null job skips the wait and goes straight to the block.
                val job = leading as hw8?
                if (job != null) {
                    this.label = 1
                    if (job.i0(this) === suspended) {
                        return suspended
                    }
                }
            }
            1 -> result.getOrThrow()
            // Label 2 falls through to the try, where a failed block result is rethrown so it can
            // be caught.
            2 -> {}
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        val error: Exception = try {
            // On the block's resume, getOrThrow raises the failure inside the try. It is then
            // logged the same way as a failure thrown directly from invoke.
            if (resumedAt == 2) {
                result.getOrThrow()
            } else {
                val block = middle as (Any?) -> Any?
                this.label = 2
                if (block.invoke(this) === suspended) {
                    return suspended
                }
            }
            return Unit
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e
        }
        // Only the exception's simple class name goes into the log line, not its message.
        return Log.w((trailing as DurableWriter).logTag, "Durable persist failed (" + error.javaClass.simpleName + ")")
    }

    /**
     * Each invoke runs a new instance from create, so this instance's label and slots are not
     * advanced. The first result passed in is Unit, which label 0 only checks.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (this.create(p1, p2 as Continuation<*>) as SuspendTaskCases).invokeSuspend(Result.success(Unit))
    }

    /**
     * Copies this instance's captures into a new one of the same kind. The invoke argument lands
     * in a fixed slot per kind: middle for 1 and 5, leading for 7, 12, 15 and 16;
     * other kinds ignore it. Any kind not listed becomes 21.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        // Each branch re-casts its slots to the types of its kind, so a slot holding the wrong
        // type throws ClassCastException here, before the body runs.
        val task: SuspendTaskCases = when (kind.toInt()) {
            0 -> SuspendTaskCases(0, continuation, middle as vw?, trailing as ow?)
            // Kind 1 copies only trailing; the collector arrives as the invoke argument in middle.
            1 -> SuspendTaskCases(trailing as ListProvider?, continuation, 1).also { it.middle = value }
            2 -> SuspendTaskCases(2, continuation, middle as PrimaryLookup?, trailing as String?)
            3 -> SuspendTaskCases(leading as EntryRepository?, middle as String?, trailing as Instant?, continuation, 3)
            4 -> SuspendTaskCases(4, continuation, middle as SyncCoordinator?, trailing as String?)
            5 -> SuspendTaskCases(trailing as fe5?, continuation, 5).also { it.middle = value }
            6 -> SuspendTaskCases(leading as VisibilityState?, middle as hi?, trailing as AnimationSpecs?, continuation, 6)
            7 -> SuspendTaskCases(7, continuation, middle as ChannelSpec?, trailing as ChannelContext?).also { it.leading = value }
            8 -> SuspendTaskCases(leading as ((Any?) -> Any?)?, middle as ResultConsumer?, trailing as ResultOptions?, continuation, 8)
            10 -> SuspendTaskCases(10, continuation, middle as BlobRepository?, trailing as String?)
            // Kind 12 receives its connection as the invoke argument in leading, where the body
            // reads it on entry.
            12 -> SuspendTaskCases(12, continuation, middle as NorverioDatabase_Impl?, trailing as Array<String>?).also { it.leading = value }
            13 -> SuspendTaskCases(13, continuation, middle as SecondaryLookup?, trailing as String?)
            15 -> SuspendTaskCases(15, continuation, middle as mh4?, trailing as ((Any?, Any?) -> Any?)?).also { it.leading = value }
            16 -> SuspendTaskCases(16, continuation, middle as CueController?, trailing as ((Any?) -> Any?)?).also { it.leading = value }
            17 -> SuspendTaskCases(17, continuation, middle as TaskHost?, trailing as HostTask?)
            19 -> SuspendTaskCases(leading as String?, middle as String?, trailing as VodRepository2?, continuation, 19)
            // Kind 20 and the default kind 21 both take an hw8 in leading, but differ after that.
            // Kind 20 keeps its block in middle and a DurableWriter in trailing, while kind 21
            // keeps a PlayerHost in middle and its block in trailing.
            20 -> SuspendTaskCases(leading as hw8?, middle as ((Any?) -> Any?)?, trailing as DurableWriter?, continuation, 20)
            else -> SuspendTaskCases(leading as hw8?, middle as PlayerHost?, trailing as ((Any?) -> Any?)?, continuation, 21)
        }
        return task as Continuation<Unit>
    }

    /**
     * Dispatches on kind only; each branch reads label itself, so the same label value means
     * different steps in different kinds.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (kind.toInt()) {
            // Kind 0: painter.F decides the path. When F is non-null, the result of handler.a goes
            // to painter.n (label 1). Otherwise the result of loader.b (label 2) is matched
            // against k49 and bi2, and the built state goes to painter.n.
            0 -> {
                val input = trailing as ow
                val painter = middle as vw
                val next: Any?
                when (label.toInt()) {
                    0 -> {
                        result.getOrThrow()
                        val handler = painter.F
                        if (handler != null) {
                            val request = painter.m(input.b, true)
                            val loader = input.a
                            this.label = 1
                            val handled = handler.a(loader, request, this)
                            if (handled === suspended) {
                                return suspended
                            }
                            painter.n(handled as tw)
                            return Unit
                        }
                        val request = painter.m(input.b, false)
                        val loader = input.a
                        this.leading = painter
                        this.label = 2
                        next = loader.b(request, this)
                        if (next === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        painter.n(result.getOrThrow() as tw)
                        return Unit
                    }
                    2 -> next = result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val loaded = next as x14
                val state: tw
                // A k49 always gives an sw. A bi2 gives a qw whose first argument is null when its
                // a is null. Anything else throws NoWhenBranchMatchedException.
                if (loaded is k49) {
                    state = sw(wa2.h(loaded.a, loaded.b.a), loaded)
                } else {
                    if (loaded !is bi2) {
                        throw NoWhenBranchMatchedException()
                    }
                    val image = loaded.a
                    val converted = if (image != null) wa2.h(image, loaded.b.a) else null
                    state = qw(converted, loaded)
                }
                painter.n(state)
                return Unit
            }

            // Kind 1: loads a list through the provider with a ListLoadTask, then passes it to the
            // collector's j. The collector moves from middle to leading across the load.
            1 -> {
                val collector: jy2
                val loaded: Any?
                when (label.toInt()) {
                    0 -> {
                        result.getOrThrow()
                        collector = middle as jy2
                        val provider = trailing as ListProvider
                        val task = ListLoadTask(provider, null, 1)
                        // middle is cleared because the collector now lives in leading for the
                        // resume at label 1.
                        this.middle = null
                        this.leading = collector
                        this.label = 1
                        loaded = provider.load(task, this)
                        if (loaded === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        collector = leading as jy2
                        loaded = result.getOrThrow()
                    }
                    2 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val list = loaded as List<Any?>?
                val items = list ?: emptyList<Any?>()
                this.middle = null
                // Both slots are cleared before the last suspension because no later step reads
                // them; the resume at label 2 only checks the result.
                this.leading = null
                this.label = 2
                if (collector.j(items, this) === suspended) {
                    return suspended
                }
                return Unit
            }

            // Kind 2: reads the current profile id, finds that profile's stored record, and
            // returns buildPrimary's result only when the record's key equals the captured key and
            // primaryEnabled is true. Every other outcome is the empty list.
            2 -> {
                val key = trailing as String
                val empty = emptyList<Any?>()
                val found: Any?
                if (label.toInt() == 2) {
                    found = result.getOrThrow()
                } else {
                    val store: RecordStore
                    val id: Any?
                    when (label.toInt()) {
                        0 -> {
                            result.getOrThrow()
                            val lookup = middle as PrimaryLookup
                            // A null store ends the body at once with the empty list, before any
                            // suspension.
                            store = lookup.store ?: return empty
                            val idSource = lookup.idSource
                            this.leading = store
                            this.label = 1
                            id = idSource.current(this)
                            if (id === suspended) {
                                return suspended
                            }
                        }
                        1 -> {
                            store = leading as RecordStore
                            id = result.getOrThrow()
                        }
                        else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // A null profile id also returns the empty list, so find is only called with a
                    // real id.
                    val profileId = id as Long? ?: return empty
                    this.leading = null
                    this.label = 2
                    found = store.dao.find(profileId, this)
                    if (found === suspended) {
                        return suspended
                    }
                }
                val record = found as StoredRecord?
                if (record != null) {
                    // Comparing primaryEnabled with true treats null as false. For example, a
                    // record with a matching key and primaryEnabled null still gives the empty
                    // list.
                    val match = if (record.key == key && record.primaryEnabled == true) record else null
                    if (match != null) {
                        return RecordMapper.buildPrimary(key, match.primaryItems)
                    }
                }
                return empty
            }

            // Kind 3: gets a profile id from idProvider, runs an EntryQuery through
            // Coroutines.performSuspending on the dao's database, and maps every row with
            // EntryMapper.toEntry, keeping the row order.
            3 -> {
                val repository = leading as EntryRepository
                val rows: Any?
                if (label.toInt() == 2) {
                    rows = result.getOrThrow()
                } else {
                    val id: Any?
                    when (label.toInt()) {
                        0 -> {
                            result.getOrThrow()
                            val idProvider = repository.idProvider
                            this.label = 1
                            id = idProvider.invoke(this)
                            if (id === suspended) {
                                return suspended
                            }
                        }
                        1 -> id = result.getOrThrow()
                        else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // No profile id means an empty list, without touching the database.
                    val profileId = id as Long? ?: return emptyList<Any?>()
                    val dao = repository.dao
                    val query = middle as String
                    // The Instant is passed as epoch milliseconds; for example, an Instant one
                    // second after the epoch becomes 1000.
                    val since = (trailing as Instant).toEpochMilli()
                    this.label = 2
                    rows = Coroutines.performSuspending(this, dao.db, true, false, EntryQuery(profileId, query, since, 0))
                    if (rows === suspended) {
                        return suspended
                    }
                }
                val iterable = rows as Iterable<*>
                // The list is presized to the row count when rows is a Collection, and to 10
                // otherwise; either way it grows as needed.
                val list = ArrayList<Any?>(if (iterable is Collection<*>) iterable.size else 10)
                for (row in iterable) {
                    list.add(EntryMapper.toEntry(row as EntryRow))
                }
                return list
            }

            // Kind 4: gives a SyncProbeTask a shared ObjectRef and runs it through mh8.m.
            // Afterwards the ref's element decides whether the body ends or runs a SyncTask
            // through coordinator.runGuarded.
            4 -> {
                val id = trailing as String
                val coordinator = middle as SyncCoordinator
                val outcome: Ref.ObjectRef<Any?>
                when (label.toInt()) {
                    0 -> {
                        result.getOrThrow()
                        outcome = Ref.ObjectRef()
                        val probe = SyncProbeTask(outcome, coordinator, id, null, 1)
                        // The ref is kept in leading, so the resume at label 1 reads the same
                        // object that was given to the probe.
                        this.leading = outcome
                        this.label = 1
                        if (mh8.m(this, probe) === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        outcome = leading as Ref.ObjectRef<Any?>
                        result.getOrThrow()
                    }
                    2 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val probeOutcome = outcome.element as ProbeOutcome?
                if (probeOutcome != null && probeOutcome.handled) {
                    return Unit
                }
                val task = SyncTask(coordinator, id, null, 4)
                this.leading = null
                this.label = 2
                if (coordinator.runGuarded(task, this) === suspended) {
                    return suspended
                }
                return Unit
            }

            // Kind 5: with a target in middle, calls animatable.e with 0, runs hi.a towards the
            // target with a repeating or counted spec, then calls e with 0 again. A failure of the
            // run is kept in middle and rethrown after that second call.
            5 -> {
                val node = trailing as fe5
                val animatable = node.P
                var failure: Throwable? = null
                when (label.toInt()) {
                    0, 1 -> {
                        val spec: Any?
                        val target: Float
                        if (label.toInt() == 0) {
                            result.getOrThrow()
                            // A null target ends the body with Unit before anything else is
                            // called.
                            target = middle as Float? ?: return Unit
                            val iterations = node.F
                            val delay = node.G
                            val velocity = node.H
                            // The duration is the target divided by a per-millisecond rate,
                            // rounded up. For example, with u94.V(node).P.a0(velocity) giving 600,
                            // the rate is 0.6 and a target of 300 gives 500. A zero rate with a
                            // positive target gives infinity, which toInt turns into
                            // Int.MAX_VALUE.
                            val duration = Math.ceil((target / (Math.abs(u94.V(node).P.a0(velocity)) / 1000.0f)).toDouble()).toFloat().toInt()
                            val easing = fa2.b
                            val tween = rj9(duration, delay.toInt(), easing)
                            val startOffset = (-delay * -1).toLong()
                            // Int.MAX_VALUE iterations selects u94.D with 2; any other count
                            // selects an ik7 with that count. Both get the same tween and start
                            // offset.
                            spec = if (iterations == Int.MAX_VALUE) {
                                u94.D(2, startOffset, tween)
                            } else {
                                ik7(iterations, startOffset, tween)
                            }
                            // target and spec are kept in middle and leading, so the resume at
                            // label 1 can take them back.
                            this.middle = target
                            this.leading = spec
                            this.label = 1
                            if (animatable.e(this, 0.0f) === suspended) {
                                return suspended
                            }
                        } else {
                            spec = leading
                            target = middle as Float
                            result.getOrThrow()
                        }
                        // Only the hi.a call sits inside the try. A failure of the first e call
                        // therefore propagates without the second call.
                        try {
                            this.middle = null
                            this.leading = null
                            this.label = 2
                            if (hi.a(animatable, target, spec, this) === suspended) {
                                return suspended
                            }
                        } catch (e: Throwable) {
                            failure = e
                        }
                    }
                    // A failure reported when hi.a resumes is caught the same way as one thrown
                    // directly.
                    2 -> try {
                        result.getOrThrow()
                    } catch (e: Throwable) {
                        failure = e
                    }
                    3 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    4 -> {
                        // Label 4 resumes after the call to e on the failure path and rethrows the
                        // saved failure. If that call itself failed, its own error is thrown
                        // first.
                        val error = middle as Throwable
                        result.getOrThrow()
                        throw error
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The animation value is reset to zero whether the run finished or failed.
                if (failure == null) {
                    this.label = 3
                    if (animatable.e(this, 0.0f) === suspended) {
                        return suspended
                    }
                    return Unit
                }
                // The failure waits in middle across the call to e, so label 4 can rethrow it.
                this.middle = failure
                this.leading = null
                this.label = 4
                if (animatable.e(this, 0.0f) !== suspended) {
                    throw failure
                }
                return suspended
            }

            // Kind 6: when visible, runs hi.a to 1.0 with the spec from fade(200, gb4.a);
            // otherwise calls animatable.e with 0. Both paths end with Unit.
            6 -> {
                when (label.toInt()) {
                    0 -> {
                        result.getOrThrow()
                        val visible = (leading as VisibilityState).isVisible()
                        val animatable = middle as hi
                        if (visible) {
                            val spec = (trailing as AnimationSpecs).fade(200, gb4.a)
                            this.label = 1
                            if (hi.a(animatable, 1.0f, spec, this) === suspended) {
                                return suspended
                            }
                        } else {
                            this.label = 2
                            if (animatable.e(this, 0.0f) === suspended) {
                                return suspended
                            }
                        }
                    }
                    1, 2 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            // Kind 7: opens a ChannelSession over the owner's channel with the captured spec and
            // context, then closes the owner's channel. The close is reached only when open
            // returns or resumes without failure.
            7 -> {
                val owner: ChannelOwner
                when (label.toInt()) {
                    0 -> {
                        result.getOrThrow()
                        owner = leading as ChannelOwner
                        val spec = middle as ChannelSpec
                        val context = trailing as ChannelContext
                        val channel = owner.channel
                        this.leading = owner
                        this.label = 1
                        if (ChannelSession(context, spec, channel, 8193L).open(true, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        owner = leading as ChannelOwner
                        result.getOrThrow()
                    }
                    2 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The channel is read again from the owner rather than reused, so close acts on
                // whatever owner.channel holds after open.
                val channel = owner.channel
                this.leading = null
                this.label = 2
                if (channel.close(this) === suspended) {
                    return suspended
                }
                return Unit
            }

            // Kind 8: invokes the loader in leading, then runs a DeliverResultTask with the
            // consumer, the options and the loaded value through cpa.c0 on oc5.a.w. No slot is
            // changed, because the resume at label 1 gets the value from the result.
            8 -> {
                val value: Any?
                when (label.toInt()) {
                    0 -> {
                        result.getOrThrow()
                        val loader = leading as (Any?) -> Any?
                        this.label = 1
                        value = loader.invoke(this)
                        if (value === suspended) {
                            return suspended
                        }
                    }
                    1 -> value = result.getOrThrow()
                    2 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val dispatcher = oc5.a.w
                val consumer = middle as ResultConsumer
                val options = trailing as ResultOptions
                val task = DeliverResultTask(consumer, options, value, null)
                this.label = 2
                if (cpa.c0(dispatcher, task, this) === suspended) {
                    return suspended
                }
                return Unit
            }

            // Kind 10: gets the profile id, then the bytes from createPayload, and saves them
            // under the captured name through a SaveBlobTask run by be5.O on the repository's db.
            10 -> {
                val repository = middle as BlobRepository
                val profileId: Long?
                val payload: Any?
                if (label.toInt() == 3) {
                    result.getOrThrow()
                    return Unit
                } else if (label.toInt() == 2) {
                    // Label 2 takes the id back from leading, where it was kept before
                    // createPayload suspended.
                    profileId = leading as Long?
                    payload = result.getOrThrow()
                } else {
                    val id: Any?
                    when (label.toInt()) {
                        0 -> {
                            result.getOrThrow()
                            this.label = 1
                            id = repository.idSource.current(this)
                            if (id === suspended) {
                                return suspended
                            }
                        }
                        1 -> id = result.getOrThrow()
                        else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // Unlike kinds 2, 3 and 13, a null id does not end the body; it is passed to
                    // SaveBlobTask as null.
                    profileId = id as Long?
                    this.leading = profileId
                    this.label = 2
                    payload = repository.createPayload(this)
                    if (payload === suspended) {
                        return suspended
                    }
                }
                val bytes = payload as ByteArray
                val db = repository.db
                val name = trailing as String
                val task = SaveBlobTask(repository, name, bytes, profileId, null)
                this.leading = null
                this.label = 3
                if (be5.O(this, task, db) === suspended) {
                    return suspended
                }
                return Unit
            }

            12 -> {
                val db = middle as NorverioDatabase_Impl
                val connection: gk6
                // step names the stage this call resumed from, so the chain of step checks below
                // runs only the later stages. For example, a resume at label 3 gives step 3, which
                // skips the tracker and clear stages and goes to the second check.
                val step: Int
                var value: Any? = null
                when (label.toInt()) {
                    0 -> {
                        result.getOrThrow()
                        connection = leading as gk6
                        this.leading = connection
                        this.label = 1
                        value = connection.c(this)
                        if (value === suspended) {
                            return suspended
                        }
                        step = 1
                    }
                    1 -> {
                        connection = leading as gk6
                        value = result.getOrThrow()
                        step = 1
                    }
                    2 -> {
                        connection = leading as gk6
                        result.getOrThrow()
                        step = 2
                    }
                    3 -> {
                        connection = leading as gk6
                        result.getOrThrow()
                        step = 3
                    }
                    4 -> {
                        connection = leading as gk6
                        value = result.getOrThrow()
                        step = 4
                    }
                    5 -> {
                        connection = leading as gk6
                        result.getOrThrow()
                        step = 5
                    }
                    6 -> {
                        result.getOrThrow()
                        db.h().c()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Only a false from the first check leads to tracker.e; true goes straight to the
                // clear.
                if (step <= 1) {
                    if (!(value as Boolean)) {
                        val tracker = db.h()
                        this.leading = connection
                        this.label = 2
                        if (tracker.e(this) === suspended) {
                            return suspended
                        }
                    }
                }
                if (step <= 2) {
                    val mode = ig9.IMMEDIATE
                    val tables = trailing as Array<String>
                    val clear = dp7(tables, null)
                    this.leading = connection
                    this.label = 3
                    if (connection.e(mode, clear, this) === suspended) {
                        return suspended
                    }
                }
                if (step <= 3) {
                    this.leading = connection
                    this.label = 4
                    value = connection.c(this)
                    if (value === suspended) {
                        return suspended
                    }
                }
                if (step <= 4) {
                    // Checkpoint and vacuum only run outside an enclosing transaction.
                    if (value as Boolean) {
                        // This early return also skips VACUUM and the final db.h().c() call.
                        return Unit
                    }
                    this.leading = connection
                    this.label = 5
                    if (xo7.c(connection, "PRAGMA wal_checkpoint(FULL)", this) === suspended) {
                        return suspended
                    }
                }
                // leading is cleared before VACUUM, because the resume at label 6 needs only db
                // from middle.
                this.leading = null
                this.label = 6
                if (xo7.c(connection, "VACUUM", this) === suspended) {
                    return suspended
                }
                db.h().c()
                return Unit
            }

            // Kind 13: the same steps as kind 2, using SecondaryLookup, secondaryEnabled and
            // buildSecondary. A null store, a null id, no record, a different key or
            // secondaryEnabled not true each give the empty list.
            13 -> {
                val key = trailing as String
                val empty = emptyList<Any?>()
                val found: Any?
                if (label.toInt() == 2) {
                    found = result.getOrThrow()
                } else {
                    val store: RecordStore
                    val id: Any?
                    when (label.toInt()) {
                        0 -> {
                            result.getOrThrow()
                            val lookup = middle as SecondaryLookup
                            store = lookup.store ?: return empty
                            val idSource = lookup.idSource
                            this.leading = store
                            this.label = 1
                            id = idSource.current(this)
                            if (id === suspended) {
                                return suspended
                            }
                        }
                        1 -> {
                            store = leading as RecordStore
                            id = result.getOrThrow()
                        }
                        else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    val profileId = id as Long? ?: return empty
                    this.leading = null
                    this.label = 2
                    found = store.dao.find(profileId, this)
                    if (found === suspended) {
                        return suspended
                    }
                }
                val record = found as StoredRecord?
                if (record != null) {
                    val match = if (record.key == key && record.secondaryEnabled == true) record else null
                    if (match != null) {
                        return RecordMapper.buildSecondary(key, match.secondaryItems)
                    }
                }
                return empty
            }

            // Kind 15: waits on the mh4 job through i0, then invokes the two-argument block with
            // the invoke argument as its first argument and this continuation as its second.
            15 -> {
                val scope: Any?
                when (label.toInt()) {
                    0 -> {
                        result.getOrThrow()
                        scope = leading
                        val job = middle as mh4
                        // The scope is stored again in leading, so label 1 still has it after the
                        // wait.
                        this.leading = scope
                        this.label = 1
                        if (job.i0(this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        scope = leading
                        result.getOrThrow()
                    }
                    2 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val block = trailing as (Any?, Any?) -> Any?
                this.leading = null
                this.label = 2
                if (block.invoke(scope, this) === suspended) {
                    return suspended
                }
                return Unit
            }

            // Kind 16: when the controller is enabled, suspends in bn3.b, calls player.play(7),
            // then runs the block. A disabled controller ends with Unit and neither plays nor runs
            // the block.
            16 -> {
                val controller = middle as CueController
                val scope = leading
                when (label.toInt()) {
                    0 -> {
                        result.getOrThrow()
                        if (!controller.isEnabled()) {
                            return Unit
                        }
                        this.leading = scope
                        this.label = 1
                        if (bn3.b(this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> result.getOrThrow()
                    2 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                try {
                    controller.player.play(7)
                } catch (e: Throwable) {
                    // A failed cue does not stop the block below.
                }
                val block = trailing as (Any?) -> Any?
                this.leading = null
                this.label = 2
                if (block.invoke(this) === suspended) {
                    return suspended
                }
                return Unit
            }

            // Kind 17: runs host.beforeStep, then the HostTask, then host.afterStep, in the manner
            // of try/finally. A failure in beforeStep skips the task, and any failure is rethrown
            // only after afterStep has run.
            17 -> {
                val host = middle as TaskHost
                var failure: Throwable? = null
                when (label.toInt()) {
                    0, 1 -> {
                        if (label.toInt() == 0) {
                            result.getOrThrow()
                            try {
                                // A null beforeStep goes straight to the task.
                                val before = host.beforeStep
                                if (before != null) {
                                    this.label = 1
                                    if (before.run(this) === suspended) {
                                        return suspended
                                    }
                                }
                            } catch (e: Throwable) {
                                failure = e
                            }
                        } else {
                            try {
                                result.getOrThrow()
                            } catch (e: Throwable) {
                                failure = e
                            }
                        }
                        if (failure == null) {
                            try {
                                val task = trailing as HostTask
                                this.label = 2
                                if (task.run(host, this) === suspended) {
                                    return suspended
                                }
                            } catch (e: Throwable) {
                                failure = e
                            }
                        }
                    }
                    2 -> try {
                        result.getOrThrow()
                    } catch (e: Throwable) {
                        failure = e
                    }
                    3 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    4 -> {
                        // Label 4 rethrows the failure saved in leading after afterStep resumes;
                        // if afterStep itself failed, that error is thrown instead.
                        val error = leading as Throwable
                        result.getOrThrow()
                        throw error
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The after step runs on both the success and the failure path.
                val error = failure
                if (error != null) {
                    val after = host.afterStep
                    if (after != null) {
                        this.leading = error
                        this.label = 4
                        if (after.run(this) === suspended) {
                            return suspended
                        }
                    }
                    // With no afterStep, the saved failure is thrown at once.
                    throw error
                }
                val after = host.afterStep ?: return Unit
                this.label = 3
                if (after.run(this) !== suspended) {
                    return Unit
                }
                return suspended
            }

            19 -> return lookupRecord(result)
            20 -> return persistDurably(result)
            else -> return runDefault(result)
        }
    }

    /**
     * Kind 21 and any unlisted kind: waits on the optional hw8 job in leading through i0, then has
     * the PlayerHost run the block through runTracked with the label "Play memory". The result is
     * Unit whether runTracked returns directly or resumes.
     */
    private fun runDefault(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        if (label.toInt() == 0) {
            result.getOrThrow()
            val job = leading as hw8?
            if (job != null) {
                label = 1
                if (job.i0(this) === suspended) {
                    return suspended
                }
            }
        } else {
            // Label 1 continues to the runTracked call, while label 2 only checks the runTracked
            // result.
            if (label.toInt() != 1) {
                if (label.toInt() == 2) {
                    result.getOrThrow()
                    return Unit
                } else {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }

            result.getOrThrow()
        }

        val host = middle as PlayerHost
        val block = trailing as (Any?) -> Any?
        label = 2
        return if (host.runTracked("Play memory", block, this) === suspended) suspended else Unit
    }
}
