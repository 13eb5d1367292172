package unnamed

import kotlin.coroutines.Continuation

/**
 * Variant 1 (the tidy gateway's create, SyncPair.createCategory): makes the user category [source] in country [label]
 * of the live section of the source whose fingerprint is [context], on the live section's repository [subject]; [country]
 * is the name's canonical form. Its outcome is AlreadyExists, NotAdded or MarkerAdded. Variant 0 waits in pending/
 * (ContentCheckContinuationCases).
 */
internal class ContentCheckContinuation(
    private val subject: Any,
    private val context: Any,
    private val label: String,
    private val source: String,
    private val country: String,
    completion: Continuation<Any?>?,
    private val variant: Byte
) : suspend () -> Any? {

    /**
     * Copies keep variant 0 as 0 and turn any other value into 1, so only two branches ever run.
     */
    override suspend operator fun invoke(): Any? = when (variant) {
        0.toByte() -> throw IllegalStateException("ContentCheckContinuation variant 0 is in ContentCheckContinuationCases")
        else -> ContentCheckContinuation(subject, context, label, source, country, null, 1).invokeSuspend()
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun invokeSuspend(): Any? {
        // In this branch subject and context must be a ChannelRepository2 and a ByteArray; in the
        // other they must be a SyncState and a SyncPair, or the casts throw.
        if (variant != 0.toByte()) {
            val notAdded = MarkerKind.NotAdded
            val repository = subject as OverrideRepository
            val bytes = context as ByteArray
            val list = PlaybackRecordStore(repository.database).loadList(bytes, "live", label) as List<CacheEntry2>
            // This is checked before the limit, so a full list still reports AlreadyExists for a
            // matching country.
            if (list.any { CategoryKeys.normalizeName(it.name) == country }) {
                return MarkerKind.AlreadyExists
            }
            // At most 12 entries are kept per key
            if (list.size >= 12) {
                return notAdded
            }
            val dao = PlaybackRecordStore(repository.database)
            val millis = repository.clock.millis()
            // The insert runs in a transaction stamped with the repository clock; a null row means
            // nothing was stored and NotAdded is returned.
            val row = Coroutines.runTransaction(
                InsertMarkerBlock(dao, bytes, "live", label, source, millis, null, 1) as Function1<*, *>,
                dao.scope
            ) as CacheEntry2?
            if (row != null) {
                // The store gives the category as the gateway hands it on (ChannelRepository2.toMarker's result).
                val marker = row
                return MarkerAdded(marker)
            }
            return notAdded
        }
        throw IllegalStateException("ContentCheckContinuation variant 0 is in ContentCheckContinuationCases")
    }
}
