/*
 * Waits 300 ms. If titleSourceState yields a title, it sets specificNameState to one of four
 * values: the original name, an empty string, the onFound result for the title and original name,
 * or the title itself. It then marks the query triggered and records the title. Afterwards, query
 * goes into resolvedTitleState, and an empty itemNameState takes currentItem's name or an empty
 * string.
 */
package unnamed

import kotlinx.coroutines.delay
import androidx.compose.runtime.MutableState

suspend fun debouncedTitleUpdate(
    owner: zp5,
    query: String?,
    currentItem: PlayerItem?,
    titleSourceState: MutableState<i53>,
    lastQuery: String?,
    onFound: EntryResolver,
    triggeredQueryState: MutableState<Boolean>,
    triedState: MutableState<Boolean>,
    canQueryState: MutableState<Boolean>,
    originalNameState: MutableState<String>,
    specificNameState: MutableState<String>,
    lastTitleState: MutableState<String?>,
    resolvedTitleState: MutableState<String?>,
    itemNameState: MutableState<String>
) {
    delay(300L)
    val name = titleSourceState.value.l() as String?
    if (name != null) {
        // True only on the first trigger, before any try, when query is non-null and equals
        // lastQuery.
        val canQuery = !triggeredQueryState.value && query != null && query == lastQuery && !triedState.value

        triggeredQueryState.value = true

        val specificName = if (canQuery) {
            if (!canQueryState.value && originalNameState.value.isNotEmpty()) originalNameState.value else ""
        } else {
            if (!canQueryState.value && originalNameState.value.isNotEmpty()) {
                onFound.resolve(arrayOf(name, originalNameState.value))
            } else {
                name
            }
        }

        specificNameState.value = specificName

        if (originalNameState.value.isNotEmpty()) {
            canQueryState.value = true
        }
        lastTitleState.value = name
    }

    resolvedTitleState.value = query
    if (itemNameState.value.length == 0) {
        itemNameState.value = currentItem?.name ?: ""
    }
}
