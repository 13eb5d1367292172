/*
 * A flow collector whose behaviour depends on mode. Mode 0 cancels and replaces a child collection
 * in a scope for each value. Mode 1 turns an int array into the set of watched keys whose slots
 * changed. Other modes fill a page-state cache before passing each entry on. target, primaryArg
 * and secondaryArg are untyped and cast differently per mode, so the constructor arguments must
 * match the mode that will run.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.Job

class ChangedKeyCollector : FlowSink {
    /**
     * Read on every emit; any value other than 0 or 1 selects the cache branch.
     */
    val mode: Byte
    val target: Any?
    val primaryArg: Any?
    val secondaryArg: Any?
    val downstream: FlowSink

    constructor(target: Any?, primaryArg: Any?, secondaryArg: Any?, downstream: FlowSink, mode: Byte) {
        this.mode = mode
        this.target = target
        this.primaryArg = primaryArg
        this.secondaryArg = secondaryArg
        this.downstream = downstream
    }

    /**
     * Builds the change-tracking collector. keys and indices are parallel: indices[i] is the slot
     * in each emitted array that keys[i] watches, so indices needs at least as many entries as
     * keys.
     */
    constructor(holder: Holder2, downstream: FlowSink, keys: Array<String>, indices: IntArray) {
        this.mode = 1
        this.target = holder
        this.downstream = downstream
        this.primaryArg = keys
        this.secondaryArg = indices
    }

    // Передаёт дальше ключи, значения которых изменились с прошлого вызова
    fun collectChanged(current: IntArray, continuation: CoroutineContinuation?): Any? {
        @Suppress("UNCHECKED_CAST")
        val keys = primaryArg as Array<String>
        val holder = target as Holder2
        var reentered: ChangedKeysFrame? = null
        // A resumed call arrives with the sign bit set on its frame's label; clearing the bit
        // brings back the saved step and pending array instead of starting a new frame.
        if (continuation is ChangedKeysFrame) {
            val label = continuation.label
            if ((label and Int.MIN_VALUE) != 0) {
                continuation.label = label - Int.MIN_VALUE
                reentered = continuation
            }
        }
        val frame = reentered ?: ChangedKeysFrame(this, continuation)
        var latest = current
        val result = frame.result
        val label = frame.label
        if (label == 0) {
            ResultChecks.throwOnFailure(result)
            val previous = holder.value
            val downstream = this.downstream
            val suspended = COROUTINE_SUSPENDED
            // No earlier array means this is the first emission, so every key is reported as
            // changed.
            if (previous == null) {
                val set = ArrayExt.toSet(keys)
                // latest is parked in the frame so it can still be stored in holder after a
                // suspended emit resumes.
                frame.pending = latest
                frame.label = 1
                if (downstream.emit(set, frame) === suspended) {
                    return suspended
                }
            } else {
                val indices = secondaryArg as IntArray
                val changed = ArrayList<String>()
                var i = 0
                for (key in keys) {
                    val next = i + 1
                    val stored = holder.value
                    if (stored == null) {
                        Failures.illegalState("Required value was null.")
                        return null
                    }
                    val storedValues = stored as IntArray
                    val index = indices[i]
                    // Example: keys [a, b], indices [0, 2], previous [1, 5, 3], current [1, 9, 4].
                    // Slot 0 matches and slot 2 differs, so only b is emitted; slot 1 changed, but
                    // no key watches it.
                    if (storedValues[index] != latest[index]) {
                        changed.add(key)
                    }
                    i = next
                }
                // When nothing watched changed there is no emission, yet the new array is still
                // stored below.
                if (!changed.isEmpty()) {
                    val set = CollectionExt.toSet(changed)
                    frame.pending = latest
                    frame.label = 2
                    if (downstream.emit(set, frame) === suspended) {
                        return suspended
                    }
                }
            }
        } else {
            if (label != 1 && label != 2) {
                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            latest = frame.pending as IntArray
            ResultChecks.throwOnFailure(result)
        }
        // holder is written only after downstream accepts the set, so if emit throws, the previous
        // array stays and the next call compares against it again.
        holder.value = latest
        return UnitValue.INSTANCE
    }

    override fun emit(value: Any?, continuation: CoroutineContinuation?): Any? {
        when (mode.toInt()) {
            0 -> {
                val holder = target as Holder2
                var reentered: EmitFrame? = null
                if (continuation is EmitFrame) {
                    val label = continuation.label
                    if ((label and Int.MIN_VALUE) != 0) {
                        continuation.label = label - Int.MIN_VALUE
                        reentered = continuation
                    }
                }
                val frame = reentered ?: EmitFrame(this, continuation)
                var item = value
                val result = frame.result
                val suspended = COROUTINE_SUSPENDED
                val label = frame.label
                if (label != 0) {
                    if (label != 1) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    item = frame.pending
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    // Предыдущий дочерний сбор отменяется и дожидается завершения
                    val job = holder.value as Job?
                    if (job != null) {
                        job.cancel(FlowCancellation("Child of the scoped flow was cancelled"))
                        // The item is kept in the frame so the same value is launched once the
                        // join resumes.
                        frame.pending = item
                        frame.label = 1
                        if (job.join(frame) === suspended) {
                            return suspended
                        }
                    }
                }
                // The new Job is stored so that the next value can cancel it.
                holder.value = Launchers.launch(
                    primaryArg as CoroutineScope?, null, StartMode.UNDISPATCHED,
                    ForwardLambda(secondaryArg as ScopedFlowSource?, downstream, item, null), 1,
                )
                return UnitValue.INSTANCE
            }
            1 -> return collectChanged(value as IntArray, continuation)
            else -> {
                val entry = value as EntryValue
                val cache = target as CacheState
                // A negative version skips caching entirely; the entry is still forwarded.
                val version = (primaryArg as LongRef).value
                val stamp = (secondaryArg as LongRef).value
                if (version >= 0L && cache.cachedMap == null) {
                    // Parsing happens outside the lock, so the lock only guards the re-check and
                    // the store.
                    val map = Codec.INSTANCE.parseMap(entry.get(PreferenceKeys.PAGE_STATES) as String?)
                    synchronized(cache.lock) {
                        // The map is kept only if no other thread cached one meanwhile, no writes
                        // are pending, and both version and stamp still match. Otherwise the
                        // parsed map is dropped.
                        if (cache.cachedMap == null && cache.pendingWrites == 0 && cache.version.get() == version && cache.stamp == stamp) {
                            cache.cachedMap = map
                        }
                    }
                }
                val emitted = downstream.emit(entry, continuation)
                // Any result that is not a suspension is replaced by Unit.
                return if (emitted !== COROUTINE_SUSPENDED) UnitValue.INSTANCE else emitted
            }
        }
    }
}
