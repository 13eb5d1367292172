package unnamed

/**
 * A source whose collection is chosen by [mode]: it forwards [delegate] to a collector,
 * collects it again after failures, or combines several sources.
 */
class FlowOperator2(
    /** The collected source or, for modes 3 to 5, the array of combined sources. */
    @JvmField val delegate: Any?,
    /** The value handed to the collector, predicate or transform of [mode]. */
    @JvmField val argument: Any?,
    /** Selects how [delegate] is collected. */
    @JvmField val mode: Byte,
) : SourceStore {
    /**
     * Unchecked casts only check erased types, so an Array of the wrong element type or a lambda
     * of the wrong signature fails later, where it is used.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(output: ValueCollector) {
        // Each mode fixes the types of delegate and argument; a mismatched pair throws
        // ClassCastException when collection starts.
        when (mode.toInt()) {
            0 -> {
                val delegate = delegate as UpstreamSource
                return delegate.collect(MappingCollector(output, argument as String, 0))
            }

            1 -> {
                val delegate = delegate as UpstreamSource
                return delegate.collect(MappingCollector(output, argument as Long, 1))
            }

            2 -> {
                // Collects the upstream again for as long as the predicate asks for another attempt.
                val upstream = delegate as UpstreamSource
                val replay = argument as suspend (ValueCollector, Throwable, Long) -> Boolean
                // Counts failed collections so far: the predicate sees 0 after the first failure,
                // 1 after the second, and so on.
                var attempt = 0L
                while (true) {
                    // A null result means the upstream completed without failure, so collection
                    // ends normally.
                    val cause = Helpers.collectCatching(upstream, output) ?: return
                    val retry = replay(output, cause, attempt)
                    if (!retry) {
                        // A declined retry rethrows the failure unchanged to the caller.
                        throw cause
                    }
                    attempt++
                }
            }

            // Modes 3 to 5 all use the array factory and differ only in the transform type and its
            // tag.
            3 -> {
                val sources = delegate as Array<SourceStore>
                CombineSupport.combineAll(
                    output,
                    Factories.arrayFactory,
                    CombineTransform(null, argument as ChannelSource, 1),
                    sources,
                )
            }

            4 -> {
                val sources = delegate as Array<SourceStore>
                CombineSupport.combineAll(
                    output,
                    Factories.arrayFactory,
                    CombineTransform(null, argument as ArgumentTransform, 2),
                    sources,
                )
            }

            5 -> {
                val sources = delegate as Array<SourceStore>
                CombineSupport.combineAll(
                    output,
                    Factories.arrayFactory,
                    CombineTransform(null, argument as MapStateCreator, 3),
                    sources,
                )
            }

            6 -> {
                val old = delegate as SourceFlow
                return old.collect(MappingCollector(output, argument as Policy, 5))
            }

            7 -> {
                val delegate = delegate as SourceStore
                return delegate.collect(MappingCollector(output, argument as ApiClient, 6))
            }

            else -> {
                // Any mode outside 0 to 7 lands here and expects a CacheHolder argument.
                val delegate = delegate as SourceStore
                return delegate.collect(MappingCollector(output, argument as CacheHolder, 7))
            }
        }
    }
}
