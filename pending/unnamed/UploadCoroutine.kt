/*
 * Holds the upload call and a once-per-second monitor for an import session. pollUpload watches
 * the received-traffic total and hands the session to the idle handler after 30 seconds without
 * growth. It stops earlier once the session is replaced, restarted, not started or finished.
 */
package unnamed

import kotlinx.coroutines.delay

internal suspend fun uploadOnce(
    resolver: CountryResolver,
    endpoint: String,
    name: String,
    contentType: String,
    offset: Long,
    data: ByteArray,
    timeoutMs: Long
): Any? {
    return resolver.upload(endpoint, name, contentType, offset, data, timeoutMs)
}

internal suspend fun pollUpload(
    owner: ImportManager,
    session: ImportSession,
    startedAt: Long,
    options: ImportOptions,
    request: StreamRequest
) {
    // This holds the last received total and may start as null, while the progress time starts at
    // the call time, so a session that never receives anything idles out after 30 seconds.
    var lastObservedTrafficMs = owner.trafficMonitor.totalReceived()
    var lastTrafficProgressAtMs = owner.nowMs()

    while (true) {
        delay(1_000L)
        if (session != owner.stateHolder.state.activeSession || startedAt != session.startedAt || !session.started) {
            return
        }
        if (session.finished) {
            return
        }

        val currentTotal = owner.trafficMonitor.totalReceived()
        if (currentTotal != null) {
            val previousTotal = lastObservedTrafficMs
            when {
                // A first non-null reading counts as progress only when it is above zero; for
                // example, null followed by 0 leaves the idle clock running.
                previousTotal == null -> {
                    if (currentTotal > 0L) {
                        lastTrafficProgressAtMs = owner.nowMs()
                    }
                    lastObservedTrafficMs = currentTotal
                }

                // A total that stays equal or drops is not progress and keeps the old baseline.
                currentTotal > previousTotal -> {
                    lastTrafficProgressAtMs = owner.nowMs()
                    lastObservedTrafficMs = currentTotal
                }
            }
        }

        val idleForMs = owner.nowMs() - lastTrafficProgressAtMs
        // For example, last growth at 10000 and now 40000 gives 30000, so the handler runs once
        // and polling ends.
        if (idleForMs >= 30_000L) {
            owner.idleHandler.onTrafficIdle(session, options, request)
            return
        }
    }
}
