/*
 * Removes one stored live entry of a playlist and relinks the categories it touched. It loads the
 * entry, then passes the category's programme and override rows to the store's merge. It then
 * deletes the overrides and the entry, resets links for the policy value, and relinks the ids the
 * merge returned.
 */
package unnamed

/**
 * Removes the live category [ids] of the playlist [bytes] from the local
 * database and relinks the categories it touched. Returns false when the
 * category is not stored.
 */
class LiveSyncLambda(private val bytes: ByteArray, private val ids: Long, private val databaseId: LiveCategoryStore, val weCookOwnPolicy: Long, private val storage: ReferenceDispatcher, private val publisher: ReferenceDispatcher) {

    suspend operator fun invoke(): Boolean {
        // An empty key or an ids value of zero or below skips the lookup, so the call returns
        // false.
        val liveCategory = if (bytes.isNotEmpty() && ids > 0L) {
            databaseId.database.getPlayMemoryDao().loadEntry(bytes, "live", ids)
        } else null
        if (liveCategory == null) return false

        val categoryName = CategoryKeys.categoryNameFor(ids)
        val programmes = databaseId.database.getEpgDao().listFor(bytes, "live", categoryName)
        val overrides = databaseId.database.getEpgOverrideDao().listFor(bytes, categoryName)
        val affected = databaseId.mergeCategoryRows(
            bytes,
            weCookOwnPolicy,
            programmes,
            overrides,
            hashSetOf(liveCategory.categoryId),
            storage,
            publisher,
            false,
        )
        databaseId.database.getEpgOverrideDao().deleteFor(bytes, categoryName)
        databaseId.database.getPlayMemoryDao().deleteEntry(bytes, "live", ids)
        databaseId.database.getCategoryDao().resetLinks(weCookOwnPolicy)
        // This check runs after resetLinks, so only ids still reported as linked after the reset
        // are relinked.
        for (id in affected) {
            if (databaseId.database.getCategoryDao().isLinked(weCookOwnPolicy, id)) {
                databaseId.database.getCategoryDao().relink(id, weCookOwnPolicy, bytes)
            }
        }
        return true
    }
}
