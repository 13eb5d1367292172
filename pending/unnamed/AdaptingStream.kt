/*
 * Wraps the downstream collector according to kind before handing it to the delegate, so one class
 * serves three pairings of delegate and argument.
 */
package unnamed

class AdaptingStream(
    val delegate: ValueStream,
    val argument: Any,
    val kind: Byte,
) : ValueStream {

    override suspend fun invoke(collector: ValueCollector<Any?>) {
        // The delegate and argument must match kind, or the casts throw ClassCastException when
        // the stream is collected.
        when (kind.toInt()) {
            0 -> {
                val inner = delegate as FlowSharer
                inner.invoke(CollectorAdapter(collector, argument as FirstImportRun, 4))
            }
            1 -> delegate.invoke(CollectorAdapter(collector, argument as SearchViewModel, 6))
            else -> (delegate as CatchingFlowCollector).collect(
                FlowItem(
                    collector,
                    argument as RemoteConfigFetcher,
                ),
            )
        }
    }
}
