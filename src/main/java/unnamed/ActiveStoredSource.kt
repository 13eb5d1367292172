package unnamed

/**
 * The active source as a [StoredSource]: the account checker's [SourceProvider] (AppModule2 binds SyncRepository's
 * `load` there; that method is lost). The row is read by the active id and goes over through the first commit's
 * [ActionDispatcher] kind 27 under [provider]'s retry: its credentials opened by the provider, the allowed formats
 * split on commas, trimmed, blanks dropped; any nonzero live-complete value counts as complete. Null without an active
 * source or its row.
 */
class ActiveStoredSource(
    private val syncRepository: SyncRepository,
    private val provider: CatalogueKeyProvider,
) : SourceProvider {
    private val sources = DaoHolder(syncRepository.database)

    override suspend fun load(): StoredSource? {
        val id = syncRepository.currentId() ?: return null
        val record = sources.readById(id) as SourceRecord? ?: return null
        @Suppress("UNCHECKED_CAST")
        return provider.executeWithRetry(ActionDispatcher(provider, record, 27.toByte()) as (Boolean) -> Any?) as StoredSource
    }
}
