/*
 * Loads history entries for the given item ids between two instants, grouped per item and sorted
 * by the repository's entry order.
 */
package unnamed

import java.time.Instant
import kotlinx.coroutines.CoroutineScope

internal class HistoryLoadJob(
    private val itemIds: List<String>,
    private val repository: HistoryRepository,
    private val from: Instant,
    private val to: Instant,
) {
    suspend operator fun invoke(scope: CoroutineScope): Map<String, List<HistoryEntry>> {
        if (itemIds.isEmpty()) {
            return emptyMap()
        }
        val distinctIds = itemIds.distinct()
        val profileId = repository.profileIdProvider()
            ?: return distinctIds.associateWith { emptyList() }
        val rows = loadHistoryRows(repository.dao, distinctIds, from.toEpochMilli(), to.toEpochMilli(), profileId)
        val grouped = rows.groupBy({ it.itemId }, { toHistoryEntry(it) })
        val sorted = grouped.mapValues { it.value.sortedWith(HistoryRepository.ENTRY_ORDER) }
        // Ids with no rows get empty lists, so there is one key per distinct requested id, in
        // first-seen order.
        return distinctIds.associateWith { sorted[it] ?: emptyList() }
    }
}
