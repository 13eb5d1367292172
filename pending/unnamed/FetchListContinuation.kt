/*
 * Runs an ItemQuery on the store's database for the source's current id; with no id, it returns an
 * empty list.
 */
package unnamed

internal suspend fun fetchListContinuation(query: String, source: IdSource, store: ItemStore): Any {
    val id = source.currentId() as Long?
    var list: List<*>? = null
    if (id != null) {
        list = CoroutineOps.withDatabase(store.database, true, false, ItemQuery(id, query, store, 21.toByte())) as List<*>
    }
    return list ?: emptyList()
}
