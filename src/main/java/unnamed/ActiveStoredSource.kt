package unnamed

/**
 * The active source as a [StoredSource], its credentials opened by [openSource]: the account checker's
 * [SourceProvider] (AppModule2 binds SyncRepository's `load` there; that method is lost). The row's fields go
 * over as ActionDispatcher kind 27 maps a source row: the allowed formats split on commas, trimmed, blanks
 * dropped; any nonzero live-complete value counts as complete. Null without an active source or its row.
 */
class ActiveStoredSource(
    private val syncRepository: SyncRepository,
    private val openSource: suspend (SourceRecord) -> LabeledText,
) : SourceProvider {
    private val sources = DaoHolder(syncRepository.database)

    override suspend fun load(): StoredSource? {
        val id = syncRepository.currentId() ?: return null
        val record = sources.readById(id) as SourceRecord? ?: return null
        val formats = record.allowedFormats?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() } ?: emptyList()
        return StoredSource(openSource(record), record.maxConnections, formats, record.lastRefreshAt, record.providerTz,
            record.id ?: id, record.manualEpgOffsetMinutes, record.liveComplete != 0, record.lastActiveAt)
    }
}
