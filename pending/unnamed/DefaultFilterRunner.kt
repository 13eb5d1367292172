/*
 * Emits the first filter that is not DEFAULT_ANY, or DEFAULT_ANY if every filter matches it or the
 * array is empty.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun runDefaultFilters(collector: FlowCollector<FilterItem>, filters: Array<FilterItem>) {
    val chosen = filters.firstOrNull { it != DefaultValues.DEFAULT_ANY } ?: DefaultValues.DEFAULT_ANY
    collector.emit(chosen)
}
