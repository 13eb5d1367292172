package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * The film list's grid follows its selection (VodBrowseKt.VodBrowseHeader's effect keyed on the shown row; the
 * class was lost): when a row's full list is shown, its grid scrolls to the line of the selected card (the
 * selection's list index, below 0 read as 0; the lines are runs of the card slot's capacity, as Paging.itemWidths
 * makes them without runs). [kind] is the compiled caller's tag.
 */
class GridFocusTask(
    @JvmField val kind: Byte,
    continuation: Any?,
    @JvmField val state: PageLoader2,
    @JvmField val selection: IndexedSelection,
) : SuspendFunction2 {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        val block: suspend CoroutineScope.() -> Unit = {
            val capacity = state.loader.capacity.toInt()
            if (capacity > 0) {
                state.source.real.scrollToItem(maxOf(selection.itemValue.get(), 0) / capacity)
            }
        }
        return (block as Function2<Any?, Any?, Any?>).invoke(scope, continuation)
    }
}
