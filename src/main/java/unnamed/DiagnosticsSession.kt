package unnamed

/**
 * The playback session the diagnostics report describes in its "Stream" section (the report names it PlaybackSession,
 * which is the live player's session elsewhere): what plays, how, from where, and its health counters. Steps and
 * versions count from 0. The report's reader of it (fetchSessionAndEvents) was lost, so no session is given yet.
 */
data class DiagnosticsSession(
    val channelName: String,
    val engine: String,
    val format: String,
    val host: String,
    val videoWidth: Int,
    val videoHeight: Int,
    val frameRate: Float,
    val videoCodec: String?,
    val audioCodec: String?,
    val bitrateBps: Int?,
    val bufferMs: Int?,
    val droppedFrames: Int?,
    val totalFrames: Int?,
    val liveOffsetMs: Long?,
    val fallbackStep: Int,
    val fallbackStepCount: Int,
    val versionIndex: Int,
    val versionCount: Int,
    val stallCount: Int,
    val dropCount: Int,
    val frozenCount: Int,
    val lastError: String?,
    val lastErrorAtMs: Long?,
    /** Null while it plays. */
    val endedAtMs: Long?,
)
