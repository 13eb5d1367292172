/*
 * Reads up to count items starting at offset, from the cache or by appending on a miss, and passes
 * them to the source under the page's limit.
 */
package unnamed

class PageLoadCoroutine(
    private val page: PageSource,
    private val count: Int,
    private val offset: Int,
    private val source: DataSource2
) {

    suspend fun run(): Any {
        val key = this.page.limit ?: return emptyList<Any>()

        if (this.count <= 0) {
            return emptyList<Any>()
        }
        if (this.offset < 0 || this.offset >= this.page.index) {
            return emptyList<Any>()
        }

        // The end is clamped to index: with index 10, offset 8 and count 5, the cache is asked for
        // 8 to 10.
        val items = this.page.cache.get(this.offset, Math.min(this.page.index, this.offset + this.count))
            ?: this.page.append(this.offset, this.count)

        return this.source.appendString(key, items, this.page.field)
    }
}
