/*
 * Each body is a resumable state machine in o. Values that must survive a suspension are parked in
 * receiver and aux. m builds a fresh instance bound to a new continuation, copying target and aux
 * and, for most kinds, placing the invocation argument into receiver; L creates that copy and
 * starts it with Unit. The bodies cover a once-a-minute emit loop, a store read followed by its
 * update flow, a batch lookup grouped by id, a counter-seeded flow, two key-based database
 * lookups, a day-boundary ticker, a table-observer sync under a lock, and a work starter.
 */
package unnamed

import kotlin.jvm.internal.Intrinsics
import kotlin.coroutines.Continuation
import android.os.Build
import app.norverio.core.data.db.NorverioDatabase
import java.time.Clock
import java.time.Duration
import java.time.Instant
import java.time.ZonedDateTime
import java.util.concurrent.locks.ReentrantLock

/**
 * Several suspend lambdas merged into one class; [kind] selects which body runs
 * and [state] holds the resume point of that body.
 */
class WorkerCoroutine : SuspendLambda2, SuspendFunction2 {
    @JvmField var state: Byte = 0
    @JvmField val kind: Byte
    /**
     * Carries a creation-time input for kinds 0, 2, 4, 6 and 8; some bodies also reuse it during
     * suspension for read data, a counter, a scheduled time or a lock.
     */
    @JvmField var aux: Any? = null
    /**
     * Fixed per instance and cast by each body to what it needs, such as a store, clock, instant,
     * database, dao, tracker or updater.
     */
    @JvmField val target: Any?
    @JvmField var receiver: Any? = null

    /**
     * Used by kinds 1, 3, 5 and 7, which carry only target and take receiver from m's argument.
     */
    constructor(target: Any?, continuation: Continuation?, kind: Byte) : super(2, continuation) {
        this.kind = kind
        this.target = target
    }

    /**
     * Used by kinds 0, 4 and 6, which also carry aux into the copy made by m.
     */
    constructor(kind: Byte, continuation: Continuation?, aux: Any?, target: Any?) : super(2, continuation) {
        this.kind = kind
        this.aux = aux
        this.target = target
    }

    /**
     * Used by kinds 2 and 8, which fix receiver at creation, so m ignores its value argument for
     * them.
     */
    constructor(receiver: Any?, aux: Any?, target: Any?, continuation: Continuation?, kind: Byte) : super(2, continuation) {
        this.kind = kind
        this.receiver = receiver
        this.aux = aux
        this.target = target
    }

    override fun L(param: Any?, continuation: Any?): Any? {
        // The copy starts from state 0 with Unit as its first result; this instance's own state is
        // not touched.
        val resumed = (m(continuation as Continuation, param) as WorkerCoroutine).o(Unit)
        // The first body loops forever, so it always reports suspension.
        return if (kind.toInt() == 0) CoroutineSingletons.COROUTINE_SUSPENDED else resumed
    }

    /**
     * Any kind above 7 falls to the default branch and is rebuilt as kind 8.
     */
    override fun m(continuation: Continuation?, value: Any?): Continuation {
        val target = this.target
        return when (kind.toInt()) {
            0 -> WorkerCoroutine(0, continuation, aux, target).also { it.receiver = value }
            1 -> WorkerCoroutine(target, continuation, 1).also { it.receiver = value }
            2 -> WorkerCoroutine(receiver, aux, target, continuation, 2)
            3 -> WorkerCoroutine(target, continuation, 3).also { it.receiver = value }
            4 -> WorkerCoroutine(4, continuation, aux, target).also { it.receiver = value }
            5 -> WorkerCoroutine(target, continuation, 5).also { it.receiver = value }
            6 -> WorkerCoroutine(6, continuation, aux, target).also { it.receiver = value }
            7 -> WorkerCoroutine(target, continuation, 7).also { it.receiver = value }
            else -> WorkerCoroutine(receiver, aux, target, continuation, 8)
        }
    }

    override fun o(result: Any?): Any? {
        when (kind.toInt()) {
            0 -> {
                // Requires aux to be a dd and target a jn; each round runs target.a.a() only when
                // aux.l() returns true.
                val collector = receiver as jy2
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                when (state.toInt()) {
                    // State 0 drops straight into the loop, so the first check and emit happen
                    // with no delay.
                    0 -> ResultChecks.throwOnFailure(result)
                    1 -> {
                        ResultChecks.throwOnFailure(result)
                        receiver = collector
                        state = 2
                        // After a resumed emit, the body waits 60000 ms before re-entering the
                        // loop.
                        if (t94.x(60000L, this) === suspended) return suspended
                    }
                    2 -> ResultChecks.throwOnFailure(result)
                    else -> {
                        qi2.u("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Check, emit, then wait a minute before the next round.
                do {
                    if ((aux as dd).l() as Boolean) {
                        (target as jn).a.a()
                    }
                    receiver = collector
                    state = 1
                    // Breaking here returns suspended with state 1, so the later resume goes
                    // through the delay branch above.
                    if (collector.j(Unit, this) === suspended) break
                    receiver = collector
                    state = 2
                } while (t94.x(60000L, this) !== suspended)
                return suspended
            }
            // Reads the store once, emits the data's b field, then collects the store's update
            // flow into the same collector.
            1 -> {
                val unit = Unit
                val store = target as kq1
                val collector = receiver as jy2
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val data: mn1
                when (state.toInt()) {
                    0, 1, 2 -> {
                        val read: Any?
                        if (state.toInt() == 2) {
                            ResultChecks.throwOnFailure(result)
                            read = result
                        } else {
                            ResultChecks.throwOnFailure(result)
                            if (state.toInt() == 0) {
                                // Runs only on the first entry; a resume in state 1 goes straight
                                // to the read.
                                jt1.u(store.t.r)
                                receiver = collector
                                state = 1
                            }
                            receiver = collector
                            state = 2
                            read = store.h(this)
                            if (read === suspended) return suspended
                        }
                        val current = read as ax8
                        // Any outcome other than mn1 ends the body: nd7 rethrows its stored
                        // exception, bv2 returns Unit, and en9 or r56 report an error and return
                        // null.
                        if (current !is mn1) {
                            if (current is en9) {
                                qi2.u("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                                return null
                            }
                            if (current is nd7) throw current.b
                            if (current is bv2) return unit
                            if (current is r56) {
                                qi2.u("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                                return null
                            }
                            KotlinFailures.noWhenBranchMatched()
                            return null
                        }
                        data = current
                        receiver = collector
                        // The read data is kept in aux so that a resume into state 3 can still
                        // build the update flow from it.
                        aux = data
                        state = 3
                        if (collector.j(data.b, this) === suspended) return suspended
                    }
                    3 -> {
                        data = aux as mn1
                        ResultChecks.throwOnFailure(result)
                    }
                    4 -> {
                        ResultChecks.throwOnFailure(result)
                        return unit
                    }
                    else -> {
                        qi2.u("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                val updates = store.y.a
                // The chain starts from store.y.a; dp1 and kp1 receive the store, and jp1 receives
                // the data already emitted above.
                val mapped = sy2(updates, dp1(store, null, 1))
                val filtered = sy2(mapped, ip1(2, null, 0), 2)
                val started = sy2(filtered, jp1(data, null, 0), 1)
                val wrapped = im(started, 1)
                val completing = qy2(wrapped, kp1(store, null), 0)
                // Both fields are cleared before the final suspension because state 4 needs
                // neither of them.
                receiver = null
                aux = null
                state = 4
                // A non-suspended return means collection already finished, so Unit is returned at
                // once.
                if (gj6.B(collector, completing, this) !== suspended) return unit
                return suspended
            }
            2 -> {
                // Returns a map from each requested id to its converted rows; every requested id
                // appears as a key, with an empty list where nothing matched.
                val emptyList = emptyList<Nothing>()
                val source = receiver as lj3
                val ids = aux as ArrayList<*>
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val rows: Any?
                when (state.toInt()) {
                    0, 1 -> {
                        val loaded: Any?
                        if (state.toInt() == 0) {
                            ResultChecks.throwOnFailure(result)
                            val reader = source.e
                            state = 1
                            loaded = reader.e(this)
                            if (loaded === suspended) return suspended
                        } else {
                            ResultChecks.throwOnFailure(result)
                            loaded = result
                        }
                        val stored = loaded as Long?
                        if (stored == null) {
                            // Sized from the id count, using 10 when the count is unknown, and
                            // never below 16.
                            val capacity = ComposeHelpers.mapCapacity(CollectionUtils.collectionSizeOrDefault(ids, 10))
                            val byId = LinkedHashMap<Any?, Any?>(if (capacity >= 16) capacity else 16)
                            for (id in ids) {
                                byId[id] = emptyList
                            }
                            return byId
                        }
                        val dao = source.a
                        // Duplicates are dropped before the query while keeping first-seen order:
                        // ids [a, b, a] query [a, b]. The result loop below still walks the
                        // original list, so a repeated id just rewrites the same key.
                        val distinctIds = ids.toMutableSet().toList()
                        val instantMillis = (target as Instant).toEpochMilli()
                        state = 2
                        // The query receives the distinct ids, the instant as epoch milliseconds,
                        // the constant 3 and the stored value read above.
                        rows = wq1.X(dao, distinctIds, instantMillis, 3, stored, this)
                        if (rows === suspended) return suspended
                    }
                    2 -> {
                        ResultChecks.throwOnFailure(result)
                        rows = result
                    }
                    else -> {
                        qi2.u("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                val grouped = LinkedHashMap<Any?, Any?>()
                // Rows are bucketed by their b field in arrival order, each converted through
                // t94.Z before it is added.
                for (row in rows as Iterable<t67>) {
                    val key = row.b
                    var bucket = grouped[key]
                    if (bucket == null) {
                        bucket = ArrayList<Any?>()
                        grouped[key] = bucket
                    }
                    (bucket as MutableList<Any?>).add(t94.Z(row))
                }
                val capacity = ComposeHelpers.mapCapacity(CollectionUtils.collectionSizeOrDefault(ids, 10))
                val byId = LinkedHashMap<Any?, Any?>(if (capacity >= 16) capacity else 16)
                for (id in ids) {
                    // The cast means every id in aux must be a String; a null or any other type
                    // throws here.
                    var list = grouped[id as String] as List<*>?
                    if (list == null) {
                        list = emptyList
                    }
                    byId[id] = list
                }
                return byId
            }
            3 -> {
                // Emits counter.r from a fresh lg7 first, then forwards the source's change flow
                // to the collector through mf1, which shares that counter.
                val source = target as ni6
                val collector = receiver as jy2
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val counter: lg7
                when (state.toInt()) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        counter = lg7()
                        receiver = collector
                        aux = counter
                        state = 1
                        if (collector.j(counter.r, this) === suspended) return suspended
                    }
                    1 -> {
                        // The counter is restored from aux because the emit above may have
                        // suspended.
                        counter = aux as lg7
                        ResultChecks.throwOnFailure(result)
                    }
                    2 -> {
                        ResultChecks.throwOnFailure(result)
                        return Unit
                    }
                    else -> {
                        qi2.u("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                val changes = source.h
                val flow = ez2.b(fz.x(wq0(changes, 1)), hh6(source, null))
                val forwarder = mf1(counter, collector, 5)
                receiver = null
                aux = null
                state = 2
                if (flow.b(forwarder, this) !== suspended) return Unit
                return suspended
            }
            4 -> {
                // Returns whether the dao's check for this key and the reader's long value is
                // true; a null read returns false without touching the dao.
                val key = receiver as String
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val loaded: Any?
                when (state.toInt()) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val reader = aux as Invokable
                        receiver = key
                        state = 1
                        loaded = reader.e(this)
                        if (loaded === suspended) return suspended
                    }
                    1 -> {
                        ResultChecks.throwOnFailure(result)
                        loaded = result
                    }
                    2 -> {
                        ResultChecks.throwOnFailure(result)
                        // A null result and a false result both map to false.
                        return Intrinsics.areEqual(result as Boolean?, true)
                    }
                    else -> {
                        qi2.u("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                val number = loaded as Long? ?: return false
                val dao = target as ew0
                val longValue = number.toLong()
                receiver = null
                state = 2
                val found = Coroutines.performSuspending(this, dao.a, true, false, cw0(longValue, key, 1))
                if (found !== suspended) return Intrinsics.areEqual(found as Boolean?, true)
                return suspended
            }
            5 -> {
                // Emits Unit at start and then once after each start of day in the clock's zone.
                val clock = target as Clock
                val unit = Unit
                val collector = receiver as jy2
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                var emitNow = true
                when (state.toInt()) {
                    0 -> ResultChecks.throwOnFailure(result)
                    1 -> {
                        ResultChecks.throwOnFailure(result)
                        // Resuming after an emit skips the initial emit and goes straight to the
                        // wait loop.
                        emitNow = false
                    }
                    2 -> {
                        val scheduled = aux as ZonedDateTime
                        ResultChecks.throwOnFailure(result)
                        // On resume after a wait this repeats the loop's clock check; if the check
                        // does not end the body, emitNow stays true and the body emits before
                        // waiting again.
                        if (Intrinsics.areEqual(clock.instant(), scheduled.toInstant())) return unit
                    }
                    else -> {
                        qi2.u("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                if (emitNow) {
                    receiver = collector
                    aux = null
                    state = 1
                    if (collector.j(unit, this) === suspended) return suspended
                }
                // Emit once right after each midnight; stop when the clock does not advance.
                while (true) {
                    val time = ZonedDateTime.now(clock)
                    // Worked example: at 23:59:30 the distance to the next start of day is 30000
                    // ms, so the wait is 31000 ms. The wake-up therefore falls one second after
                    // midnight.
                    var toMillis = Duration.between(time,
                            time.toLocalDate().plusDays(1L).atStartOfDay(time.zone)).toMillis()
                    // Clamped so that a negative distance still waits just the one extra second.
                    if (toMillis < 0L) {
                        toMillis = 0L
                    }
                    val wait = toMillis + 1000L
                    receiver = collector
                    // The loop's start time is saved so that state 2 can run the same clock check
                    // after resuming.
                    aux = time
                    state = 2
                    if (t94.x(wait, this) === suspended) return suspended
                    if (Intrinsics.areEqual(clock.instant(), time.toInstant())) break
                    receiver = collector
                    aux = null
                    state = 1
                    if (collector.j(unit, this) === suspended) return suspended
                }
                return unit
            }
            6 -> {
                // Works like kind 4, but reads through a ju8, runs dw0 on the database's w() dao,
                // and returns the found Long, or null, instead of a boolean.
                val key = receiver as String
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val loaded: Any?
                when (state.toInt()) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val reader = aux as ju8
                        receiver = key
                        state = 1
                        loaded = reader.b(this)
                        if (loaded === suspended) return suspended
                    }
                    1 -> {
                        ResultChecks.throwOnFailure(result)
                        loaded = result
                    }
                    2 -> {
                        ResultChecks.throwOnFailure(result)
                        return result as Long?
                    }
                    else -> {
                        qi2.u("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // A null read returns null without touching the database.
                val number = loaded as Long? ?: return null
                val database = target as NorverioDatabase
                val longValue = number.toLong()
                val dao = database.w()
                receiver = null
                state = 2
                val found = Coroutines.performSuspending(this, dao.a, true, false, dw0(longValue, key, 0))
                if (found !== suspended) return found as Long?
                return suspended
            }
            7 -> {
                // Does nothing when the connection reports it is already in a transaction.
                // Otherwise it works out which tables changed observation state and applies them
                // in an immediate transaction while holding tableStates.e.
                val unit = Unit
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val lock: ReentrantLock
                val tableStates: k86
                when (state.toInt()) {
                    0, 1 -> {
                        val connection: gk6
                        val inTransaction: Any?
                        if (state.toInt() == 0) {
                            ResultChecks.throwOnFailure(result)
                            connection = receiver as gk6
                            receiver = connection
                            state = 1
                            inTransaction = connection.c(this)
                            if (inTransaction === suspended) return suspended
                        } else {
                            connection = receiver as gk6
                            ResultChecks.throwOnFailure(result)
                            inTransaction = result
                        }
                        if (inTransaction as Boolean) return unit
                        val tracker = target as wi9
                        tableStates = tracker.h
                        lock = tableStates.e
                        lock.lock()
                        // f is set under the outer lock; the inner lock a guards d, b and c while
                        // the op array is built.
                        val ops: Array<j86?>? = try {
                            tableStates.f = true
                            val stateLock = tableStates.a
                            stateLock.lock()
                            try {
                                // d marks pending changes and is cleared here; when it is already
                                // false, no ops are produced.
                                if (tableStates.d) {
                                    tableStates.d = false
                                    val length = tableStates.b.size
                                    val computed = arrayOfNulls<j86>(length)
                                    var changed = false
                                    for (i in 0 until length) {
                                        // A table counts as observed when its count in b is
                                        // positive. For example, b[i]=2 with c[i]=false flips c[i]
                                        // to true and yields ADD, while matching values yield
                                        // NO_OP.
                                        val observed = tableStates.b[i] > 0L
                                        val current = tableStates.c
                                        val op: j86
                                        if (observed != current[i]) {
                                            current[i] = observed
                                            op = if (observed) j86.ADD else j86.REMOVE
                                            changed = true
                                        } else {
                                            op = j86.NO_OP
                                        }
                                        computed[i] = op
                                    }
                                    // Null when no entry flipped, so no transaction runs and the
                                    // body goes straight to the cleanup below.
                                    if (changed) computed else null
                                } else {
                                    null
                                }
                            } finally {
                                stateLock.unlock()
                            }
                        } catch (e: Throwable) {
                            // A failure before the transaction starts releases the outer lock and
                            // rethrows.
                            lock.unlock()
                            throw e
                        }
                        if (ops != null && ops.size != 0) {
                            val synced = try {
                                val type = ig9.IMMEDIATE
                                val block = vi9(ops, tracker, connection, null)
                                // tableStates and the lock are kept so that state 2 can reset f
                                // and unlock after resuming.
                                receiver = tableStates
                                aux = lock
                                state = 2
                                connection.e(type, block, this)
                            } catch (e: Throwable) {
                                // Both failure paths reset f and then release the lock; the unlock
                                // sits in finally so it still runs if resetting f throws.
                                try {
                                    tableStates.f = false
                                } finally {
                                    lock.unlock()
                                }
                                throw e
                            }
                            // The lock stays held while the transaction is suspended.
                            if (synced === suspended) return suspended
                        }
                    }
                    2 -> {
                        lock = aux as ReentrantLock
                        tableStates = receiver as k86
                        try {
                            ResultChecks.throwOnFailure(result)
                        } catch (e: Throwable) {
                            try {
                                tableStates.f = false
                            } finally {
                                lock.unlock()
                            }
                            throw e
                        }
                    }
                    else -> {
                        qi2.u("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Reached by each path that took the lock and did not fail: f is cleared and the
                // lock released.
                try {
                    tableStates.f = false
                } finally {
                    lock.unlock()
                }
                return unit
            }
            else -> {
                // Starts the worker. When spec.q is set and the SDK version is below 31, it first
                // awaits tja through cpa.c0 with cpa.r(executors.e). It then logs and hands the
                // future from worker.b() to jqa.a.
                val worker = aux as j65
                val wrapper = receiver as iqa
                val spec = wrapper.a
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                when (state.toInt()) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val context = wrapper.b
                        val updater = target as voa
                        val executors = wrapper.d
                        state = 1
                        var outcome: Any? = Unit
                        // When this condition is false, or the awaited call completes without
                        // suspending, outcome stays Unit and the body continues to the logging
                        // step in the same call.
                        if (spec.q && Build.VERSION.SDK_INT < 31) {
                            val executor = executors.e
                            val awaited = cpa.c0(cpa.r(executor), tja(worker, spec, updater, context, null, 1), this)
                            if (awaited === suspended) {
                                outcome = awaited
                            }
                        }
                        if (outcome === suspended) return suspended
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    2 -> {
                        ResultChecks.throwOnFailure(result)
                        return result
                    }
                    else -> {
                        qi2.u("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                val tag = jqa.a
                u95.d().a(tag, "Starting work for " + spec.c)
                val future = worker.b()
                // State 2 resumes with the result of jqa.a, which is returned unchanged.
                state = 2
                return jqa.a(future, worker, this)
            }
        }
    }
}
