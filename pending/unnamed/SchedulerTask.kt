/*
 * Packs three suspend behaviours into one invokable object, with the constructor choosing mode and
 * filling the untyped data slots. Mode 0 plays a fade on an AnimatedValue. Mode 1 emits an Instant
 * at each minute boundary, or sooner at a programme entry's start or end. Every other mode emits a
 * Supplier2's value each time a new read of it differs from the last. invoke casts the slots back
 * to the types its branch expects, so each branch depends on the matching constructor, and modes
 * other than 0 need a SuspendInvoker receiver and loop until cancelled or until a call throws.
 */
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
     * Mode 3 keeps its one argument, a Supplier2, in dataE (mode 2, the playlist-replace recovery,
     * is RemovalHandler.recoverPendingReplace).
     */
    constructor(target: Any?, mode: Byte) : this(mode, null, null, null, null, target)

    /**
     * The clock goes into dataC and the supplier into dataE, matching the casts in the mode 1
     * branch.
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
                    // A current item clears the active item and jumps to 1 without animating;
                    // otherwise a pending item fades from 1 to 0 only if animations are enabled,
                    // and with neither, nothing changes.
                    current != null -> {
                        holder.activeItem.value = null
                        animated.snapTo(1f)
                    }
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
                // The start time is emitted once before the first wait, so collectors get an
                // initial value.
                collector.emit(now)
                while (true) {
                    val entries = source.get()
                    val unit = ChronoUnit.MINUTES
                    // Next whole minute, or an earlier entry start or end that lies after now.
                    var instant: Instant = now.truncatedTo(unit).plus(1L, unit)
                    for (entry in entries) {
                        val start = entry.start
                        val end = entry.end
                        if (start < end) {
                            when {
                                start > now && start < instant -> instant = start
                            }
                            when {
                                end > now && end < instant -> instant = end
                            }
                        }
                    }
                    // The delay is measured from a fresh clock reading, so time spent fetching
                    // entries counts; a target already passed skips the delay.
                    val toMillis = Duration.between(clock.instant(), instant).toMillis()
                    when {
                        toMillis > 0L -> {
                            delay(toMillis)
                        }
                    }
                    // maxOf stops an early wake from emitting a time before the target, and a late
                    // wake emits the actual time.
                    now = maxOf(clock.instant(), instant)
                    collector.emit(now)
                }
            }

            else -> {
                val source = dataE as Supplier2<*>
                val collector = receiver as SuspendInvoker
                val observer = ReadObserver(15, false)
                observer.manager = DefaultObserverManager()
                // Each read is given changes, and the loop waits on changes.receive between reads,
                // so a new read happens only after something arrives on it.
                val changes = Channel<Any?>(1)
                try {
                    var previous = observer.read(changes, source)
                    collector.emit(previous)
                    changes.receive()
                    while (true) {
                        val latest = observer.read(changes, source)
                        when {
                            // The first value is always emitted; after that, a change signal whose
                            // read is equal to the previous value emits nothing.
                            latest != previous -> {
                                collector.emit(latest)
                                previous = latest
                            }
                        }
                        changes.receive()
                    }
                } finally {
                    // Runs on cancellation or failure: changes is unregistered from the manager,
                    // then the manager is disposed and removed from the observer.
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
