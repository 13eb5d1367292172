package unnamed

/**
 * The browse sections' sync client (the film repository's remoteSource): it keeps the sections a
 * load built for another reader and hands stored ones back. Its implementation was lost; the
 * repository takes none (null), and every use checks for one.
 */
interface SourceClient {
    suspend fun getContents(): Map<*, *>?

    /** The sections it keeps for the browse, as they change (the film and series browse follow them: VodBrowseModel.observeCatalogs). */
    fun rows(): kotlinx.coroutines.flow.Flow<Any?>

    /** Whether a load that leaves no section for [type] keeps the stored ones rather than sending an empty list. */
    fun keepEmpty(type: ContentType): Boolean

    suspend fun uploadSections(
        sourceId: Long, sourceKey: String, kind: MediaKind, entries: List<SyncEntry>, hasContent: Boolean, generation: Long?,
    )
}

/** One uploaded browse section: its tab key and how many cards it holds. */
data class SyncEntry(val key: String, val count: Int)

/** The sections as the sync client takes them. */
fun toSyncEntries(sections: List<CategoryPage>): List<SyncEntry> = sections.map { SyncEntry(it.category.key, it.count) }
