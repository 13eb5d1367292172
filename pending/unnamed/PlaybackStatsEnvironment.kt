package unnamed

/**
 * The player-statistics half of the first commit's AppEnvironment, split off from it: the player
 * constructor, captureStats and logStats, their lines as they were. AppEnvironment keeps the
 * settings-import half.
 */
class PlaybackStatsEnvironment {
    val local: Any
    val remote: Any
    val metadata: Any
    val playlists: BiAction
    val films: Supplier2
    val series: Supplier2
    val settings: Supplier2
    val prefs: Any?
    val cache: Any
    val clock: Supplier2
    val log: Supplier2

    constructor(
        local: PlayerHolder,
        remote: PlaybackTracker,
        metadata: StatsLogger,
        clock: Supplier2,
        playlists: PlayerEventHandler,
        films: PlayerStateListener,
        series: PlayerStateListener,
        settings: PlayerStateListener,
        log: PlayerErrorListener,
        prefs: PlayerPreferences,
    ) {
        this.local = local
        this.remote = remote
        this.metadata = metadata
        this.clock = clock
        this.playlists = playlists
        this.films = films
        this.series = series
        this.settings = settings
        this.log = log
        this.prefs = prefs
        // The player constructor has no media store and leaves usage null.
        this.cache = ToggleState(false)
    }

    /**
     * Снимок статистики воспроизведения. Если запись статистики открыта,
     * дополняет её битрейтом за последние 10 секунд и расхождением с позицией.
     */
    fun captureStats(): PlaybackStats? {
        val holder = local as PlayerHolder
        // There are no stats without an active session and a player.
        val session = holder.session?.takeIf { it.isActive() }
        val stats: PlaybackStats? = if (session != null) {
            val player = holder.player
            if (player != null) {
                player.checkThread()
                val counters = player.videoCounters
                if (counters != null) {
                    // Пустая синхронизация делает видимыми счётчики, обновлённые в другом потоке.
                    synchronized(counters) {}
                }
                val timeline = player.timeline()
                val index = player.currentIndex()
                val offsetMs = if (!timeline.isEmpty() && index >= 0 && index < timeline.windowCount()) {
                    TimeUtil.usToMs(timeline.window(index, holder.window, 0L).offsetUs)
                } else {
                    0L
                }
                player.checkThread()
                val videoFormat = player.videoFormat
                player.checkThread()
                val videoSize = player.videoSize
                val rendered = counters?.renderedBuffers?.toLong() ?: 0L
                val queued = counters?.queuedInputs?.toLong() ?: 0L
                val dropped = counters?.droppedBuffers?.toLong() ?: 0L
                // Position includes the current window's offset. An empty timeline or an
                // out-of-range index adds 0.
                val position = player.positionMs() + offsetMs
                val latency = player.latencyMs()
                val loadedBytes = session.transferStats().bytesLoaded().get()
                val playing = player.playbackState() == 3 && player.playWhenReady()
                val hasError = holder.lastError != null
                val width = videoSize.width
                val height = videoSize.height
                val frameRate = videoFormat?.frameRate?.takeIf { it > 0f } ?: 0f
                val videoCodec = videoFormat?.codecs
                player.checkThread()
                val audioCodec = player.audioFormat?.codecs
                // Only a positive duration is reported; anything else becomes null.
                val duration = player.duration
                PlaybackStats(
                    rendered,
                    queued,
                    dropped,
                    position,
                    latency,
                    loadedBytes,
                    playing,
                    hasError,
                    width,
                    height,
                    frameRate,
                    videoCodec,
                    audioCodec,
                    if (duration != -9223372036854775807L && duration > 0L) duration else null,
                )
            } else {
                null
            }
        } else {
            null
        }
        // The tracker changes only when a snapshot exists and its record is open.
        if (stats == null) return null

        val tracker = remote as PlaybackTracker
        val now = (clock.get() as Number).toLong()
        val samples = tracker.samples
        val record = tracker.record?.takeIf { !it.isClosed() }
        if (record != null) {
            val sample = StatsSample(now, stats.positionMs, stats.loadedBytes)
            // The baseline is the first sample taken while a record is open, and it is kept
            // afterwards.
            var baseline = tracker.baseline
            if (baseline == null) {
                tracker.baseline = sample
                baseline = sample
            }
            samples.addLast(sample)
            // Samples older than 10 s are dropped, but the newest is always kept. A single sample
            // gives span 0 and no bitrate.
            while (samples.size > 1 && now - samples.first().timeMs > 10000L) {
                samples.removeFirst()
            }
            // For example, 250,000 more bytes over 10,000 ms gives 2,000,000 bits / 10,000 = 200
            // kbit/s.
            val oldest = samples.first()
            val span = now - oldest.timeMs
            val newestBytes = sample.loadedBytes
            val oldestBytes = oldest.loadedBytes
            // Байты в биты (<< 3) на миллисекунду — килобиты в секунду.
            val bitrate = if (span > 0L && newestBytes != null && oldestBytes != null) {
                ((newestBytes - oldestBytes) shl 3) / span
            } else {
                null
            }
            // Drift is wall time since the baseline minus playback progress: 10,000 ms elapsed
            // with 9,500 ms played gives 500.
            val drift = now - baseline.timeMs - (stats.positionMs - baseline.positionMs)
            tracker.updates++
            tracker.record = record.copy(snapshot = stats, bitrateKbps = bitrate, driftMs = drift)
        }
        return stats
    }

    /**
     * Пишет строку статистики в лог; всё, кроме тиков, ещё и в историю трекера.
     */
    fun logStats(control: ImportSession, event: EventKind, err: ErrorInfo?) {
        val tracker = remote as PlaybackTracker
        var stats = tracker.record
        // A fresh record is built when none exists or the session does not keep it. Its fields
        // then come from the session, not from the last snapshot.
        if (stats == null || !control.keepsRecord()) {
            stats = PlaybackStatsRecord(
                StatsLogger.streamLabel(control.url()),
                "exo",
                control.streamType(),
                control.mimeType(),
                control.attempt(),
                control.videoTracks().size,
                0,
                control.audioTracks().size,
            )
        }
        val logger = metadata as StatsLogger
        val summary = StatsLogger.describe(stats)
        val line = "stats $summary on=${StatsLogger.eventName(event)}" +
            if (err != null) " err=${StatsLogger.errorText(err)}" else ""
        logger.sink.invoke(line)
        // Ticks go only to the log sink. Every other event is also kept in the tracker history.
        if (event != EventKind.TICK) tracker.note(line)
    }
}
