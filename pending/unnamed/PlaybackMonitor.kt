/*
 * Suspending task that samples the player once a second for one session and detects audio freezes.
 * It keeps running only while the context reports the session and token as current and the session
 * is active. Paused or recovering playback and missing samples clear any pending candidate. Live
 * sessions push the playhead and sink position into the session's live tracker, and other sessions
 * refresh progress when it goes stale. Detection state sits in context.freezeState across polls,
 * so each sample is compared with a candidate held from earlier ticks. A detected freeze raises
 * the session record's count, writes one status line and passes the stream to context.recovery.
 */
package unnamed

import kotlinx.coroutines.delay

/** Polls the player once a second while [session] is current and reports audio freezes. */
class PlaybackMonitor(
    val context: PlaybackContext,
    val session: PlaybackSession,
    val token: Long,
    val streamKey: StreamKey,
    val target: PlaybackTarget,
) : suspend () -> Unit {

    override suspend fun invoke() {
        // live is read once, so a later change to session.isLive does not switch this run between
        // the live and non-live branches.
        val live = session.isLive
        var tick = 0
        delay(1000L)
        while (true) {
            val freezeState = context.freezeState
            if (!context.isCurrent(session, token) || !session.isActive) {
                return
            }
            // Live sessions count as paused while recovering, whatever the player's state; other
            // sessions use the player's playing state.
            val paused = if (live) session.isRecovering else !context.isPlaying()
            if (paused) {
                freezeState.candidate = null
            } else {
                System.nanoTime()
                val sample = context.sample()
                if (sample == null) {
                    freezeState.candidate = null
                } else {
                    val position = sample.audioPositionMs
                    val playhead = sample.playbackPositionMs
                    if (live) {
                        // A negative playhead is never stored on the session.
                        if (playhead >= 0L) {
                            session.positionMs = playhead
                        }
                        val liveTracker = session.liveTracker
                        if (liveTracker != null) {
                            // Fall back to the audio clock when the sample carries no sink position
                            val sinkPosition = sample.sinkPositionMs ?: context.audioClock.positionMs()
                            liveTracker.update(playhead, sinkPosition)
                        }
                    } else if (context.clock() - session.lastProgressAt >= 20000L) {
                        context.refreshProgress()
                    }

                    // Log a tick every tenth poll
                    tick++
                    if (tick % 10 == 0) {
                        context.logEvent(session, MonitorEvent.TICK, null)
                    }

                    val now = context.clock()
                    val seeking = context.isSeeking()
                    // lastSample is replaced before detection runs, so the next poll compares
                    // against this sample even when detection returns early.
                    val previous = freezeState.lastSample as PlayerSample?
                    freezeState.lastSample = sample
                    // A track, period or media change or a backward jump starts a new observation
                    if (previous != null && (previous.trackIndex != sample.trackIndex ||
                            previous.periodIndex != sample.periodIndex ||
                            previous.windowIndex != sample.windowIndex ||
                            previous.mediaId != sample.mediaId ||
                            playhead < previous.playbackPositionMs)
                    ) {
                        freezeState.candidate = null
                    }

                    // A freeze is an audio position that stays unchanged for at least 6 seconds
                    val event: FreezeEvent? = run detect@{
                        // Seeking, disabled audio, a player that is not ready or an audio position
                        // under 50 drops the candidate, so the 6000 window starts over once these
                        // pass.
                        if (seeking || !sample.audioEnabled || !sample.ready || position < 50L) {
                            freezeState.candidate = null
                            return@detect null
                        }
                        // reportedPosition stops repeat events for one stuck position; once the
                        // position moves it is cleared and detection begins again.
                        val reported = freezeState.reportedPosition as Long?
                        if (reported != null) {
                            // Already reported while the position stays the same
                            if (position == reported) {
                                return@detect null
                            }
                            freezeState.reportedPosition = null
                        }
                        val candidate = freezeState.candidate as FreezeCandidate?
                        if (candidate != null) {
                            val held = candidate.sample as PlayerSample
                            if (position == held.audioPositionMs) {
                                // Example: a candidate taken at clock 10000 with audio position
                                // 3000; at 15000, still at 3000, nothing is reported; at 16000 the
                                // window is 6000 and an event fires.
                                val window = now - candidate.since
                                if (window < 6000L) {
                                    return@detect null
                                }
                                freezeState.candidate = null
                                freezeState.reportedPosition = position
                                // A positionDelta of 300 gives CLOCK, and 500 or more gives
                                // DECODER.
                                val positionDelta = playhead - held.playbackPositionMs
                                // A playhead that barely moved points at the clock, otherwise at the decoder
                                val cause = if (positionDelta < 500L) FreezeCause.CLOCK else FreezeCause.DECODER
                                // The received delta is null when either sample has no received
                                // value.
                                return@detect FreezeEvent(
                                    cause,
                                    window,
                                    positionDelta,
                                    sample.fed - held.fed,
                                    sample.lost - held.lost,
                                    sample.received?.let { rx -> held.received?.let { heldRx -> rx - heldRx } },
                                )
                            }
                        }
                        // Reached with no candidate or after the audio position moved, so this
                        // sample becomes the new reference and the window starts now.
                        freezeState.candidate = FreezeCandidate(now, sample)
                        null
                    }
                    System.nanoTime()

                    if (event != null) {
                        val sessionLog = context.sessionLog
                        val nowMs = context.clock()
                        // Example: a previous freeze of the same streamKey at 100000 and nowMs
                        // 150000 counts as again; at 160000 it does not.
                        val lastFreezeAt = session.lastFreezeAt
                        // Same stream frozen again within a minute
                        val again = session.lastFreezeKey == streamKey && lastFreezeAt != null &&
                            nowMs - lastFreezeAt < 60000L

                        val record = sessionLog.current
                        // Only an open record gets its freezeCount raised; a closed record is
                        // still described in the status line below.
                        if (record != null && !record.isClosed()) {
                            sessionLog.current = record.copy(freezeCount = record.freezeCount + 1)
                        }
                        val updated = sessionLog.current
                        if (updated != null) {
                            val statusLog = context.statusLog
                            val cause = when (event.cause) {
                                FreezeCause.CLOCK -> "clock"
                                FreezeCause.DECODER -> "decoder"
                            }
                            // A missing received delta prints as a dash.
                            val received = event.receivedDelta ?: "-"
                            val againFlag = if (again) "y" else "n"
                            val description = StatusLog.describe(updated)
                            val label = StatusLog.label(MonitorEvent.FREEZE)
                            val line = "frozen cause=$cause win=${event.windowMs} pos=${event.positionDelta}" +
                                " fed=${event.fedDelta} lost=${event.lostDelta} rx=$received" +
                                " again=$againFlag $description on=$label"
                            // The same line goes to both the status sink and the session log.
                            statusLog.sink.write(line)
                            sessionLog.append(line)
                        }

                        // Stored after again is computed, so the next freeze is compared against
                        // this one.
                        session.lastFreezeKey = streamKey
                        session.lastFreezeAt = nowMs
                        // Recovery receives true for a first freeze and false for a repeat within
                        // the minute.
                        context.recovery.onFreeze(session, streamKey, target, !again)
                    }
                }
            }
            // Apart from cancellation, the loop ends only through the currency check at the top.
            delay(1000L)
        }
    }
}
