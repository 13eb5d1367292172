/*
 * Prefetches the first count values, then swaps the child keyed by key in the owner's state for
 * one holding those values, logs the open, stores the rebuilt entry under the selection's key and
 * prefetches the rest. Each stage stops once owner is closed or requestCounter has moved past
 * revision, so a newer request supersedes this one.
 */
package unnamed

import java.util.ArrayList

internal class RetainLoopLambda(
  private val count: Int,
  private val owner: VodBrowseModel,
  private val revision: Long,
  private val values: List<Any?>,
  private val index: Long,
  private val key: Any?,
  private val newValue: Any?,
) {
  suspend fun run() {
    for (i in 0 until count) {
      if (owner.closed || owner.requestCounter.get() != revision) return
      owner.prefetchItem(i, values[i])
    }
    if (owner.closed || owner.requestCounter.get() != revision) return
    val retainedItems = values.take(count)
    val ownerRepo = owner
    val old = key
    var retained: Boolean
    var recombineKey: String?
    // Replace the selected child with its retained items, retrying until the state swap succeeds
    do {
      val current = ownerRepo.state.value
      var next = current
      // Flags reset on each pass so a retry recomputes from the freshly read state.
      retained = false
      recombineKey = null
      if (!ownerRepo.closed && ownerRepo.requestCounter.get() == revision) {
        val currentChildren = ownerRepo.adapter.children(current)
        val position = currentChildren.indexOfFirst { ownerRepo.adapter.keyOf(it) == old }
        if (position >= 0) {
          val updatedChildren = ArrayList(currentChildren)
          updatedChildren[position] = ownerRepo.adapter.withChildren(currentChildren[position], retainedItems)
          recombineKey = ownerRepo.adapter.selection(current)?.key
          next = VodBrowseModel.copyState(ownerRepo, current, null, updatedChildren, position, 0, null, false, 0, false, null, 0, 6114)
          retained = true
        }
      }
    } while (!ownerRepo.state.k(current, next))
    // If no child matched, or owner closed meanwhile, nothing is logged or stored.
    if (!retained || owner.closed) return
    owner.logBrowseOpen(count, values.size, false, index, "select")
    val key2 = recombineKey
    if (key2 != null) {
      ownerRepo.browseStore.putChildren(ownerRepo.source, key2, ownerRepo.entryOf(0, ownerRepo.adapter.withChildren(newValue, retainedItems)))
    }
    // Only values past count still need pages, e.g. 30 values with count 20 leaves 10.
    if (values.size > count) {
      owner.prefetchPages(revision, old, values, count)
    }
  }
}
