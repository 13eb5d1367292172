@file:JvmName("ZapStages")

package unnamed

import android.util.Log
import kotlinx.coroutines.delay
import kotlin.coroutines.cancellation.CancellationException

/** How long a failed zap stage waits before each retry; no first-commit value is known (a choice). */
private val STAGE_RETRY_DELAYS_MS = longArrayOf(250L, 1_000L)

/**
 * A zap stage under its label (ZapChannelCoroutine): the block's value, retried after each of the
 * stage delays while it fails; the last failure is logged under the label and returned as the
 * result. Cancellation passes through.
 */
suspend fun ZapController.runWithRetry(label: String, block: suspend () -> Any?): Result<Any?> {
    var attempt = 0
    while (true) {
        try {
            return Result.success(block())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            if (attempt >= STAGE_RETRY_DELAYS_MS.size) {
                Log.w("NorveRio/Zap", "$label failed", e)
                return Result.failure(e)
            }
            delay(STAGE_RETRY_DELAYS_MS[attempt++])
        }
    }
}

/** Runs [block] as the controller's login job (ZapChannelCoroutine's follow-ups); the one before it is cancelled. */
fun ZapController.launchLogin(block: suspend () -> Any?) {
    loginJob?.cancel(null)
    loginJob = launchNamed("login", "login", block)
}

/**
 * The zap's stream-versions stage of [channel] (kind 1: its versions from the controller's
 * [ChannelStreams]) and its follow-up (kind 0: a play memory that matched no usable version is
 * forgotten). The third argument is the lambda's completion, null at the call.
 */
class ChannelVersionsTask(
    private val controller: ZapController,
    private val channel: ChannelInfo2,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    private val kind: Byte,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        val streams = controller.channels as ChannelStreams
        return when (kind.toInt()) {
            0 -> streams.forgetPlayMemory(channel.key)
            else -> streams.queryRecords(channel.key)
        }
    }
}

/** The zap's play-memory stage: the version, format and engine [channel] last played with, as a [Source2], or null. */
class PlayMemoryTask(
    private val controller: ZapController,
    private val channel: ChannelInfo2,
    @Suppress("UNUSED_PARAMETER") versions: List<StreamVersion>,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    @Suppress("UNUSED_PARAMETER") kind: Byte,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        val memory = (controller.channels as ChannelStreams).playMemory(channel.key) ?: return null
        return Source2(memory.streamId, memory.format, EngineType.EXO)
    }
}

/** Whether the zap with this id is still the engine's current one (the line-up store's open check). */
class CurrentZapCheck(
    private val controller: ZapController,
    private val zapId: Long,
    @Suppress("UNUSED_PARAMETER") kind: Byte,
) : () -> Boolean {
    override fun invoke(): Boolean = controller.zapEngine.isCurrent(zapId)
}

/** Logs how long each stage of a zap took once its first step is ready (the engine's open report). */
class OpenTimingReport(
    private val controller: ZapController,
    private val zapId: Long,
    private val channel: ChannelInfo2,
    private val versions: List<StreamVersion>,
    private val steps: List<Position2>,
    private val startTime: Long,
    private val lineUpMs: Long,
    private val versionsMs: Long,
    private val memoryMs: Long,
) : () -> Unit {
    override fun invoke() {
        val totalMs = (controller.clockSource() as Number).toLong() - startTime
        controller.logs.logInfo(
            "open-ready $zapId ${channel.key} versions=${versions.size} steps=${steps.size} lineup=${lineUpMs}ms " +
                "versions=${versionsMs}ms memory=${memoryMs}ms total=${totalMs}ms"
        )
    }
}

/** The order in which a channel's stream versions and their formats are tried (the zap's step ladder). */
object StreamOrdering {
    /** The place of [memory]'s version and format among [versions], or null when none matches. */
    @JvmStatic
    fun findChoice(versions: List<StreamVersion>, memory: Source2): Position2? {
        val index = versions.indexOfFirst { it.id == memory.id }
        if (index < 0) return null
        val format = if (memory.format == null) 0 else versions[index].formats.indexOf(memory.format)
        return if (format < 0) null else Position2(index, format, memory.engine)
    }

    /** [first] (when given), then every format of every version that is not held back, in order. */
    @JvmStatic
    fun orderChoices(versions: List<StreamVersion>, first: Position2?): List<Position2> {
        val order = ArrayList<Position2>()
        if (first != null) order.add(first)
        versions.forEachIndexed { index, version ->
            if (version.uhd != UhdMode.DEMOTED) {
                for (format in version.formats.indices) {
                    val place = Position2(index, format, EngineType.EXO)
                    if (place != first) order.add(place)
                }
            }
        }
        return order
    }

    /** [order], then every format of the versions held back as [held], which are tried last. */
    @JvmStatic
    fun withFallbacks(order: List<Position2>, versions: List<StreamVersion>, held: UhdMode): ArrayList<Position2> {
        val all = ArrayList(order)
        versions.forEachIndexed { index, version ->
            if (version.uhd == held) {
                for (format in version.formats.indices) {
                    val place = Position2(index, format, EngineType.EXO)
                    if (place !in all) all.add(place)
                }
            }
        }
        return all
    }
}
