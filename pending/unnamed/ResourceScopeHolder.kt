/*
 * Runs a request session that is also a coroutine scope. Its context is the given context plus a
 * Builder3 built on that context's parent job. releaseAll first cancels that element and waits for
 * it. It then walks the resources registered for this session, releasing each one before dropping
 * it from the attributes, so work in the scope has stopped before its resources go.
 */
package unnamed

import kotlinx.coroutines.Job
import android.content.res.TypedArray
import android.media.MediaMetadataRetriever
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

class ResourceScopeHolder(
    request: SourceRequestFull,
    flag: Boolean,
    val owner: ScopeOwner,
    val scope: CoroutineContext,
    options: HolderOptions,
) : RequestSession(flag, request), CoroutineScope {
    val store: Builder3
    val session: CoroutineContext

    override val coroutineContext: CoroutineContext get() = session

    init {
        // The element under TypeTwenty is taken as the parent job, and it is null when the context
        // holds none.
        val parentJob = scope[TypeTwenty] as Job?
        store = Builder3(parentJob)
        // coroutineContext returns session, so every coroutine launched from this scope carries
        // store.
        session = scope + store
    }

    suspend fun releaseAll() {
        store.cancelInternal(null)
        store.awaitResult()
        // Release every registered resource and drop it from the attributes.
        for (key in ResourceRegistry.of(this).contents().keys.toList()) {
            // The attributes are looked up again for each key, and a key is skipped when none are
            // registered.
            val attrs = attributes.getOrNull(ResourceRegistry.KEY) as Attributes2?
            if (attrs != null) {
                val resource = attrs.contents()[key]
                if (resource != null) {
                    // A resource that is neither AutoCloseable nor an ExecutorService is only
                    // removed, without being released.
                    if (resource is AutoCloseable || resource is ExecutorService) {
                        val closeable = resource
                        if (closeable is AutoCloseable) {
                            closeable.close()
                        } else if (closeable is ExecutorService) {
                            val service = closeable
                            // The common pool is shared by the whole process, so it is left
                            // running.
                            if (service !== ForkJoinPool.commonPool()) {
                                var terminated = service.isTerminated()
                                if (!terminated) {
                                    service.shutdown()
                                    var interrupted = 0
                                    while (!terminated) {
                                        try {
                                            // Each attempt waits up to a day, and the loop repeats
                                            // until the executor reports that it has terminated.
                                            terminated = service.awaitTermination(1L, TimeUnit.DAYS)
                                        } catch (e: InterruptedException) {
                                            // Only the first interrupt escalates to shutdownNow,
                                            // and later interrupts just repeat the wait.
                                            if (interrupted == 0) {
                                                service.shutdownNow()
                                                interrupted = 1
                                            }
                                        }
                                    }
                                    // The interrupt status consumed by the catch is restored once
                                    // the executor has terminated.
                                    if (interrupted != 0) {
                                        Thread.currentThread().interrupt()
                                    }
                                }
                            }
                        } else if (closeable is TypedArray) {
                            closeable.recycle()
                        } else {
                            if (closeable !is MediaMetadataRetriever) {
                                Errors2.throwIllegalArgument()
                                return
                            }
                            closeable.release()
                        }
                    }
                    // Removal comes after release, so a close that throws leaves the entry
                    // registered.
                    attrs.contents().remove(key)
                }
            }
        }
    }
}
