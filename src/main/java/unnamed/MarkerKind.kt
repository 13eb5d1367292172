package unnamed

/**
 * How the tidy gateway's create of a user category ended (ContentCheckContinuation variant 1): the name is taken in
 * that country, nothing was stored (the country's twelve already made, or the store refused it), or [MarkerAdded].
 * Each is a class of its own, as the gateway's run logs the outcome's class.
 */
sealed class MarkerKind {
    object AlreadyExists : MarkerKind()
    object NotAdded : MarkerKind()
}

/** The user category [marker] was made. */
class MarkerAdded(val marker: CacheEntry2) : MarkerKind()

/**
 * The store's insert of one user category, run in a transaction (ContentCheckContinuation variant 1): kind 1 saves
 * [name] in [country] of [section] for the source [sourceFp] at [createdAt]; the stored category, or null when the store
 * refuses it.
 */
class InsertMarkerBlock(
    private val dao: PlaybackRecordStore,
    private val sourceFp: ByteArray,
    private val section: String,
    private val country: String,
    private val name: String,
    private val createdAt: Long,
    completion: kotlin.coroutines.Continuation<*>?,
    private val kind: Int,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = when (kind) {
        1 -> dao.saveRecord(sourceFp, section, country, name, createdAt)
        else -> throw IllegalStateException("No InsertMarkerBlock of kind $kind")
    }
}
