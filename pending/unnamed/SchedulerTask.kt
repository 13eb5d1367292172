package unnamed

import android.util.Log
import java.time.Clock
import java.time.Duration
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay

// Four suspend blocks in one class; [mode] selects which one runs.
class SchedulerTask private constructor(
    private val mode: Byte,
    private val dataA: Any?,
    private val dataB: Any?,
    private val dataC: Any?,
    private val dataD: Any?,
    private val dataE: Any?
) {
    /**
     * Modes 2 and above keep their one argument in dataE: mode 2 reads it as a RemovalHandler, any
     * other mode as a Supplier2.
     */
    constructor(target: Any?, mode: Byte) : this(mode, null, null, null, null, target)

    /**
     * Mode 1 keeps the clock in dataC and the entry source in dataE.
     */
    constructor(clock: Clock, source: Supplier2<List<ProgrammeEntry>>) : this(1, null, null, clock, null, source)

    constructor(
        current: Pair0?,
        holder: StateHolder4,
        animated: AnimatedValue,
        pending: Pair0?,
        transition: Transition
    ) : this(0, current, holder, animated, pending, transition)

    suspend operator fun invoke(receiver: Any?): Any? {
        when (mode.toInt()) {
            0 -> {
                val transition = dataE as Transition
                val pending = dataD as Pair0?
                val animated = dataC as AnimatedValue
                val holder = dataB as StateHolder4
                val current = dataA as Pair0?
                when {
                    // A current item wins: the overlay is cleared and the value snaps to 1 with no
                    // animation, even if a pending item exists.
                    current != null -> {
                        holder.activeItem.value = null
                        animated.snapTo(1f)
                    }
                    // The pending item is shown only while the value runs from 1 to 0 over 300 ms,
                    // then it is cleared again.
                    pending != null && transition.animationsEnabled -> {
                        animated.snapTo(1f)
                        holder.activeItem.value = pending
                        val spec = transition.tweenSpec(300, EasingPresets.standard)
                        animated.animateTo(0f, spec)
                        holder.activeItem.value = null
                    }
                }
                return Unit
            }

            1 -> {
                val clock = dataC as Clock
                val source = dataE as Supplier2<List<ProgrammeEntry>>
                val collector = receiver as SuspendInvoker
                var now = clock.instant()
                // The start instant is emitted at once, before any wait.
                collector.emit(now)
                while (true) {
                    val entries = source.get()
                    val unit = ChronoUnit.MINUTES
                    // Next whole minute, or an earlier entry start or end that lies after now.
                    var instant: Instant = now.truncatedTo(unit).plus(1L, unit)
                    for (entry in entries) {
                        val start = entry.start
                        val end = entry.end
                        // Entries whose start is not before their end are ignored.
                        if (start < end) {
                            when {
                                start > now && start < instant -> instant = start
                            }
                            when {
                                end > now && end < instant -> instant = end
                            }
                        }
                    }
                    // The delay uses a fresh clock reading, so time spent in source.get() shortens
                    // the wait. Example: now 10:00:30 with no entries gives 10:01:00 and a 30000
                    // ms delay; a zero or negative gap skips the delay.
                    val toMillis = Duration.between(clock.instant(), instant).toMillis()
                    when {
                        toMillis > 0L -> {
                            delay(toMillis)
                        }
                    }
                    // If the delay ends early by the clock, the target is emitted rather than the
                    // earlier reading, so emitted instants never fall before the computed
                    // boundary.
                    now = maxOf(clock.instant(), instant)
                    collector.emit(now)
                }
            }

            2 -> {
                val handler = dataE as RemovalHandler
                // This check outside the lock skips locking when nothing is staged; the value is
                // read again under the lock because it may have been cleared in between.
                if (handler.staging.current() == null) {
                    return false
                }
                val mutex = handler.mutex
                mutex.lock()
                try {
                    val replacement = handler.staging.current() ?: return false
                    when {
                        handler.store.isBusy() -> return false
                    }
                    val result = try {
                        handler.store.execute(SuspendBlock(12, null, handler, replacement)) as RemoveResult?
                    } catch (ce: CancellationException) {
                        throw ce
                    } catch (e: Exception) {
                        try {
                            // Only the exception class name is logged, not its message.
                            Log.w("ReplaceSettle", "replace-settle recovery failed: " + e.javaClass.simpleName)
                        } catch (ignore: RuntimeException) {
                            // Logging failures are ignored.
                        }
                        return false
                    }
                    when (result) {
                        // For these results the staged entry stays untouched so a later run can
                        // retry it.
                        null, RemoveResult.CLEARED_STALE, RemoveResult.RETRY_LATER -> return false
                        else -> {}
                    }
                    val operationId = replacement.stagedId
                    // Staging is cleared only after the store confirms the staged id; without
                    // confirmation the result alone decides the return.
                    if (handler.store.confirm(operationId)) {
                        handler.staging.clear(replacement.stagedId, replacement.replacedId)
                        handler.log.record(
                            "replace-settle recovered stagedId=" + replacement.stagedId +
                                " replacedId=" + replacement.replacedId +
                                " removed=" + (result == RemoveResult.SETTLED_REMOVED)
                        )
                        return true
                    }
                    return result == RemoveResult.SETTLED_REMOVED
                } finally {
                    // Every return above, including the early ones, passes through here, so the
                    // lock is always released.
                    mutex.unlock(null)
                }
            }

            else -> {
                val source = dataE as Supplier2<*>
                val collector = receiver as SuspendInvoker
                val observer = ReadObserver(15, false)
                observer.manager = DefaultObserverManager()
                // The read registers this channel; a receive suspends until a change is sent.
                val changes = Channel<Any?>(1)
                try {
                    var previous = observer.read(changes, source)
                    collector.emit(previous)
                    changes.receive()
                    while (true) {
                        val latest = observer.read(changes, source)
                        when {
                            // Repeated reads that compare equal are dropped, so collectors see
                            // each distinct value once.
                            latest != previous -> {
                                collector.emit(latest)
                                previous = latest
                            }
                        }
                        changes.receive()
                    }
                } finally {
                    // This runs on cancellation too: the channel is unregistered before the
                    // manager is disposed, and a second dispose fails.
                    val manager = observer.manager as ObserverManager?
                    if (manager != null) {
                        manager.unregister(changes)
                    }
                    val current = observer.manager as ObserverManager?
                    if (current == null) {
                        ManagerChecks.fail("Called dispose on a manager that has been disposed of")
                    }
                    current!!.dispose()
                    observer.manager = null
                }
            }
        }
    }
}
