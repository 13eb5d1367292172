package unnamed

/**
 * The source opener the importers are handed. [openSource] turns a stored source row into its decrypted
 * [PlaylistSource] or [FailureValue] through [provider]'s retried step (TaskFunction kind 13); [catalogueKey] is
 * the install's catalogue key (the `catalogue_key_enc` every source row carries, the lowest id's first), which
 * seals the links the importers store.
 */
class RequestCacheHolder(@JvmField val provider: CatalogueKeyProvider, private val sources: DaoHolder) {

    val openSource: suspend (SourceRecord) -> LabeledText = { record ->
        @Suppress("UNCHECKED_CAST")
        provider.executeWithRetry(TaskFunction(this, record, 13.toByte()) as (Boolean) -> Any?) as LabeledText
    }

    val catalogueKey: suspend (SourceRecord) -> SealedValueCodec = {
        provider.getCatalogueKey(sources.queryBytes() as ByteArray)
    }
}
