/*
 * Prepares and starts playback for one stream session, but only while it is still wanted. It
 * checks that the session is active and that the registry still tracks this item and context. It
 * then checks that the network is validated, and completes the callback with STOP if either check
 * fails. It then fetches stream versions with retry, may look up a remembered source, and builds a
 * prioritized version queue. Finally it starts a Session with a FrameReporter on the session
 * registry. Activity is checked again after each suspending call, so a session stopped meanwhile
 * goes no further.
 */
package unnamed

class StreamSyncContinuation(
    private val repo: ZapController,
    private val streamId: Long,
    private val request: ChannelInfo2,
    private val context: PlaybackContext,
    private val callback: Cancellable,
    private val flags: Int,
    private val startPos: Long,
    private val endPos: Long,
) {
    suspend operator fun invoke() {
        val i3 = request
        val itemXy = i3.id
        val uua = callback
        val r = repo
        val sessionRegistry = r.sessionRegistry
        var stopStreams = sessionRegistry.isActive(streamId)
        val registry = r.registry
        stopStreams = stopStreams && registry.isCurrent(itemXy, context)
        if (!stopStreams) {
            // The registry is reset only while it still holds this callback, so state registered
            // by a different callback is left alone.
            if (registry.activeCallback === uua) {
                registry.reset()
                sessionRegistry.pending.clear()
            }
            uua.complete(StepResult.STOP)
            return
        }

        val networkState = r.networkMonitor.state().value
        if (networkState != ValidationState.VALIDATED) {
            // An error is reported only for a session that is still active, but the callback is
            // stopped either way.
            if (sessionRegistry.isActive(streamId)) {
                registry.reset()
                sessionRegistry.pending.clear()
                val e = NetworkInfo("[url]")
                r.errorReporter.report(flags, itemXy, FailureReason.NO_NETWORK, e)
            }
            uua.complete(StepResult.STOP)
            return
        }

        val mark1 = r.clock()
        val res1 = r.runWithRetry("Stream versions", ProviderCallContinuation(r, i3, null, 3))
        // The time spent fetching versions is handed to FrameReporter.
        val wasteMs = r.clock() - mark1
        if (!sessionRegistry.isActive(streamId)) {
            return
        }
        if (res1.exceptionOrNull() != null) {
            // A failed fetch aborts through ZapEngine, and the callback is not completed here.
            ZapEngine.abort(sessionRegistry, streamId)
            return
        }
        val list = res1.getOrThrow()

        // Protected or adult items skip the remembered-source lookup, so qVar stays null for them.
        val f1 = i3.isProtected || i3.ageRating == AgeRating.ADULT
        val mark2 = r.clock()

        val qVar = if (f1) null else {
            val qBox = r.runTask("Play memory", LookupByIdLambda(r, i3, list, null, 1))
            qBox as Source2?
        }

        val mark3 = r.clock() - mark2
        if (!r.sessionRegistry.isActive(streamId)) {
            return
        }

        // A match on a demoted version counts as no match
        val demoted = VersionStatus.DEMOTED
        var selectedVersion = if (qVar == null) null else StreamVersions.indexOf(list, qVar)
        if (selectedVersion != null && list[selectedVersion.index].status == demoted) {
            selectedVersion = null
        }
        // A remembered source with no usable version launches a provider call with variant 2,
        // without waiting for it.
        if (!f1 && qVar != null && selectedVersion == null) {
            r.launchTask(ProviderCallContinuation(r, i3, null, 2))
        }

        // The selected index, or null, steers prioritization; demoted versions are passed on to
        // queue building.
        val vsaVal = StreamVersions.prioritize(list, selectedVersion)
        val vsa2 = StreamVersions.buildQueue(vsaVal, list, demoted)

        val plan = Session(
            i3.id, list, vsa2, qVar, selectedVersion,
            PlaybackTrigger.HEAL, f1, 0L, null, null, null, flags,
            startPos, uua, 16192
        )
        val fua = FrameReporter(r, streamId, i3, list, vsa2, endPos, wasteMs, mark3)
        sessionRegistry.start(plan, fua)
    }
}
