/*
 * Adjusts bounds so the selected item lies within a window whose height is the viewport height
 * minus topInset, in pixels and clamped at 0. An out-of-range selection, a zero-size item or an
 * empty window leaves the scroll unchanged.
 */
package unnamed

public suspend fun WindowScrollCoroutine(density: Density, offsets: IntArray, sizes: IntArray, bounds: ListSizeBounds, topInset: Float, selection: Counter) {
  val visibleHeightPx = Dimensions.viewportHeight - topInset
  var ahead = density.roundToPx(visibleHeightPx)
  if (ahead < 0) {
    ahead = 0
  }

  val visibleCount = offsets.size
  val selectedIndex = selection.get()

  if (!(selectedIndex < 0) && !(selectedIndex >= visibleCount)) {
    if (sizes[selection.get()] <= 0) {
      return
    }

    if (ahead <= 0) {
      return
    }

    val itemTop = offsets[selection.get()]
    val itemBottom = itemTop + sizes[selection.get()]
    val windowStart = bounds.offset.get()

    // Scroll only as far as needed to bring the selected item fully into view.
    if (itemTop < windowStart) {
      bounds.scrollTo(itemTop)
    } else if (itemBottom > windowStart + ahead) {
      // Example: an item bottom of 900 with a 600 px window scrolls to 300, aligning the item's
      // bottom with the window's end.
      val newTopIndex = itemBottom - ahead
      var newStart: Int

      if (newTopIndex < 0) {
        newStart = 0
      } else {
        newStart = newTopIndex
      }

      bounds.scrollTo(newStart)
    }
  }

}
