package unnamed

import kotlinx.coroutines.flow.update

/**
 * A cold row's selection: its first [firstBatch] sections are loaded before the row is shown with them, then
 * its posters are prefetched and the other sections follow. Nothing is published once [token] is stale.
 */
class FirstSectionsTask(
    val firstBatch: Int,
    val model: VodBrowseModel,
    val token: Long,
    val sections: List<Any?>,
    val startedAt: Long,
    val key: Any?,
    val row: Any?,
) : suspend () -> Unit {
    override suspend fun invoke() {
        for (index in 0 until firstBatch) {
            model.preloadSection(index, sections[index])
        }
        if (model.paused || model.generation.get() != token) return
        val binding = model.binding
        var shown = false
        model.state.update { current ->
            shown = false
            val rows = binding.rows(current)
            val index = rows.indexOfFirst { binding.rowKey(it) == key }
            if (index < 0 || model.generation.get() != token) return@update current
            shown = true
            val updated = ArrayList(rows)
            updated[index] = binding.withSections(rows[index], sections.take(firstBatch))
            model.copyState(current, rows = updated, selectedRow = index, focusIndex = 0, pinPrompt = null)
        }
        if (!shown) return
        model.logOpen(firstBatch, sections.size, false, startedAt, "select")
        val providerId = binding.source(model.state.value)?.id
        if (providerId != null && !model.paused) {
            model.sessionManager.prefetch(model.screen, providerId, model.posterKeys(0, row))
        }
        model.loadRemainingSections(token, key, sections, firstBatch)
    }
}
