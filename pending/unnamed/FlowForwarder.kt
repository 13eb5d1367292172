/*
 * Presents an EventSource as a Flow of Any?, whose range, filter, limit and order are fixed at
 * construction and reused by every collection.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Collects the source through a GroupedPairCollector that wraps the downstream collector.
class FlowForwarder(
  private val
      flow:
          EventSource,
  private val
      range:
          RangeSpec,
  private val
      filter:
          ItemFilter2,
  private val
      limit:
          Int,
  private val
      order:
          SortOrder3,
) : Flow<Any?> {
  override suspend fun collect(collector: FlowCollector<Any?>) {
    // A new wrapper is built on each collect call, so each collector gets its own wrapper
    // instance.
    flow.collect(
        GroupedPairCollector(
            collector,
            range,
            filter,
            limit,
            order,
        )
    )
  }
}
