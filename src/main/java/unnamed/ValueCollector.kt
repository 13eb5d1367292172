package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * The collector of an untyped flow, under the name the Kotlin flow operators and collect bodies
 * give it: kotlinx.coroutines' served [FlowCollector].
 */
typealias ValueCollector = FlowCollector<Any?>
