/*
 * Retries the connection while auto-reconnect is on and the monitor reports Disconnected, sleeping
 * before each try. Success, rejection or abort ends the loop, and any other result moves to the
 * next delay.
 */
package unnamed

class ReconnectLoop(
    private val monitor: ConnectionMonitor,
    private val target: ConnectionTarget
) {
    suspend operator fun invoke() {
        var attempt = 0
        while (monitor.autoReconnect && monitor.state.value is Disconnected) {
            // the delay index stops growing after the fifth attempt
            val delayMs = ConnectionMonitor.RETRY_DELAYS_MS[if (attempt > 4) 4 else attempt]
            monitor.sleep(delayMs)
            // This is checked again after sleeping, so a change made during the delay stops the
            // loop before connecting.
            if (!monitor.autoReconnect || monitor.state.value !is Disconnected) break
            val result = monitor.connect(target)
            if (result is ConnectSucceeded || result is ConnectRejected || result is ConnectAborted) break
            attempt++
        }
    }
}
