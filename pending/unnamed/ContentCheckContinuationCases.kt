package unnamed

import kotlin.coroutines.Continuation

/**
 * The variant of ContentCheckContinuation that doesn't compile yet, split off with its lines kept (the built variant 1,
 * the live section's user category create, is in src/main/java/unnamed/ContentCheckContinuation.kt): variant 0 runs a
 * tidy action of section [subject] through the gateway [context] (live: LiveCheckBlock, which has the shape of
 * ChannelSyncContinuation kind 4, the category move; film and series: VodCheckBlock) and maps its result to a Labeled.
 */
internal class ContentCheckContinuationCases(
    private val subject: Any,
    private val context: Any,
    private val label: String,
    private val source: String,
    private val country: String,
    completion: Continuation<Any?>?,
    private val variant: Byte
) : SuspendLambda2(1, completion), Invokable<Continuation<Any?>, Any?> {

    override fun create(completion: Continuation<*>): Continuation<*> = when (variant) {
        0.toByte() -> ContentCheckContinuation(subject, context, label, source, country, completion as Continuation<Any?>, 0)
        else -> ContentCheckContinuation(subject, context, label, source, country, completion as Continuation<Any?>, 1)
    }

    override suspend operator fun invoke(completion: Continuation<Any?>): Any? = when (variant) {
        0.toByte() -> ContentCheckContinuation(subject, context, label, source, country, completion, 0).invokeSuspend()
        else -> ContentCheckContinuation(subject, context, label, source, country, completion, 1).invokeSuspend()
    }

    private suspend fun invokeSuspend(): Any? {
        val state = ContentCheckResult.Ok
        val syncState = subject as SyncState
        val pair = context as SyncPair
        // States other than LIVE use the vod check on the vod dispatcher, with a section derived
        // from the state.
        if (syncState != SyncState.LIVE) {
            val vod = pair.vod
            val section = SyncPair.sectionOf(syncState)
            val result = ContextSwitch.withContext(
                vod.dispatcher + SharedContexts.handler,
                VodCheckBlock(label, source, country, vod, section, null)
            )
            // A count becomes IntHolder, Other becomes Ok, and a name becomes StringHolder;
            // CountryOnly becomes StringHolder("country"). Any other result is logged and yields
            // null.
            return when {
                result is VodCountResult -> IntHolder(result.count)
                result == VodResultKind.Other -> state
                result is VodNamedResult -> StringHolder(result.name)
                result == VodResultKind.CountryOnly -> StringHolder("country")
                else -> {
                    AppLog.unexpectedBranch()
                    null
                }
            }
        }

        val channels = pair.channels
        val outcome = ContextSwitch.withContext(
            channels.dispatcher + SharedContexts.handler,
            LiveCheckBlock(label, source, country, channels, null)
        )
        // This uses the same mapping as the vod branch, applied to the live check result.
        return when {
            outcome is CountResult -> IntHolder(outcome.count)
            outcome == ResultKind.Other -> state
            outcome is NamedResult -> StringHolder(outcome.name)
            outcome == ResultKind.CountryOnly -> StringHolder("country")
            else -> {
                AppLog.unexpectedBranch()
                null
            }
        }
    }
}
