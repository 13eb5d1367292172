package unnamed

import kotlin.coroutines.Continuation

internal class ContentCheckContinuation(
    private val subject: Any,
    private val context: Any,
    private val label: String,
    private val source: String,
    private val country: String,
    completion: Continuation<Any?>?,
    private val variant: Byte
) : SuspendLambda2(1, completion), Invokable<Continuation<Any?>, Any?> {

    /**
     * Copies keep variant 0 as 0 and turn any other value into 1, so only two branches ever run.
     */
    override fun create(completion: Continuation<*>): Continuation<*> = when (variant) {
        0.toByte() -> ContentCheckContinuation(subject, context, label, source, country, completion as Continuation<Any?>, 0)
        else -> ContentCheckContinuation(subject, context, label, source, country, completion as Continuation<Any?>, 1)
    }

    override suspend operator fun invoke(completion: Continuation<Any?>): Any? = when (variant) {
        0.toByte() -> ContentCheckContinuation(subject, context, label, source, country, completion, 0).invokeSuspend()
        else -> ContentCheckContinuation(subject, context, label, source, country, completion, 1).invokeSuspend()
    }

    private suspend fun invokeSuspend(): Any? {
        // In this branch subject and context must be a ChannelRepository2 and a ByteArray; in the
        // other they must be a SyncState and a SyncPair, or the casts throw.
        if (variant != 0.toByte()) {
            val notAdded = MarkerKind.NotAdded
            val repository = subject as ChannelRepository2
            val bytes = context as ByteArray
            val list = repository.database.markerDao().find(bytes, "live", label)
            // This is checked before the limit, so a full list still reports AlreadyExists for a
            // matching country.
            if (list.any { CategoryKeys.normalize(it.code) == country }) {
                return MarkerKind.AlreadyExists
            }
            // At most 12 entries are kept per key
            if (list.size >= 12) {
                return notAdded
            }
            val dao = repository.database.markerDao()
            val millis = repository.clock.millis()
            // The insert runs in a transaction stamped with the repository clock; a null row means
            // nothing was stored and NotAdded is returned.
            val row = Coroutines.runTransaction(
                InsertMarkerBlock(dao, bytes, "live", label, source, millis, null, 1),
                dao.db
            ) as MarkerRow?
            if (row != null) {
                val marker = ChannelRepository2.toMarker(row)
                return MarkerAdded(marker)
            }
            return notAdded
        }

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
