/*
 * Answers whether an item exists by running an existence check on one of two repository kinds,
 * then lets a stored timestamp decide whether that answer counts. invoke picks the check from
 * mode. Each check reads the current version from its repository's source and runs the check
 * coroutine through CoroutineUtils.withContext. It then passes the Boolean result to resolve,
 * where null means no answer.
 */
package unnamed

internal class ItemStateCheck(
    private val key: String,
    private val loader: SyncRepository,
    private val expectedVersion: Long?,
    private val source: Any,
    private val mode: Byte,
) {
    /**
     * A mode of 0 casts source to VodRepository and any other value casts it to VodRepository2, so
     * a source of the other type throws ClassCastException.
     */
    suspend operator fun invoke(forceLoad: Boolean, skipCache: Boolean): Boolean? =
        if (mode == 0.toByte()) checkVod(source as VodRepository, forceLoad, skipCache)
        else checkSeries(source as VodRepository2, forceLoad, skipCache)

    private suspend fun checkVod(repo: VodRepository, forceLoad: Boolean, skipCache: Boolean): Boolean? {
        val version = repo.source?.let { s -> s.state.version.get() }
        val exists = CoroutineUtils.withContext(
            repo.dispatcher,
            FilmExistenceCoroutine(null, repo, version, key, forceLoad)
        ) as Boolean
        return resolve(exists, skipCache)
    }

    private suspend fun checkSeries(repo: VodRepository2, forceLoad: Boolean, skipCache: Boolean): Boolean? {
        val holder = repo.refreshTrigger
        val primary = holder.primary as SourceRepository?
        val version = primary?.let { s -> s.state.version.get() }
        val exists = CoroutineUtils.withContext(
            holder.headers as CoroutineContextHolder,
            SeriesChecker(holder, key, version, forceLoad, null)
        ) as Boolean
        return resolve(exists, skipCache)
    }

    // Only answers when the stored timestamp still matches the expected one.
    private suspend fun resolve(exists: Boolean, skipCache: Boolean): Boolean? {
        val latest = loader.getLatestTimestamp()
        // A null expectedVersion always yields null. Otherwise, with a matching timestamp, exists
        // true gives true, and exists false gives null with skipCache or false without it.
        return when {
            latest == null || latest != expectedVersion -> null
            exists -> true
            skipCache -> null
            else -> false
        }
    }
}
