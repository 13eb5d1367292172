package unnamed

import app.norverio.core.data.db.NorverioDatabase

/**
 * The guide runner's other guide links of a source: the playlist header's (url-tvg) links its row keeps sealed in
 * `header_guide_urls_enc` under the install's catalogue key ([AddressKey.HEADER_GUIDE_URLS]), one link a line.
 * A source without them, or whose links no longer open, has none.
 */
class HeaderGuideLinks(
    private val database: NorverioDatabase,
    private val catalogueKey: suspend (SourceRecord) -> SealedValueCodec,
) {
    suspend fun of(sourceId: Long): List<GuideUrl> {
        val sources = DaoHolder(database)
        val sealed = sources.loadCached(sourceId) ?: return emptyList()
        val record = sources.readById(sourceId) as SourceRecord? ?: return emptyList()
        val text = catalogueKey(record).unsealOrNull(sealed, AddressKey.HEADER_GUIDE_URLS) ?: return emptyList()
        // Flag 8: a header link, not ranked by country.
        return text.lines().map { it.trim() }.filter { it.isNotEmpty() }.map { GuideUrl(it, 8) }
    }
}
