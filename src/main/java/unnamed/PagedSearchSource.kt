package unnamed

interface PagedSearchSource {
    suspend fun loadPage(offset: Int, limit: Int): Any
    suspend fun loadPageRange(from: Int, to: Int): Any
    fun count(): Int

    // Default implementation of the interface method
    suspend fun indexOfTitle(title: String): Int = searchIndex(this, title)

    companion object {
        /**
         * Linear scan using paginated results; returns absolute index or -1 if not found.
         * Pages of 500 entries come from loadPage(offset, limit); an empty page ends the scan.
         */
        suspend fun searchIndex(src: PagedSearchSource, title: String): Int {
            var offset = 0
            // count() is re-read on every pass, so the bound follows the source's current size.
            while (offset < src.count()) {
                val page = src.loadPage(offset, 500) as List<*>
                if (page.isEmpty()) return -1
                val idxInPage = page.indexOf(title)
                if (idxInPage >= 0) return offset + idxInPage
                // The offset moves by the real page size, so short pages skip nothing. For
                // example, pages of 500 then 200 leave offset at 700.
                offset += page.size
            }
            return -1
        }
    }
}
