package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import android.util.Log
import kotlinx.coroutines.Job
import kotlin.coroutines.cancellation.CancellationException

/** The continuation a hand-written suspend method takes last (ReadAheadPageCache's callers). */
typealias CallerContinuation = Continuation<Any?>

/** Launches a named job (the zap controller's launcher, as the line-up and the quiet retry call it). */
interface TaskScheduler {
    fun launchNamed(name: String, tag: String, block: suspend () -> Any?): Job
}

/** Runs one labelled stage of a zap: its value, or null when it failed (the failure is logged under the label). */
interface ConfigSource {
    suspend fun runLabeled(label: String, block: suspend () -> Any?): Any?
}

/** Hears that the line-up installed new pages. */
interface PageListener {
    fun onPagesChanged(change: LineUpPages)
}

/**
 * The line-up's new pages: the segment that holds the anchor channel and the channel's row in it
 * (both -1 when the anchor was not found).
 */
class LineUpPages(val segmentIndex: Int, val pages: SegmentedSource, val indexInSegment: Int)

/** The segments' lists and sizes: two line-ups with the same ones hold the same channels. */
fun SegmentedSource.itemIds(): List<Pair3<ChannelList, Int>> = toEntries()

/** The segment whose list is key, or -1. */
fun SegmentedSource.indexOf(key: ChannelList?): Int = if (key == null) -1 else indexOfKey(key)

/** Where segment index starts in the line-up. */
fun SegmentedSource.offsetOf(index: Int): Int = getOffset(index)

/** segments[index]'s rows, loaded on first use; called with an explicit continuation. */
fun SegmentedSource.segmentAt(index: Int, continuation: CallerContinuation): Any? =
    (suspend { readSegment(index) }).startCoroutineUninterceptedOrReturn(continuation)

/** count rows from start; called with an explicit continuation. */
fun PagedSearchSource.loadRange(start: Int, count: Int, continuation: CallerContinuation): Any? =
    (suspend { loadPageRange(start, count) }).startCoroutineUninterceptedOrReturn(continuation)

/** The row of the channel with this key (the list's keys are what its search index finds), or -1. */
fun PagedSearchSource.indexOfKey(key: String, continuation: CallerContinuation): Any? =
    (suspend { indexOfTitle(key) }).startCoroutineUninterceptedOrReturn(continuation)

/** updateCurrentPage called from a suspend function. */
suspend fun ReadAheadPageCache.updateCurrentPage(
    query: ChannelList?,
    position: Long,
    anchorKey: ChannelList?,
    anchor: ChannelInfo2?,
    requestGeneration: Int,
    skipIfSame: Boolean,
): Any? = suspendCoroutineUninterceptedOrReturn { updateCurrentPage(query, position, anchorKey, anchor, requestGeneration, skipIfSame, it) }

/** getPage called from a suspend function. */
suspend fun ReadAheadPageCache.getPage(source: PagedSearchSource, index: Int, requestGeneration: Int): Any? =
    suspendCoroutineUninterceptedOrReturn { getPage(source, index, requestGeneration, it) }

/** A zap stage under its label: the block's value, or null when it failed (logged with the label). */
suspend fun runStage(label: String, block: suspend () -> Any?): Any? =
    try {
        block()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Log.w("NorveRio/Zap", "$label failed", e)
        null
    }

/** The number of channels in the whole line-up. */
val SegmentedSource.totalSize: Int
    get() = count()
