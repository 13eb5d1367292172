package unnamed

import app.norverio.core.data.db.NorverioDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/**
 * The guide runner's header guide links of a source (for EpgSourceFactory.buildSources to rank): the playlist header's (url-tvg) links its row keeps sealed in
 * `header_guide_urls_enc` under the install's catalogue key ([AddressKey.HEADER_GUIDE_URLS]), one link a line.
 * A source without them, or whose links no longer open, has none.
 */
class HeaderGuideLinks(
    private val database: NorverioDatabase,
    private val catalogueKey: suspend (SourceRecord) -> SealedValueCodec,
) {
    suspend fun of(sourceId: Long): List<String> {
        val sources = DaoHolder(database)
        val sealed = sources.loadCached(sourceId) ?: return emptyList()
        val record = sources.readById(sourceId) as SourceRecord? ?: return emptyList()
        // The first commit's unseal step: ContinuationAction kind 15 over the source's catalogue key.
        @Suppress("UNCHECKED_CAST")
        val open = ContinuationAction(15.toByte(), null, catalogueKey(record), sealed) as suspend CoroutineScope.() -> String?
        val text = coroutineScope(open) ?: return emptyList()
        return text.lines().map { it.trim() }.filter { it.isNotEmpty() }
    }
}
