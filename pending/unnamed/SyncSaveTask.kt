/*
 * Runs one of two jobs as a suspend callable, chosen by a kind byte that each constructor sets.
 * Kind 0 holds a SyncState, a SyncPair and a module string. It runs a save or merge job on a
 * repository's context combined with the IO dispatcher, then returns SyncResult.DONE. Kind 1 saves
 * a cache entry through a batch source's dao. It returns a RemoteRecord built from the dao's prior
 * latest value and the save result.
 */
package unnamed

class SyncSaveTask private constructor(
    private val kind: Byte,
    private val status: SyncState?,
    private val input: Any,
    private val payload: Any
) : suspend () -> Any {

    constructor(batch: BatchSource, entry: CacheEntry) : this(1, null, batch, entry)
    constructor(status: SyncState, pair: SyncPair, modules: String) : this(0, status, pair, modules)

    override suspend fun invoke(): Any {
        if (kind.toInt() == 0) {
            val modules = payload as String
            val pair = input as SyncPair
            // LIVE sends the modules to SaveJob on the live repository. Every other state sends
            // them to MergeJob on the stored repository, along with a type derived from the state.
            if (status == SyncState.LIVE) {
                val live = pair.liveRepository
                CoroutineContexts.runWith(
                    Equality.combine(live.context, IoDispatcher.dispatcher),
                    SaveJob(modules, live, null, 2)
                )
            } else {
                val stored = pair.storedRepository
                // The kind-0 constructor only accepts a non-null SyncState, so status is set
                // whenever this branch runs.
                val type = SyncPair.typeOf(status!!)
                CoroutineContexts.runWith(
                    Equality.combine(stored.context, IoDispatcher.dispatcher),
                    MergeJob(modules, stored, type, null)
                )
            }
            return SyncResult.DONE
        }

        val source = input as BatchSource
        // This is read before the save, so it reflects the dao's state prior to this entry being
        // written.
        val latest: Long? = source.dao.latest()
        // The save result is widened through Number to Long and fills two slots of the
        // RemoteRecord.
        val saved = (source.dao.save(payload as CacheEntry, false) as Number).toLong()
        return RemoteRecord(latest, saved, null, saved)
    }
}
