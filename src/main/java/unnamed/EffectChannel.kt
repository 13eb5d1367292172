package unnamed

/**
 * The shared flow that the flow operators collect from and that never completes: kotlinx's
 * [kotlinx.coroutines.flow.MutableSharedFlow] (a typealias for the Kotlin callers).
 */
typealias EffectChannel = kotlinx.coroutines.flow.MutableSharedFlow<Any?>
