/*
 * Watches a live stream that stalled, polling buffered time each second, and hands the stall to
 * host.recovery unless the buffer keeps growing. It returns without recovery once the stream is
 * replaced, its generation changes or it goes inactive.
 */
package unnamed

import android.util.Log
import kotlinx.coroutines.delay

internal class StallRefillLoop(
	private val host: StreamHost,
	private val stream: ImportSession,
	private val generation: Long,
	private val source: Position2,
	private val channel: StreamRequest,
) {
	suspend operator fun invoke() {
		var lastBufferedMs = host.clock()
		val startMs = lastBufferedMs
		var maxBufferedMs: Long? = host.bufferTracker.bufferedMs()
		var loggedGrace = false
		delay(1000L)
		while (true) {
			if (stream !== host.player.state.currentStream || generation != stream.generation || !stream.active) return
			val now = host.clock()
			val buffered = host.bufferTracker.bufferedMs()
			if (buffered != null) {
				val currentMax = maxBufferedMs
				// Only a new maximum counts as progress; a first reading counts only when above
				// zero.
				if (currentMax == null) {
					maxBufferedMs = buffered
					if (buffered > 0L) lastBufferedMs = now
				} else if (buffered > currentMax) {
					maxBufferedMs = buffered
					lastBufferedMs = now
				}
			}
			val quietMs = now - lastBufferedMs
			// Example: growth 3 s ago at 6 s elapsed keeps waiting; reaching 10 s elapsed, or 4 s
			// without growth, calls onStall.
			if (quietMs < 4000L) {
				val elapsedMs = now - startMs
				// Keep waiting while the buffer still grows, but no longer than the grace period
				if (elapsedMs < 10000L) {
					if (!loggedGrace && elapsedMs >= 4000L) {
						Log.i("NorveRio/Zap", "Live stall refilling on ${stream.describe(source)} (${channel.hostName}); extending up to 10000ms")
						loggedGrace = true
					}
					delay(1000L)
					continue
				}
			}
			host.recovery.onStall(stream, source, channel)
			return
		}
	}
}
