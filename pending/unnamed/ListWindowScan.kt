package unnamed

import kotlin.math.max

/**
 * Rola a lista conforme a posição do item alvo em relação ao primeiro item visível.
 */
suspend fun listWindowScan(listState: rx7, targetIndex: Int, lineStarts: IntArray, lineIndex: Int, margin: Int, end: Int) {
    val currentOffset = listState.a.g()

    // A target before the first visible index is scrolled to directly.
    if (targetIndex < currentOffset) {
        listState.f(targetIndex)
        return
    }

    val targetLine = lineStarts[lineIndex]

    // Within the margin, scroll so end sits margin items down, floored at 0. Example: end 10,
    // margin 3 gives 7.
    if (targetLine <= margin) {
        if (end > currentOffset + margin) {
            listState.f(max(end - margin, 0))
        }
        return
    }

    if (targetIndex > currentOffset) {
        listState.f(targetIndex)
    }
}
