/*
 * Requests a stream's version list, times the request, and hands an ImportSession plus a
 * ReportAction to the playback controller. If the stream is no longer current when the request
 * returns, nothing happens. A failed request marks the stream unreadable instead.
 */
package unnamed

internal suspend fun streamVersionsContinuation(
    host: PlayerHost, streamId: Long, filter: String, playbackQuality: Long, origin: PlaybackOrigin,
    playbackFilter: String, options: PlaybackOptions, onResult: Invokable, limit: Long,
) {
    val controller = host.playbackController
    val timeSource = host.timeSource
    val start = (timeSource.now() as Number).toLong()
    val request = ListRequest(5.toByte(), null, onResult)
    val result = host.request("Stream versions", request)
    val elapsed = (timeSource.now() as Number).toLong() - start
    // This check comes before the failure check, so a failure on a stale stream is not reported
    // either.
    if (!controller.isCurrent(streamId)) return
    if (result.exceptionOrNull() != null) {
        PlaybackController.failUnreadable(controller, streamId)
        return
    }
    @Suppress("UNCHECKED_CAST")
    val list = result.getOrNull() as List<Any?>
    // demoted holds the versions that the ranking places in the DEMOTED tier.
    val demoted = VersionLists.select(VersionLists.ranking(list, null), list, VersionTier.DEMOTED)
    val session = ImportSession(
        filter, list, demoted, null, null, PlaybackTrigger.WATCH, false,
        playbackQuality, origin, playbackFilter, options, 0, 0L, null, 115328,
    )
    val sessionController = host.playbackController
    val report = ReportAction(host, streamId, filter, list, demoted, limit, elapsed)
    sessionController.present(session, report)
}
