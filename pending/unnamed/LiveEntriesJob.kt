/*
 * Lists live entries for one group and drops those excluded for the loaded key; an empty key or a
 * blank group yields an empty list.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

internal class LiveEntriesJob(
    private val catalog: LiveCatalog,
    private val group: String,
    private val selectedId: String?,
) {
    suspend operator fun invoke(scope: CoroutineScope): List<LiveEntry> {
        val key = catalog.loadKey()
        if (key.isEmpty() || group.isBlank()) {
            return emptyList()
        }
        val excluded = catalog.database.exclusionDao().entriesFor(key)
            .asSequence()
            .filter(EntryFilter(18))
            .mapTo(HashSet()) { it.key }
        val rows = catalog.database.streamDao().find(key, "live", group)
        return rows.mapNotNull { row ->
            val id = StreamIds.normalize(row.rawId)
            // Exclusions are matched as group:id using the normalized id, so an exclusion is only
            // found in that form.
            if (excluded.contains("$group:$id")) {
                null
            } else {
                // Only the entry whose normalized id equals selectedId is flagged as selected.
                LiveEntry(group, id, null, id == selectedId, row.title)
            }
        }
    }
}
