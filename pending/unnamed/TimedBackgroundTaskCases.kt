package unnamed

import kotlinx.coroutines.delay

/**
 * TimedBackgroundTask's modes 0 and 2-5 (a service run, the programme prune, a VOD seek timer, a player state
 * refresh, a scheduled task's four-hour wait), split off from it with their lines kept: ServiceHolder, SourceSwitcher's
 * prune call, Formatter, VmFetch and others have no file yet. Mode 1 (MultiViewModel's still-watching stop) is built
 * in src.
 */
class TimedBackgroundTaskCases(
    private val mode: Byte,
    private val startTime: Long,
    private val endTime: Long,
    private val payload: Any
) {
    /**
     * This form always builds mode 2 with startTime 0. Here endTime is the id given to the prune
     * and the log.
     */
    constructor(switcher: SourceSwitcher, endTime: Long) : this(
        mode = 2.toByte(),
        0L,
        endTime,
        switcher
    )

    constructor(holder: ServiceHolder, startTime: Long, endTime: Long) : this(
        mode = 0.toByte(),
        startTime,
        endTime,
        holder
    )

    suspend fun run() {
        when (mode.toInt()) {
            0.toInt() -> {
                val serviceHolder = payload as ServiceHolder
                serviceHolder.process(startTime, endTime)
            }
            2.toInt() -> {
                val switcher = payload as SourceSwitcher
                val startMs = switcher.clock.get()
                AsyncBuilder.withContext(
                    switcher.dispatcher,
                    PruneCall(switcher, startTime = endTime, target = null, task = 0.toByte())
                )
                // The duration covers the whole withContext call, including the dispatcher switch.
                val durationMs = switcher.clock.get() - startMs
                switcher.log.e(CaseUtils.buildLogPrefix(endTime, "prune_programmes id=", " pruneProgrammesMs=").append(durationMs).toString())
            }
            3.toInt() -> {
                val player = payload as VodPlayer
                delay(startTime)
                // A stale timer does nothing. The generation must still match, no newer seek may
                // be queued, and the player must still be seeking.
                if (endTime == player.generation && player.seekRequest == null && player.seeking) {
                    player.completeSeek()
                }
            }
            4.toInt() -> {
                // If endTime is past startTime the result is negative, and delay returns at once.
                val waitTime = startTime - endTime
                delay(waitTime)
                val formatter = payload as Formatter
                val vm = formatter.viewModel as PlayerStateCheck
                vm.refresh()
            }
            else -> {
                // Mode 5 and any other value not matched above land here.
                val task = payload as ScheduledTask
                // waits until four hours after startTime
                val delayMs = (startTime + 14400000L - endTime).coerceAtLeast(0L)
                delay(delayMs)
                task.active = true
                task.job = AsyncBuilder.launch(
                    task.scope,
                    VmFetch(task, context = 19.toByte())
                )
                task.loader.load()
            }
        }
    }
}
