/*
 * Coalesces keyed page fetches so concurrent callers for the same key share one PageRequest.
 * Results are cached per key for a limited time, and at most ten fetches run while the rest wait
 * in a priority queue. request checks the cache, then joins or creates a request and awaits its
 * result, while release drops a caller's hold and cancels the work once no holds remain. fetch
 * runs the blocking call and always ends in complete, which caches, wakes waiters and starts
 * queued work. All maps and counters are read and changed only under lock.
 */
package unnamed

import java.io.Serializable
import java.time.Clock
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import unnamed.CachedItem as CacheEntry
import unnamed.ShortFetchState as RequestState
import unnamed.ShortGuideSnapshot as CacheSnapshot
import unnamed.XtreamListing as ShortEntry

class PageBatcher(
    client: ContentClient,
    val clock: Clock,
    val dispatcher: CoroutineContextHolder,
    settings: SettingsRepository,
    val owner: ShortGuideUpdates,
) {
    val store = ContentSource(client, 3)

    val decider: suspend () -> EpgCorrection? = settings::decision

    val lock = Mutex()
    val scope = CoroutineScope(SupervisorJob() + dispatcher)
    /**
     * Access order is on, so reads refresh an entry and the least recently used key is evicted
     * once size passes 512.
     */
    val cache = object : LinkedHashMap<Long, CacheEntry>(16, 0.75f, true) { override fun removeEldestEntry(eldest: MutableMap.MutableEntry<Long, CacheEntry>?) = size > 512 }
    val pending = HashMap<Long, PageRequest>()
    val queue = ArrayList<PageRequest>()
    val running = HashSet<PageRequest>()
    /**
     * Number of launched fetches: it is raised at each launch and lowered in complete.
     */
    var activeCount = 0
    /**
     * Tie-breaker for the queue, where a lower value means earlier, giving FIFO order within a
     * priority.
     */
    var sequence = 0L
    /**
     * Raised by invalidate; complete caches only results whose task carries the current value.
     */
    var generation = 0L

    suspend fun snapshot(): Serializable {
        // The copy goes into a HashMap so the returned value is Serializable and independent of
        // later cache changes.
        lock.withLock { return HashMap(cache.mapValues { CacheSnapshot(it.value.timestamp, it.value.items) }) }
    }

    suspend fun request(
        source: FailureValue,
        key: Long,
        priority: Priority
    ): List<PageResult>? {
        var entry: PageRequest? = null
        try {
            var cached: List<ShortEntry>? = null
            lock.withLock {
                val hit: CacheEntry? = cache[key]
                // Cached pages stay valid for 15 minutes.
                if (hit != null && hit.source == source && clock.millis() - hit.timestamp < 900000L) {
                    cached = hit.items
                    return@withLock
                }
                cache.remove(key)
                var task: PageRequest? = pending[key]
                // A pending task for another source is not joined; the new task replaces it in
                // pending, and pending.remove(key, task) later keeps the old task from evicting
                // it.
                if (task != null && task.source != source) task = null

                if (task != null) {
                    // holds counts waiters per priority ordinal, where a lower ordinal is more
                    // urgent. For example, a queued task at ordinal 2 joined by an ordinal 0
                    // caller moves to ordinal 0 with a fresh sequence, behind other ordinal 0
                    // tasks.
                    ++task.holds[priority.ordinal]
                    if (task.state === RequestState.QUEUED && priority.ordinal < task.priority.ordinal) {
                        task.priority = priority
                        task.sequence = sequence++
                    }
                } else {
                    val created = PageRequest(source, key, generation, priority, sequence++)
                    created.holds[priority.ordinal] = 1
                    pending[key] = created
                    // At most 10 fetches run at once; the rest wait in the queue.
                    if (activeCount < 10) {
                        ++activeCount
                        created.state = RequestState.RUNNING
                        running.add(created)
                        // ATOMIC start keeps the coroutine from being cancelled before it runs, so
                        // fetch's finally always reaches complete and restores activeCount and
                        // running.
                        created.job = scope.launch(
                            start = CoroutineStart.ATOMIC,
                            block = NamedTask({ fetch(created) }, "ShortGuide", "fetch", null)
                        )
                    } else {
                        created.state = RequestState.QUEUED
                        queue.add(created)
                    }
                    task = created
                }
                entry = task
            }

            cached?.let { return resolve(it) }
            // A null result means the fetch failed, was cancelled, or was invalidated.
            val items = entry!!.result.await() ?: return null
            return resolve(items)
        } finally {
            // If the caller leaves before the result arrives, for example through cancellation,
            // its hold is released. NonCancellable lets the lock be taken even while cancelling.
            val started = entry
            if (started != null && !started.result.isCompleted) {
                withContext(NonCancellable) { release(started, priority) }
            }
        }
    }

    suspend fun invalidate() {
        var dropped: List<PageRequest> = emptyList()
        var stopped: List<Pair<CancelToken, Job?>> = emptyList()
        lock.withLock {
            cache.clear()
            // Clearing pending makes later callers create fresh tasks instead of joining the
            // cancelled ones.
            pending.clear()
            generation++
            if (queue.isNotEmpty()) {
                dropped = queue.toList()
                queue.clear()
                for (task in dropped) {
                    task.cancelled = true
                    task.state = RequestState.DONE
                }
            }
            if (running.isNotEmpty()) {
                stopped = running.map { task ->
                    task.cancelled = true
                    Pair(task.cancelToken, task.job)
                }
            }
        }
        // Deferreds are completed outside the lock so resumed callers never wait on it.
        for (task in dropped) {
            task.result.complete(null)
        }
        // Running tasks are only signalled here; their own fetch finally calls complete, which
        // lowers activeCount.
        for ((token, job) in stopped) {
            token.cancel()
            job?.cancel()
        }
    }

    suspend fun release(task: PageRequest, priority: Priority) {
        var notify = false
        var token: CancelToken? = null
        var job: Job? = null
        lock.withLock {
            // The guard keeps a count from going negative if release runs twice for one priority.
            if (task.holds[priority.ordinal] > 0) task.holds[priority.ordinal]--

            if (task.state === RequestState.DONE || task.cancelled) return

            // While holds remain, a queued task takes the most urgent priority still held. For
            // example, holds [0,1,2] give ordinal 1. Its sequence is kept.
            if (task.holds.sum() > 0) {
                if (task.state === RequestState.QUEUED) {
                    for (s in Priority.entries) {
                        if (task.holds[s.ordinal] > 0) {
                            task.priority = s
                            break
                        }
                    }
                }
                return
            }

            task.cancelled = true
            // The two-argument remove drops the mapping only if it still points to this task.
            pending.remove(task.key, task)
            when (task.state) {
                RequestState.QUEUED -> {
                    queue.remove(task)
                    task.state = RequestState.DONE
                    notify = true
                }

                RequestState.RUNNING -> {
                    token = task.cancelToken
                    job = task.job
                }

                RequestState.DONE -> {}
            }
        }
        if (notify) task.result.complete(null)
        token?.cancel()
        job?.cancel()
    }

    suspend fun fetch(task: PageRequest) {
        var items: List<ShortEntry>? = null
        try {
            if (task.cancelToken.isCancelled()) return
            // runInterruptible runs FetchCall on the dispatcher, so cancelling the job interrupts
            // the blocking thread. Cancellation propagates, and any other exception becomes a null
            // result.
            items = try {
                runInterruptible(dispatcher, FetchCall(this, task))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                null
            }
        } finally {
            // NonCancellable ensures bookkeeping and waiter completion happen even after the job
            // was cancelled.
            withContext(NonCancellable) { complete(task, items) }
        }
    }

    suspend fun resolve(items: List<ShortEntry>): List<PageResult> {
        // The decision is read once per call and applied to every entry.
        val decision = decider()
        return items.map { entry -> entry.toPageResult(decision) }
            .sortedWith(PageResultComparator())
            .let { list ->
                // Known names are dropped only when the list contains any of them.
                if (list.isNotEmpty() && list.any { NameSetFilter.isKnown(it.name) }) {
                    // For example, names [A known, B] yield [B]; if every name is known, the
                    // result is empty.
                    list.filterNot { NameSetFilter.isKnown(it.name) }
                } else {
                    list
                }
            }
    }

    suspend fun complete(task: PageRequest, items: List<ShortEntry>?) {
        var delivered: List<ShortEntry>? = null
        var stored = false
        lock.withLock {
            running.remove(task)
            pending.remove(task.key, task)
            task.state = RequestState.DONE
            --activeCount
            // A cancelled task delivers null even if the fetch returned items.
            if (!task.cancelled) {
                delivered = items
                if (generation == task.generation && items != null) {
                    cache[task.key] = CacheEntry(task.source, clock.millis(), items)
                    stored = true
                }
            }
            // The slot freed above lets the next queued task start while the lock is still held.
            dispatchQueued()
        }
        try {
            if (stored) owner.updates.tryEmit(Unit)
        } finally {
            // The finally ensures waiters are resumed even if emitting the update throws.
            task.result.complete(delivered)
        }
    }

    fun dispatchQueued() {
        // The linear scan picks the lowest ordinal, then the lowest sequence. For example, (1, seq
        // 5) beats (1, seq 7), and (0, seq 9) beats both.
        while (activeCount < 10 && queue.isNotEmpty()) {
            var bestIndex = 0
            var best = queue[0]
            for (i in 1..<queue.size) {
                val candidate = queue[i]
                if (candidate.priority.ordinal < best.priority.ordinal ||
                    (candidate.priority === best.priority && candidate.sequence < best.sequence)
                ) {
                    best = candidate
                    bestIndex = i
                }
            }

            queue.removeAt(bestIndex)
            ++activeCount
            best.state = RequestState.RUNNING
            running.add(best)
            // The launch matches the one in request, so it too always ends in complete.
            best.job = scope.launch(
                start = CoroutineStart.ATOMIC,
                block = NamedTask({ fetch(best) }, "ShortGuide", "fetch", null)
            )
        }
    }
}
