package unnamed

import kotlinx.coroutines.delay

internal class ZapWindowWatcher(
    private val delayMillis: Long,
    private val entry: PlaybackItem2,
    private val zapEngine: ZapEngine,
    private val chain: Long,
    private val extraLanguage: Renderer,
    private val globalReentry: PlaybackPolicy,
    private val extraBlobContentLength: Boolean,
    private val disableInstrumentation: Boolean,
    private val targetGeneration: Long,
    private val scope: Supplier2,
) {
    suspend fun invokeImpl() {
        val chainId = chain
        val engine = zapEngine

        // After the delay, skip the check if the engine has moved on to another entry or chain
        if (delayMillis > 0L) {
            delay(delayMillis)
            // Entry is compared by identity, so an equal but different entry object still counts
            // as moved on.
            if (entry !== engine.currentEntry || chainId != engine.currentChainId) return
        }

        // Run the account check for this chain
        val log = engine.stepLog
        val providerId = PlaybackSession(entry, engine, chainId, 1)
        val manifestUrl = StepFailure(engine, 9)
        val statusSink = engine.statusSink
        // Bound references capture this statusSink, so later replacing engine.statusSink does not
        // redirect these callbacks.
        val bodyByteSize = statusSink::setLoginRefused
        val requestHeaders = statusSink::notifyProviderReached
        val targetUrl = ZapInUseCallback(engine, scope, 2)
        val startPlayback = engine::stallInUseInWindow
        val disableLogging = engine::fail

        log.runAccountCheck(
            entry,
            extraLanguage,
            globalReentry,
            extraBlobContentLength,
            disableInstrumentation,
            targetGeneration,
            providerId,
            manifestUrl,
            bodyByteSize,
            requestHeaders,
            targetUrl,
            startPlayback,
            disableLogging,
            scope,
        )
    }
}
